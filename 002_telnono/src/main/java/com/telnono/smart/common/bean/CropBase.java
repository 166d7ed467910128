package com.telnono.smart.common.bean;

import java.io.Serializable;

/**
 * A crop or a breed in SelectCropDialog: a title to show and a selected count.
 */
@SuppressWarnings("serial")
public abstract class CropBase implements Serializable, Cloneable {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public abstract String getTitle();
}
