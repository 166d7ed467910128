/*
 * Plain data holder for title bar settings: text for the title and its left and right labels,
 * colour and background strings, a back-press notice, and on/off flags for parts of the bar.
 * Values are only stored here; nothing in the class checks or applies them.
 */
package com.telnono.common.entity;

public class TitleBarBean {
    /**
     * All string fields stay null until their setters run.
     */
    private String title;
    private String leftTitle;
    private String rightTitle;
    private String titleBackgound;
    private String titleColor;
    /**
     * Read and written through getRightColor and setRightColor, whose names differ from this
     * field's name.
     */
    private String rightTitleColor;
    /**
     * The title, back, close and progress flags start as true, so a new instance has them enabled
     * until a setter turns them off.
     */
    private boolean titleEnbale=true;
    private boolean backEnable=true;
    private boolean closeEnable=true;
    /**
     * Starts false, like locationEnabled, so the right icon is off unless it is set.
     */
    private boolean rightIconEnable;
    private boolean progressEnable = true;
    /**
     * Has no default, so it stays null until setBackNotice is called.
     */
    private String backNotice;
    private boolean locationEnabled = false;

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public boolean isTitleEnbale() {
        return titleEnbale;
    }

    public void setTitleEnbale(boolean titleEnbale) {
        this.titleEnbale = titleEnbale;
    }

    public boolean isBackEnable() {
        return backEnable;
    }

    public void setBackEnable(boolean backEnable) {
        this.backEnable = backEnable;
    }

    public boolean isCloseEnable() {
        return closeEnable;
    }

    public void setCloseEnable(boolean closeEnable) {
        this.closeEnable = closeEnable;
    }

    public boolean isRightIconEnable() {
        return rightIconEnable;
    }

    public void setRightIconEnable(boolean rightIconEnable) {
        this.rightIconEnable = rightIconEnable;
    }

    public boolean isProgressEnable() {
        return progressEnable;
    }

    public void setProgressEnable(boolean progressEnable) {
        this.progressEnable = progressEnable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public String getTitleBackgound() {
        return titleBackgound;
    }

    public void setTitleBackgound(String titleBackgound) {
        this.titleBackgound = titleBackgound;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getRightColor() {
        return rightTitleColor;
    }

    public void setRightColor(String rightTitleColor) {
        this.rightTitleColor = rightTitleColor;
    }

    public String getBackNotice() {
        return backNotice;
    }

    public void setBackNotice(String backNotice) {
        this.backNotice = backNotice;
    }
}
