/*
 * Wires the activity's views and listeners. The constructor looks up each view by id and stores it
 * in the matching activity field. It routes clicks to onViewClicked and text changes in the
 * description field to afterChange. unbind reverses this by clearing the fields, detaching every
 * listener it added and dropping its reference to the activity, so a second call fails. The layout
 * must already be set when the constructor runs, because each lookup requires its view to exist.
 */
package com.telnono.smartseed.activity.aboutus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

/**
 * The type parameter lets this class bind any subclass of the activity that has the same fields.
 */
public class UsAdviceActivity_ViewBinding<T extends UsAdviceActivity> implements Unbinder {
    protected T target;

    /**
     * Each view given a listener is kept so unbind can detach it later. Back and submit have no
     * activity field and are held only for that purpose.
     */
    private View ivDateView;
    private TextWatcher contentTextWatcher;
    private View etContentView;
    private View selectProductView;
    private View ivVideoView;
    private View ivPlayView;
    private View ivDeleteVideoView;
    private View ivAddVideoView;
    private View backView;
    private View submitView;

    @UiThread
    public UsAdviceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and its message names the field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view;
        // Views with both a field and a click handler are looked up once, then cast separately.
        // Each gets ButterKnife's debouncing listener, which forwards to onViewClicked and filters
        // rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.iv_date, "field 'mIvDate' and method 'onViewClicked'");
        target.mIvDate = Utils.castView(view, R.id.iv_date, "field 'mIvDate'", ImageView.class);
        ivDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no handler are only looked up and assigned.
        target.mRgAdviceOne = Utils.findRequiredViewAsType(source, R.id.rg_advice_one, "field 'mRgAdviceOne'", RadioGroup.class);
        target.mRgAdviceTwo = Utils.findRequiredViewAsType(source, R.id.rg_advice_two, "field 'mRgAdviceTwo'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.et_advice_content, "field 'mEtAdviceContent' and method 'afterChange'");
        target.mEtAdviceContent = Utils.castView(view, R.id.et_advice_content, "field 'mEtAdviceContent'", EditText.class);
        etContentView = view;
        // afterChange runs from onTextChanged, so the counter updates on every edit; the other two
        // callbacks do nothing.
        contentTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterChange();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(contentTextWatcher);
        target.mRvAdviceImg = Utils.findRequiredViewAsType(source, R.id.rv_advice_img, "field 'mRvAdviceImg'", RecyclerView.class);
        target.mRgAdviceTime = Utils.findRequiredViewAsType(source, R.id.rg_advice_time, "field 'mRgAdviceTime'", RadioGroup.class);
        target.mTvAdviceAccount = Utils.findRequiredViewAsType(source, R.id.tv_advice_account, "field 'mTvAdviceAccount'", TextView.class);
        target.mEtAdviceAccount = Utils.findRequiredViewAsType(source, R.id.et_advice_account, "field 'mEtAdviceAccount'", EditText.class);
        target.mTvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'mTvContentNum'", TextView.class);
        // The product label also triggers the popup, so it gets both a field and a click handler.
        view = Utils.findRequiredView(source, R.id.mTvSelectProduct, "field 'mTvSelectProduct' and method 'onViewClicked'");
        target.mTvSelectProduct = Utils.castView(view, R.id.mTvSelectProduct, "field 'mTvSelectProduct'", TextView.class);
        selectProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvVideo, "field 'mIvVideo' and method 'onViewClicked'");
        target.mIvVideo = Utils.castView(view, R.id.mIvVideo, "field 'mIvVideo'", ImageView.class);
        ivVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvPlay, "field 'mIvPlay' and method 'onViewClicked'");
        target.mIvPlay = Utils.castView(view, R.id.mIvPlay, "field 'mIvPlay'", ImageView.class);
        ivPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvDeleteVideo, "field 'mIvDeleteVideo' and method 'onViewClicked'");
        target.mIvDeleteVideo = Utils.castView(view, R.id.mIvDeleteVideo, "field 'mIvDeleteVideo'", ImageView.class);
        ivDeleteVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvAddVideo, "field 'mIvAddVideo' and method 'onViewClicked'");
        target.mIvAddVideo = Utils.castView(view, R.id.mIvAddVideo, "field 'mIvAddVideo'", ImageView.class);
        ivAddVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back and submit are looked up only for their click handlers; no activity field receives
        // them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of running on nulled
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding on to the view tree.
        target.mTvTitle = null;
        target.mIvDate = null;
        target.mRgAdviceOne = null;
        target.mRgAdviceTwo = null;
        target.mEtAdviceContent = null;
        target.mRvAdviceImg = null;
        target.mRgAdviceTime = null;
        target.mTvAdviceAccount = null;
        target.mEtAdviceAccount = null;
        target.mTvContentNum = null;
        target.mTvSelectProduct = null;
        target.mIvVideo = null;
        target.mIvPlay = null;
        target.mIvDeleteVideo = null;
        target.mIvAddVideo = null;

        // Listeners are removed from the same view objects they were added to, using the
        // references kept by the constructor.
        ivDateView.setOnClickListener(null);
        ivDateView = null;
        ((TextView) etContentView).removeTextChangedListener(contentTextWatcher);
        contentTextWatcher = null;
        etContentView = null;
        selectProductView.setOnClickListener(null);
        selectProductView = null;
        ivVideoView.setOnClickListener(null);
        ivVideoView = null;
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        ivDeleteVideoView.setOnClickListener(null);
        ivDeleteVideoView = null;
        ivAddVideoView.setOnClickListener(null);
        ivAddVideoView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        // Clearing target last is what makes a repeated call fail at the check above.
        this.target = null;
    }
}
