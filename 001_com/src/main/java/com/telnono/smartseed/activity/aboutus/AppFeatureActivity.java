/*
 * Shows the app's version history from the server as a list and opens a detail screen for the
 * tapped entry. onCreate binds the views, then setupList creates the shared `modules` list and an
 * adapter over it, and only then loadFeatures starts the request. When the response arrives,
 * handlePage appends its entries to that same list and asks the adapter to redraw. Tapping a row
 * passes that entry's description under "KEY_VER_DESC" to AppFeatureDetailActivity.
 */
package com.telnono.smartseed.activity.aboutus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telnono.common.base.AbstractRecycleViewAdapter;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.AppModule;
import com.telnono.smartseed.bean.PageBean;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.VersionApi;

import java.util.ArrayList;
import java.util.List;

public class AppFeatureActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_feature_)
    RecyclerView mRvFeature;

    /**
     * Backing list shared by the adapter and the network callback. It is created once in setupList
     * and after that only appended to.
     */
    private List<AppModule> modules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_feature);
        ButterKnife.bind(this);

        mTvTitle.setText(getString(R.string.new_feature));

        // Must come before loadFeatures, because handlePage uses both the list and the adapter
        // that setupList creates.
        setupList();

        loadFeatures();
    }

    private void loadFeatures() {
        VersionApi versionApi = new VersionApi();
        // The request body is this object as JSON, naming the package whose version history the
        // server should return.
        versionApi.setPackageName("com.telnono.smartseed");

        ((BaseService) RetrofitClient.getApi())
                .getVerHistory(new Gson().toJson(versionApi))
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.<PageBean<AppModule>> seedHandleResult())
                .subscribe(new SeedSubscriber<PageBean<AppModule>>() {
                    @Override
                    public void onSuccess(PageBean<AppModule> pageBean) {
                        handlePage(pageBean);
                    }

                    // Appends to the list rather than replacing it, so loading twice would show
                    // each entry twice. A null list still triggers a redraw with no change.
                    public void handlePage(PageBean<AppModule> userMsgPageBean) {
                        List<AppModule> list = userMsgPageBean.getList();
                        if(list != null) {
                            modules.addAll(list);
                        }
                        mRvFeature.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    private void setupList() {
        modules = new ArrayList<>();

        mRvFeature.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter receives the same list instance, so entries added in handlePage appear once
        // notifyDataSetChanged runs.
        mRvFeature.setAdapter(new AbstractRecycleViewAdapter<List<AppModule>>(mContext, modules) {
            @Override
            protected void bindView(View itemView, int position) {
                final AppModule module = modules.get(position);
                TextView mTvAlias = itemView.findViewById(R.id.tv_ver_title);
                TextView mTvDate = itemView.findViewById(R.id.tv_ver_date);

                // The version_title string resource is formatted with the version name as its
                // argument.
                mTvAlias.setText(getString(R.string.version_title, module.getVersionName()));
                mTvDate.setText(module.getCreateTime());
            }

            @Override
            protected void onItemClick(View itemView, int position) {
                Intent i = new Intent(mContext, AppFeatureDetailActivity.class);
                // This key must match the one AppFeatureDetailActivity reads from its intent.
                i.putExtra("KEY_VER_DESC", modules.get(position).getDescribe());
                startActivity(i);
            }

            @Override
            public int getLayoutId() {
                return R.layout.adapter_feature_list;
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
