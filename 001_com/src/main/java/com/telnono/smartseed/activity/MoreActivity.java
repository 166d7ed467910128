/*
 * Shows the modules passed in by intent as a list. Tapping an item runs checks in order: the user
 * must have a device of the module's type, and the module must be in use with a non-empty URL. The
 * first failing check shows a toast and stops. If all checks pass, a RePlugin plugin that is not
 * installed is downloaded and installed from the module URL; an installed one gets a version
 * check.
 */
package com.telnono.smartseed.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.qihoo360.replugin.RePlugin;
import com.telnono.common.base.AbstractRecycleViewAdapter;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.DeviceBean;
import com.telnono.smartseed.bean.ModuleBean;
import com.telnono.smartseed.manager.ModuleUpdater;
import com.telnono.smartseed.view.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多
 */
public class MoreActivity extends BaseActivity {

    @BindView(R.id.rv_more_list)
    RecyclerView mRvMoreList;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Both lists come from intent extras and may be null; a null devices list leaves only device
     * type 1 counted as bound.
     */
    private ArrayList<ModuleBean> modules;
    private ArrayList<DeviceBean> devices;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText(R.string.more);
        mIvDate.setVisibility(View.GONE);

        // These unchecked casts expect each extra to have been put as a serialized ArrayList of
        // the matching bean.
        modules = (ArrayList<ModuleBean>) getIntent().getSerializableExtra("KEY_MODULES");
        devices = (ArrayList<DeviceBean>) getIntent().getSerializableExtra("KEY_USER_DEVICE");
        mRvMoreList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMoreList.addItemDecoration(new ListDividerDecoration());
        // Each row shows the module's device name from the same modules list the click handler
        // indexes.
        mRvMoreList.setAdapter(new AbstractRecycleViewAdapter<List<ModuleBean>>(mContext, modules) {
            @Override
            protected void bindView(View view, int position) {
                ((TextView) view.findViewById(R.id.tv_more_item)).setText(modules.get(position).getDevName());
            }

            @Override
            protected void onItemClick(View view, int position) {
                ModuleBean bean = modules.get(position);
                // The type check runs before the usability check, so an unbound type shows its
                // toast even for an unfinished module.
                if (!isDeviceBound(bean.getDevTypeId())) {
                    ToastUtils.showShort(R.string.no_bind_device);
                    return;
                }
                ModuleBean module = modules.get(position);
                if (!module.getIsUsed() || TextUtils.isEmpty(module.getUrl())) {
                    ToastUtils.showShort(R.string.module_developing);
                    return;
                }
                if (!isDeviceBound(module.getDevTypeId())) {
                    ToastUtils.showShort(R.string.no_module);
                    return;
                }
                // No plugin info for the package means it is not installed yet.
                if (RePlugin.getPluginInfo(module.getPackageName()) == null) {
                    ModuleUpdater.getInstance().downloadAndInstall(mContext, module.getPackageName(), module.getUrl());
                } else {
                    ModuleUpdater.getInstance().checkVersion(MoreActivity.this, mContext, module.getPackageName());
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.adapter_more_item;
            }
        });
    }

    /**
     * Type 1 counts as bound with no device at all. Other types compare as strings with each
     * device's devTypeId; for example, 3 matches "3" but not "03".
     */
    private boolean isDeviceBound(int devTypeId) {
        if (devTypeId == 1) {
            return true;
        }
        if (devices == null)
            return false;
        for (DeviceBean device : devices) {
            if (TextUtils.equals(String.valueOf(devTypeId), device.getDevTypeId())) {
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }
}
