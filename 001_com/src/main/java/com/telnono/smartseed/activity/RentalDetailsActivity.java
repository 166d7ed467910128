/*
 * Shows the rental-terms layout with its title set. The only action is the back arrow, which
 * finishes the screen.
 */
package com.telnono.smartseed.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;

/**
 * 其他租赁方式: the rental terms, as text.
 */
public class RentalDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_details);
        // Binding must follow setContentView, because the views it looks up exist only after
        // inflation; mTvTitle is null until then.
        ButterKnife.bind(this);
        mTvTitle.setText("其他租赁方式");
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
