/*
 * Shows the signed-in user's name, phone number and avatar, plus a count of bound devices. It
 * routes taps on its rows to other screens, to a version check, or to a logout dialog at the
 * bottom of the screen. On lazyLoad and on every onResume, loadUserInfo refills the header from
 * UserManager and then asks the server for the device list. The reply replaces the contents of
 * deviceList, which the device rows then pass to UsDevicesActivity. initView must create
 * deviceList before any load or click, because both of them read it.
 */
package com.telnono.smartseed.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.activity.UserCommentActivity;
import com.telnono.smartseed.activity.aboutus.UsAboutActivity;
import com.telnono.smartseed.activity.aboutus.UsAdviceActivity;
import com.telnono.smartseed.activity.aboutus.UsDevicesActivity;
import com.telnono.smartseed.activity.aboutus.UsInfoActivity;
import com.telnono.smartseed.activity.aboutus.UsSetActivity;
import com.telnono.smartseed.base.BaseFragment;
import com.telnono.smartseed.bean.DeviceBean;
import com.telnono.smartseed.bean.UserInfo;
import com.telnono.smartseed.manager.ModuleUpdater;
import com.telnono.smartseed.manager.UserManager;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.BaseApi;

import java.util.ArrayList;
import java.util.List;

public class FragmentUs extends BaseFragment {

    @BindView(R.id.iv_head)
    RoundedImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    /**
     * Last device list returned by the server, passed to UsDevicesActivity as an Intent extra. As
     * an ArrayList it matches putExtra's Serializable overload. It stays empty until the first
     * reply, so a tap before then sends an empty list.
     */
    private ArrayList<DeviceBean> deviceList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_us;
    }

    @Override
    protected void initView() {
        super.initView();
        deviceList = new ArrayList<>();
        // INVISIBLE rather than GONE, so the arrow is hidden but still takes up its place in the
        // layout.
        mIvMore.setVisibility(View.INVISIBLE);
    }

    @Override
    public void lazyLoad() {
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the header and device count reflect changes made on any
        // screen opened from here.
        loadUserInfo();
    }

    private void loadUserInfo() {
        UserInfo user = UserManager.getInstance().getUser();
        // TextUtils.isEmpty is true for a null or empty nickname, and either case shows the
        // not-set text instead of a blank name.
        mTvName.setText(TextUtils.isEmpty(user.getNickName()) ? getString(R.string.usinfo_no_set) : user.getNickName());
        mTvPhone.setText(user.getMobile());
        // Glide crops the avatar to a circle and shows the default head drawable while the image
        // loads. With a fragment passed to with(), the request follows this fragment's lifecycle.
        Glide.with(this)
                .load(user.getHeadUrl())
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.ic_head_default))
                .into(mIvHead);

        loadDevices();
    }

    /**
     * Sends an empty BaseApi, serialized to JSON, as the param field. seedHandleResult turns a
     * non-zero server code into an error and otherwise passes the device list on. The no-argument
     * SeedSubscriber shows no loading dialog.
     */
    private void loadDevices() {
        ((BaseService) RetrofitClient.getApi())
                .getUserDevice(new Gson().toJson(new BaseApi()))
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber<List<DeviceBean>>() {
                    @Override
                    public void onSuccess(List<DeviceBean> data) {
                        updateDevices(data);
                    }

                    public void updateDevices(List<DeviceBean> data) {
                        // Clears before adding, so the load on each resume replaces the list
                        // instead of appending to it. Example: a reply with 3 devices leaves 3
                        // entries, and device_num is formatted with 3 and read as HTML.
                        deviceList.clear();
                        deviceList.addAll(data);
                        mTvTotalNum.setText(Html.fromHtml(getResources().getString(R.string.device_num, deviceList.size())));
                    }
                });
    }

    @OnClick({R.id.cl_user_info, R.id.tv_total_num, R.id.tv_us_device, R.id.tv_us_set,
            R.id.tv_us_advice, R.id.tv_us_update, R.id.tv_us_about, R.id.tv_us_logout, R.id.tv_us_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_user_info:
                startActivity(new Intent(getActivity(), UsInfoActivity.class));
                break;
            // Both the count line and the devices row open the same screen with the list as it
            // stands at tap time.
            case R.id.tv_total_num:
            case R.id.tv_us_device:
                Intent intent = new Intent(getActivity(), UsDevicesActivity.class);
                intent.putExtra("KEY_USER_DEVICE", deviceList);
                startActivity(intent);
                break;
            case R.id.tv_us_comment:
                startActivity(new Intent(getActivity(), UserCommentActivity.class));
                break;
            case R.id.tv_us_set:
                startActivity(new Intent(getActivity(), UsSetActivity.class));
                break;
            case R.id.tv_us_advice:
                startActivity(new Intent(getActivity(), UsAdviceActivity.class));
                break;
            case R.id.tv_us_update:
                ModuleUpdater.getInstance().checkVersionWithNotice(this, context, "com.telnono.smartseed", true);
                break;
            case R.id.tv_us_about:
                startActivity(new Intent(getActivity(), UsAboutActivity.class));
                break;
            case R.id.tv_us_logout:
                // The dialog spans the full screen width, sits at the bottom and wraps its content
                // height. The buttons are looked up after setContentView, which is what makes them
                // findable.
                final Dialog dialogLogout = new AppCompatDialog(context, R.style.LoadingDialog);
                dialogLogout.setContentView(R.layout.dialog_logout);
                dialogLogout.getWindow().setGravity(Gravity.BOTTOM);
                dialogLogout.getWindow().setLayout(ScreenUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
                dialogLogout.show();
                dialogLogout.findViewById(R.id.tv_dialog_logout).setOnClickListener(v -> logout(v));
                dialogLogout.findViewById(R.id.tv_dialog_exit).setOnClickListener(v -> exitApp(v));
                dialogLogout.findViewById(R.id.tv_dialog_cancle).setOnClickListener(v -> dismissDialog(dialogLogout, v));
                break;
        }
    }

    private static void logout(View v) {
        UserManager.getInstance().logout();
    }

    private static void exitApp(View v) {
        // Ends the whole process at once with status 0.
        System.exit(0);
    }

    private static void dismissDialog(Dialog dialogLogout, View v) {
        dialogLogout.dismiss();
    }
}
