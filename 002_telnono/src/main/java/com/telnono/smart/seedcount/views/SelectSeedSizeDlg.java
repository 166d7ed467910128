/*
 * A dialog for picking a seed type and a seed size, which reports both to a listener when the user
 * confirms. The constructor builds the type list from paired name and value resource arrays.
 * onCreate binds the views and builds one checkbox per type, so setTitleStr and setSize must be
 * called before the dialog is shown. The size can come from a checkbox, the seekbar or dragging
 * the value label. Every route goes through the seekbar listener, which keeps size at 100 minus
 * progress. startX is shared by onDrag and updateVal, so only one of them moves the label at a
 * time.
 */
package com.telnono.smart.seedcount.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.telnono.smart.seedcount.R;
import com.telnono.smart.seedcount.beans.SingleSeedType;

import java.util.ArrayList;
import java.util.List;

public class SelectSeedSizeDlg extends Dialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ic_close)
    ImageView mIcClose;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.ll_ruler)
    ConstraintLayout mLlRuler;
    @BindView(R.id.ll_img_big)
    LinearLayout mLlImgBig;
    @BindView(R.id.bt_sure)
    Button mBtSure;
    @BindView(R.id.fl_content)
    FlexboxLayout mFlContent;
    @BindView(R.id.tv_val)
    TextView mTvVal;
    private Context mContext;
    private List<SingleSeedType> mSeedTypes;
    private onYesOnclickListener yesOnclickListener;
    private String titleStr;
    /**
     * Type 1 loads the circle arrays; any other value loads the long arrays.
     */
    private static final int SEED_CIRCLE_TYPE = 1;
    private static final int SEED_LONG_TYPE = 0;

    /**
     * Holds 100 minus the seekbar progress. The label shows it divided by ten, so 50 reads "5.0".
     */
    private int size;
    /**
     * Index into mSeedTypes of the checked box; it starts at 0, matching the first box, which is
     * checked at start.
     */
    private int mSelectType;


    public SelectSeedSizeDlg(Context context, int type) {
        super(context, R.style.Dialog);
        mContext = context;
        String[] names = null;
        int[] values = null;
        if (type == SEED_CIRCLE_TYPE) {
            names = getContext().getResources().getStringArray(R.array.circle_seed_name);
            values = getContext().getResources().getIntArray(R.array.circle_seed_val);
        } else {
            names = getContext().getResources().getStringArray(R.array.long_seed_name);
            values = getContext().getResources().getIntArray(R.array.long_seed_val);
        }
        mSeedTypes = new ArrayList<>();
        // names drives the loop, so values must be at least as long as names.
        for (int i = 0; i < names.length; i++) {
            mSeedTypes.add(new SingleSeedType(names[i], values[i]));
        }

    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fixes the width at half the screen after the window exists; earlier calls could be
        // overridden by the default layout.
        getWindow().setLayout(ScreenUtils.getScreenWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Callers pass size, not raw progress, so a larger size pushes the label further left.
     */
    private void updateVal(int progress) {
        // A nonzero startX means a drag is in progress, and onDrag has already placed the label.
        if (startX != 0) {
            return;
        }
        mTvVal.setText("" + String.format("%.1f", progress / 10.0f));
        int width = mSeekbar.getWidth();
        // Before layout the seekbar has no width, so the label is not placed; the global layout
        // listener calls this again later.
        if (width == 0) {
            return;
        }
        int valWidth = SizeUtils.getMeasuredWidth(mTvVal);
        // The label moves along the seekbar width less its own width and two 3dp margins. For
        // example, a width of 600, a label of 60 and 6px per margin give a travel of 528; size 50
        // gives an offset of 264 and translationX -264.
        int offset = (int) ((width - valWidth - SizeUtils.dp2px(3) * 2) * (progress * 1.0 / 100));
        mTvVal.setTranslationX(-offset);
    }


    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_select_seed_ruler);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        // The title is read only here, once, and an empty value keeps the layout's text.
        if (!TextUtils.isEmpty(titleStr)) {
            mTvTitle.setText(titleStr);
        }
        for (int i = 0; i < mSeedTypes.size(); i++) {
            // The box is inflated without a parent, so its layout params are set explicitly below.
            CheckBox checkBox = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.item_checkbox_child, null, false);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = SizeUtils.dp2px(10);
            lp.leftMargin = SizeUtils.dp2px(10);
            checkBox.setLayoutParams(lp);
            checkBox.setText(mSeedTypes.get(i).getName());
            // The tag is the box's index in mSeedTypes, and that index is also used as its child
            // position in mFlContent.
            checkBox.setTag(i);
            checkBox.setOnClickListener(view -> {
                int tag = (int) view.getTag();
                // Unchecks the previous box by hand so that only one box stays checked.
                if (tag != mSelectType) {
                    ((CheckBox) mFlContent.getChildAt(mSelectType)).setChecked(false);
                }
                // A tap on the box already selected keeps it checked.
                ((CheckBox) view).setChecked(true);

                mSelectType = tag;
                if (tag>mSeedTypes.size()) return;
                SingleSeedType seedType = mSeedTypes.get(tag);
                // Values up to 100 map to progress 100 minus the value, so the listener gets the
                // value back as size; for example, 30 gives progress 70 and size 30. Larger values
                // set progress 100, which gives size 0.
                if (seedType.getSize() <= 100) {
                    mSeekbar.setProgress(100 - seedType.getSize());
                } else {
                    mSeekbar.setProgress(100);
                }
            });
            if (i == 0) {
                checkBox.setChecked(true);
            }

            mFlContent.addView(checkBox);
        }

        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverts progress, so a full bar means size 0.
                size = (100 - progress);
                updateVal(size);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Applies any size given by setSize before the dialog was shown.
        mSeekbar.setProgress(100 - size);
        // This listener is never removed, so it places the label again after every layout pass.
        mSeekbar.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    updateVal(size);
                }
        );
    }


    /**
     * The x of the touch-down point inside the label; it is reset to 0 on release.
     */
    float startX = 0;

    @OnTouch(R.id.tv_val)
    boolean onDrag(View view, MotionEvent event) {
        // The leftmost translation, negative and equal to the travel used in updateVal.
        float maxOffset = -(mSeekbar.getWidth() - mTvVal.getWidth() - SizeUtils.dp2px(3) * 2);
        float currentX = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                startX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                float offsetX = view.getTranslationX();
                // getX is local to the label, so the finger's shift from the down point is added
                // to the label's current translation.
                float translationX = currentX - startX + offsetX;
                // Clamps translationX to the range from maxOffset to 0.
                if (translationX <= maxOffset) {
                    translationX = maxOffset;
                }

                if (translationX > 0) {
                    translationX = 0;
                }
                view.setTranslationX(translationX);
                // The share of the travel maps to progress. For example, translationX at half of
                // maxOffset with max 100 gives 50, label "5.0" and progress 50, so size is 50.
                float valData = mSeekbar.getMax() * Math.abs(translationX / maxOffset);
                mTvVal.setText(String.format("%.1f", valData / 10));
                // Setting the progress fires onProgressChanged, which updates size. updateVal then
                // returns early because startX is still set.
                mSeekbar.setProgress((int) (100.0f - valData));
                break;
        }

        // Consuming every event keeps the MOVE and UP events coming to this view.
        return true;
    }




    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }


    @OnClick({R.id.bt_sure, R.id.ic_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                // Reports size and the selected index; the listener must be set before this button
                // is tapped.
                yesOnclickListener.onYesOnclick(size, mSelectType);
                dismiss();
                break;
            case R.id.ic_close:
                dismiss();
                break;
        }
    }

    public interface onYesOnclickListener {
        void onYesOnclick(int size, int type);

    }
}
