/*
 * Feedback record screen with a "反馈记录" title, a back button and a list. The list is backed by
 * three empty strings, so it draws three rows of the adapter_feedback_record layout. bindView
 * writes nothing into them, so each row looks as inflated.
 */
package com.telnono.smartseed.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnono.common.base.AbstractRecycleViewAdapter;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AdviceRecordActivity extends BaseActivity {
    @BindView(R.id.mRvList)
    RecyclerView mRvList;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private List<String> feedbackItems;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_record);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        // The title is fixed text here, not a string resource.
        mTvTitle.setText("反馈记录");
        // Back is wired by hand here, while the view fields come from ButterKnife.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The row count follows this list's size: three entries give three rows.
        feedbackItems = new ArrayList<>();
        feedbackItems.add("");
        feedbackItems.add("");
        feedbackItems.add("");
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(new AbstractRecycleViewAdapter<List<String>>(this, feedbackItems) {
            @Override
            protected void bindView(View convertView, int position) {

            }

            @Override
            public int getLayoutId() {
                return R.layout.adapter_feedback_record;
            }
        });
    }
}
