/*
 * Shows the user's devices, passed in by the launching screen, in a two-column grid, and opens a
 * purchase-details screen for the tapped device. setupViews reads the list from an intent extra,
 * warns when it is empty and hands the same list to the adapter. The adapter's bindView fills in
 * the name, QR text and picture, and its onItemClick builds the next intent.
 */
package com.telnono.smartseed.activity.aboutus;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telnono.common.base.AbstractRecycleViewAdapter;
import com.telnono.smartseed.R;
import com.telnono.smartseed.activity.BuyDetailsActivity;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class UsDevicesActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.rv_us_devices)
    RecyclerView mRvUsDevices;
    /**
     * Read once from the intent and never changed here, so the adapter shows a fixed list.
     */
    private ArrayList<DeviceBean> devices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us_devices);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        mIvDate.setVisibility(View.GONE);
        mTvTitle.setText(getString(R.string.us_dev_mydevice));
        // The caller must put a serializable ArrayList of DeviceBean under KEY_USER_DEVICE; a
        // missing extra leaves devices null, and the size check below throws.
        devices = (ArrayList<DeviceBean>) getIntent().getSerializableExtra("KEY_USER_DEVICE");
        // An empty list still gets an adapter; the toast is the only feedback for having no
        // devices.
        if (devices.size() == 0) {
            ToastUtils.showShort(R.string.usdev_no_device);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRvUsDevices.setLayoutManager(gridLayoutManager);
        mRvUsDevices.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts 5 dp on each side and 10 dp below each cell, so neighbouring cells end up
                // 10 dp apart horizontally.
                outRect.set(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5), SizeUtils.dp2px(10));
            }
        });
        mRvUsDevices.setAdapter(new AbstractRecycleViewAdapter<List<DeviceBean>>(this, devices) {
            @Override
            protected void bindView(View convertView, int position) {
                TextView tvDevName = convertView.findViewById(R.id.tv_dev_name);
                TextView tvDevQR = convertView.findViewById(R.id.tv_dev_qr);
                RoundedImageView ivDevImg = convertView.findViewById(R.id.iv_dev_img);
                DeviceBean deviceBean = devices.get(position);
                // Appending an empty string turns the values into text, so a null shows as the
                // word null.
                tvDevName.setText(deviceBean.getDevName() + "");
                tvDevQR.setText(deviceBean.getQrCode() + "");
                LogUtils.v("-------devpic="+deviceBean.getDevPic());
                // asBitmap makes Glide decode the picture as a single still bitmap.
                Glide.with(mContext).asBitmap().load(deviceBean.getDevPic()).into(ivDevImg);
            }

            @Override
            protected void onItemClick(View v, int position) {
                Intent intent = new Intent(UsDevicesActivity.this, BuyDetailsActivity.class);
                // An empty type id is sent as 0; any other value must parse as an integer, or
                // Integer.valueOf throws NumberFormatException.
                intent.putExtra("DEV_TYPE_ID", TextUtils.isEmpty(devices.get(position).getDevTypeId())? 0 : Integer.valueOf(devices.get(position).getDevTypeId()));
                intent.putExtra("DEV_NAME", devices.get(position).getDevName()); //设备名称
                intent.putExtra("DEV_TYPE", 2);//设备类型
                startActivity(intent);
            }

            @Override
            public int getLayoutId() {
                return R.layout.adapter_bind_device;
            }
        });


    }


    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }
}
