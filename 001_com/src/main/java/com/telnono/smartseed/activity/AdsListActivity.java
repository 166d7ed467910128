/*
 * Shows the articles under one advertisement group in a scrolling list, with a title, an image and
 * a click-through to a web page for each. The group arrives as a serializable extra, and its title
 * fills the header. setupViews builds an empty list and an adapter over it. loadAdsList then asks
 * the server for the group's articles, refills that same list on success and tells the adapter to
 * redraw. The list is shared by the adapter's bind and click callbacks and by the request
 * callback, so it must exist before the response lands.
 */
package com.telnono.smartseed.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnono.common.base.AbstractRecycleViewAdapter;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.AdsBean;
import com.telnono.smartseed.bean.AdsDetailBean;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.AdsListApi;
import com.telnono.smartseed.view.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class AdsListActivity extends BaseActivity {
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_ad_list)
    RecyclerView mRvAdList;
    /**
     * Group passed in under "KEY_ADS"; its id selects which articles the request in loadAdsList
     * fetches.
     */
    private AdsBean adsBean;
    /**
     * The one list the adapter reads; refilling this instance, rather than assigning a new one,
     * keeps the adapter's copy in sync.
     */
    private ArrayList<AdsDetailBean> adsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_ads_list);
        ButterKnife.bind(this);
        setupViews();
        // Must run after setupViews, which reads adsBean and creates adsList; both are used by the
        // request and its callback.
        loadAdsList();
    }

    private void setupViews() {
        // The date icon shared by the title bar is hidden on this screen.
        mIvDate.setVisibility(View.GONE);
        adsBean = (AdsBean) getIntent().getSerializableExtra("KEY_ADS");
        if (adsBean == null) return;
        mTvTitle.setText(adsBean.getTitle());
        adsList = new ArrayList<>();
        mRvAdList.setLayoutManager(new LinearLayoutManager(context));
        ListDividerDecoration decoration = new ListDividerDecoration();
        // Gives a 10dp gap between rows, converted to pixels for the current screen density.
        decoration.setDividerHeight(SizeUtils.dp2px(10));
        mRvAdList.addItemDecoration(decoration);
        mRvAdList.setAdapter(new AbstractRecycleViewAdapter<List<AdsDetailBean>>(context, adsList) {
            @Override
            protected void bindView(View convertView, int position) {
                TextView tvDate = convertView.findViewById(R.id.tv_ad_item_date);
                TextView tvTitle = convertView.findViewById(R.id.tv_ad_item_title);
                TextView tvDesc = convertView.findViewById(R.id.tv_ad_item_desc);
                ImageView ivPic = convertView.findViewById(R.id.iv_ad_item_pic);
                // Position indexes the same adsList that showAdsList refills, so rows always match
                // the latest response.
                final AdsDetailBean detailBean = adsList.get(position);
                tvDate.setText(detailBean.getCreateTime());
                tvDesc.setText(detailBean.getDigest());
                tvTitle.setText(detailBean.getTitle());
                // The app logo shows until the picture loads, and also when the picture cannot be
                // loaded.
                Glide.with(mContext)
                        .load(detailBean.getPicUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.app_logo))
                        .into(ivPic);
            }

            @Override
            protected void onItemClick(View convertView, int position) {
                AdsDetailBean detailBean = adsList.get(position);
                // Opens the article's link in the app's web view, with the article title as the
                // page title.
                WebViewActivity.start(mContext, detailBean.getLinkUrl(), detailBean.getTitle());
            }

            @Override
            public int getLayoutId() {
                return R.layout.adapter_ad_item;
            }
        });
    }

    private void loadAdsList() {
        ((BaseService) RetrofitClient.getApi())
                .getAdsList(new AdsListApi(adsBean.getId()).toJsonString())
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber(context) {
                    @Override
                    public void onSuccess(Object t) {
                        showAdsList((List) t);
                    }

                    public void showAdsList(List<AdsDetailBean> detailBeans) {
                        // Clearing before adding replaces earlier rows instead of appending
                        // duplicates when results arrive again.
                        adsList.clear();
                        adsList.addAll(detailBeans);
                        // A full refresh is needed because the list contents were swapped as a
                        // whole.
                        mRvAdList.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }
}
