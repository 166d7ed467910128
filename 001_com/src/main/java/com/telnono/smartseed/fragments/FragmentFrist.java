/*
 * Builds the home screen: a rotating image banner and a two-column ad grid fed by two ad requests,
 * a horizontal strip of device modules split into four crop groups chosen by radio buttons, and
 * video, search and scan shortcuts. initView wires the listeners and creates the shared lists in
 * initRecyclers before loadModules fills them, and lazyLoad later fetches the user's devices and
 * both kinds of ad. Tapping a module checks the fetched device list, then either opens a purchase
 * page or hands the module's plugin package to ModuleUpdater. A broadcast receiver reloads devices
 * while the fragment lives and is unregistered in onDestroy.
 */
package com.telnono.smartseed.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.qihoo360.replugin.RePlugin;
import com.telnono.common.base.AbstractRecycleViewAdapter;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.activity.AdsListActivity;
import com.telnono.smartseed.activity.BuyDetailsActivity;
import com.telnono.smartseed.activity.DemoVideoActivity;
import com.telnono.smartseed.activity.SysQrActivity;
import com.telnono.smartseed.activity.WebViewActivity;
import com.telnono.smartseed.base.BaseFragment;
import com.telnono.smartseed.bean.AdsBean;
import com.telnono.smartseed.bean.DeviceBean;
import com.telnono.smartseed.bean.ModuleBean;
import com.telnono.smartseed.manager.ModuleUpdater;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.AdsApi;
import com.telnono.smartseed.http.entity.BaseApi;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述: 首页
 */
public class FragmentFrist extends BaseFragment {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.ll_title_container)
    LinearLayout mLlTitleContainer;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.mRb1)
    RadioButton mRb1;
    @BindView(R.id.mRb2)
    RadioButton mRb2;
    @BindView(R.id.mRb3)
    RadioButton mRb3;
    @BindView(R.id.mRb4)
    RadioButton mRb4;
    @BindView(R.id.mRgType)
    RadioGroup mRgType;
    @BindView(R.id.rv_home_feature)
    RecyclerView mRvFeature;
    @BindView(R.id.rv_home_ads)
    RecyclerView mRvHomeAds;
    /**
     * Devices owned by the user, replaced as a whole by each device load; it stays null until the
     * first load succeeds, which hasDeviceOfType treats as owning nothing.
     */
    private List<DeviceBean> userDevices;
    /**
     * Backing list of the ad grid adapter; setAdsItems changes it in place rather than reassigning
     * it, because the adapter holds this same instance.
     */
    private List<AdsBean> adsList;

    /**
     * Items shown in the module strip, always filled from one of the four crop lists; the feature
     * adapter reads it by position, so it is cleared and refilled, never replaced.
     */
    private ArrayList<ModuleBean> moduleList;
    /**
     * Modules grouped by their crop id string "1" to "4", filled by loadModules and copied into
     * moduleList when the matching radio button is checked.
     */
    private ArrayList<ModuleBean> cropModules1;
    private ArrayList<ModuleBean> cropModules2;
    private ArrayList<ModuleBean> cropModules3;
    private ArrayList<ModuleBean> cropModules4;
    /**
     * Set only in initView; the null check in onDestroy covers a destroy that happens before
     * initView ran.
     */
    private BroadcastReceiver deviceReceiver;

    /**
     * Shared by all four crop buttons: the checked one is drawn at size 17 in bold, and the one
     * losing its check goes back to 15 with the default face.
     */
    private CompoundButton.OnCheckedChangeListener textStyleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            buttonView.setTextSize(isChecked?17:15);
            buttonView.setTypeface(isChecked? Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_first;
    }

    @Override
    protected void initView() {
        super.initView();
        mRb1.setOnCheckedChangeListener(textStyleListener);
        mRb2.setOnCheckedChangeListener(textStyleListener);
        mRb3.setOnCheckedChangeListener(textStyleListener);
        mRb4.setOnCheckedChangeListener(textStyleListener);
        // Swaps the module strip to the crop group of the checked button; an id outside the four
        // leaves the strip empty after the clear.
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                moduleList.clear();
                switch (checkedId){
                    case R.id.mRb1:
                        moduleList.addAll(cropModules1);
                        break;
                    case R.id.mRb2:
                        moduleList.addAll(cropModules2);
                        break;
                    case R.id.mRb3:
                        moduleList.addAll(cropModules3);
                        break;
                    case R.id.mRb4:
                        moduleList.addAll(cropModules4);
                        break;

                }
                mRvFeature.getAdapter().notifyDataSetChanged();
            }
        });
        setupBanner(mBanner);
        // Must come before loadModules, since it creates moduleList and the crop lists that the
        // module callback and the radio listener above write into.
        initRecyclers();
        loadModules();

        initPlugins();

        // Any broadcast with action ACTION_NOTIFY_DEV triggers a fresh device load, so ownership
        // checks on module taps use the latest list.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_NOTIFY_DEV");
        deviceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadUserDevices();
            }
        };
        // Registered on the host context; onDestroy unregisters it from that same context.
        context.registerReceiver(deviceReceiver,intentFilter);
    }

    private void initPlugins() {
        // Runs a version check for this app's own package name through the same updater that
        // module taps use.
        ModuleUpdater.getInstance().checkVersion(this,context, "com.telnono.smartseed");
    }

    @Override
    public void lazyLoad() {
        // Devices and both ad kinds are requested here, while modules are fetched once from
        // initView.
        loadData();
    }

    private void loadData() {
        loadUserDevices();
        loadHomeAds(AdsApi.BANNER);
        loadHomeAds(AdsApi.ADS);
    }

    /**
     * Fetches all modules with a default BaseApi serialized by Gson; the success handler regroups
     * them by crop and resets the strip to crop group 1.
     */
    private void loadModules() {

        BaseApi api = new BaseApi();
        ((BaseService)RetrofitClient.getApi())
                .getModules(new Gson().toJson(api))
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber(){

                    @Override
                    public void onSuccess(Object list) {
                        bindModules((List<ModuleBean>) list);

                    }

                    public void bindModules(List<ModuleBean> list) {
                        moduleList.clear();

                        cropModules1.clear();
                        cropModules2.clear();
                        cropModules3.clear();
                        cropModules4.clear();

                        // Sorts in ModuleBean's natural order before splitting, so each crop group
                        // keeps that order. Example: modules with crop ids "2", "1", "2" put one
                        // into group 1 and two into group 2; a crop id outside "1" to "4" is not
                        // added to any group.
                        Collections.sort(list);
                        for (int i = 0; i < list.size(); i++) {
                            switch (list.get(i).getDevCropId()){
                                case "1":
                                    cropModules1.add(list.get(i));
                                    break;
                                case "2":
                                    cropModules2.add(list.get(i));
                                    break;
                                case "3":
                                    cropModules3.add(list.get(i));
                                    break;
                                case "4":
                                    cropModules4.add(list.get(i));
                                    break;
                            }

                        }
                        // After every load the strip shows group 1, whichever radio button is
                        // checked at that moment.
                        moduleList.addAll(cropModules1);
                        mRvFeature.getAdapter().notifyDataSetChanged();

                    }
                });
    }


    /**
     * Called from loadData and from the broadcast receiver; on success it swaps in the new list
     * and notifies the module strip, whose click handling reads it.
     */
    private void loadUserDevices() {

        BaseApi api = new BaseApi();
        ((BaseService)RetrofitClient.getApi())
                .getUserDevice(new Gson().toJson(api))
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber(){

                    @Override
                    public void onSuccess(Object list) {
                        bindDevices((List<DeviceBean>) list);
                    }

                    public void bindDevices(List<DeviceBean> list) {
                        userDevices = list;
                        mRvFeature.getAdapter().notifyDataSetChanged();
                    }
                });

    }

    /**
     * One request per ad kind; adType is captured by the callback, so the BANNER reply feeds the
     * banner and the ADS reply feeds the grid whichever answers first, and any other type is
     * ignored.
     */
    private void loadHomeAds(final int adType){

        AdsApi api = new AdsApi(adType);
        ((BaseService)RetrofitClient.getApi())
                .getHomeAds(api.toJsonString())
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber(){

                    @Override
                    public void onSuccess(Object list) {
                        bindAds((List<AdsBean>) list);
                    }

                    public void bindAds(List<AdsBean> list) {

                        if (adType==AdsApi.ADS){
                            setAdsItems(list);
                        }else if (adType==AdsApi.BANNER){
                            showBannerAds(list);
                        }
                    }
                });

    }


    /**
     * Copies into the adapter's own list instead of keeping the argument, since the grid adapter
     * was built around this.adsList.
     */
    private void setAdsItems(List<AdsBean> adsList) {
        this.adsList.clear();
        this.adsList.addAll(adsList);
        mRvHomeAds.getAdapter().notifyDataSetChanged();
    }

    /**
     * Titles are one empty string per image so the title and image lists have the same length. The
     * click listener keeps the list passed here, so a banner position indexes the same ads the
     * banner shows.
     */
    private void showBannerAds(final List<AdsBean> adsList) {

        List<String> urlList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (AdsBean ads : adsList) {
            urlList.add(ads.getPicUrl());
            titleList.add("");
        }
        mBanner.setImages(urlList);
        mBanner.setBannerTitles(titleList);
        mBanner.start();

        mBanner.setOnBannerListener(position -> openAdDetail(adsList, position));


    }

    /**
     * Opens the ad's link in the in-app web view, titled with the ad's title.
     */
    private void openAdDetail(List<AdsBean> adsList, int position) {
        AdsBean bean = adsList.get(position);

        WebViewActivity.start(context, bean.getLinkUrl(), bean.getTitle());

    }

    /**
     * Must run before any module, device or ad callback, because it creates the lists those
     * callbacks clear and fill and sets the adapters they notify.
     */
    private void initRecyclers() {
        moduleList = new ArrayList<>();
        cropModules1 = new ArrayList<>();
        cropModules2 = new ArrayList<>();
        cropModules3 = new ArrayList<>();
        cropModules4 = new ArrayList<>();
        mRvFeature.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        mRvFeature.setAdapter(new AbstractRecycleViewAdapter<List<ModuleBean>>(context, moduleList) {
            @Override
            protected void bindView(View view, int position) {
                TextView tv = view.findViewById(R.id.tv_name);
                final ImageView iv = view.findViewById(R.id.iv_icon);
                // Clears any bitmap left from an earlier item so the old icon does not show while
                // the new one loads; the tag records which url this view now expects.
                iv.setImageDrawable(null);
                ModuleBean item = moduleList.get(position);
                tv.setText(item.getDevName());
                final String url = item.getDevIcon();
                iv.setTag(url);
                Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // the view may have been recycled for another item meanwhile
                        if (TextUtils.equals((CharSequence)iv.getTag(),url)){
                            iv.setImageBitmap(resource);
                        }
                    }
                });

            }

            @Override
            public int getItemCount() {
                return moduleList.size();
            }

            @Override
            public int getLayoutId() {
                return R.layout.adapter_home_app;
            }

            @Override
            protected void onItemClick(View view, int position) {

                // With exactly 18 modules, tapping the last one only shows the developing toast.
                if (getItemCount()==18&&position==17){
                    ToastUtils.showShort(R.string.module_developing);
                    return;
                }
                ModuleBean bean = moduleList.get(position);

                // A module whose device type the user does not own opens the purchase details
                // page, passing the type id, the name and DEV_TYPE 1 as extras.
                if (!hasDeviceOfType(bean.getDevTypeId())) {

                    Intent intent = new Intent(getActivity(),BuyDetailsActivity.class);
                    intent.putExtra("DEV_TYPE_ID",bean.getDevTypeId());
                    intent.putExtra("DEV_NAME",bean.getDevName());
                    intent.putExtra("DEV_TYPE",1);
                    startActivity(intent);
                    return;
                }

                // A module not flagged as used, or with an empty download url, only shows the
                // developing toast.
                if (!bean.getIsUsed() ||TextUtils.isEmpty(bean.getUrl())){

                    ToastUtils.showShort(R.string.module_developing);
                    return;
                }

                // A package RePlugin has no info for is downloaded and installed from the module
                // url; one it knows gets a version check instead.
                if (RePlugin.getPluginInfo(bean.getPackageName())==null){
                    ModuleUpdater.getInstance().downloadAndInstall(mContext,bean.getPackageName(),bean.getUrl());
                }else{

                    ModuleUpdater.getInstance().checkVersion(FragmentFrist.this,mContext,bean.getPackageName());

                }



            }
        });

        adsList = new ArrayList<>();
        mRvHomeAds.setLayoutManager(new GridLayoutManager(context, 2));
        mRvHomeAds.setAdapter(new AbstractRecycleViewAdapter<List<AdsBean>>(context,adsList) {
            @Override
            protected void bindView(View view, int position) {
                ImageView iv = view.findViewById(R.id.iv_item_ad);
                Glide.with(mContext).load(adsList.get(position).getPicUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.img_placeholder))
                        .into(iv);
            }

            @Override
            public int getLayoutId() {
                return R.layout.adapter_home_ad;
            }

            @Override
            protected void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext,AdsListActivity.class);
                // The cast throws at runtime unless AdsBean implements Serializable; the whole ad
                // object goes to AdsListActivity.
                intent.putExtra("KEY_ADS",(Serializable)adsList.get(position));
                startActivity(intent);

            }
        });


    }

    /**
     * Type 1 counts as owned for everyone. For other types the int id is compared as text with
     * each device's type id, so 3 matches "3" but not "03". Before the first device load succeeds
     * every type but 1 reports false, and the tap leads to the purchase page.
     */
    private boolean hasDeviceOfType(int devTypeId) {

        if (devTypeId==1) return true;

        if (userDevices==null) return false;
        for (DeviceBean device : userDevices) {
            if (TextUtils.equals(String.valueOf(devTypeId),device.getDevTypeId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Images load through Glide scaled with CENTER_INSIDE, and pages advance automatically every
     * 3000 ms with the default transition.
     */
    private void setupBanner(Banner banner) {
        //设置banner样式
        banner.setBannerStyle(5);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {

            @Override
            public void displayImage(Context context, Object path, View imageView) {
                loadImage(context, path, (ImageView)imageView);
            }

            public void loadImage(Context context, Object url, ImageView imageView) {
                //通过 Glide 来加载图片
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                Glide.with(context)
                        .load(url)
                        .into(imageView);
            }
        });

        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置自动轮播，默认为true
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);

    }


    @OnClick({R.id.iv_feature_video, R.id.iv_search, R.id.iv_more, R.id.iv_feature_video_play})
    public void onViewClicked(View view) {
        // Both video ids open the demo video and search only shows the developing toast; the scan
        // button asks for the camera permission and opens the QR scanner only when it is granted,
        // otherwise it shows a no-camera toast.
        switch (view.getId()) {
            case R.id.iv_feature_video:
            case R.id.iv_feature_video_play:
                startActivity(new Intent(context, DemoVideoActivity.class));
                break;
            case R.id.iv_search:

                ToastUtils.showShort(R.string.module_developing);

                break;
            case R.id.iv_more:

                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.CAMERA)
                        .onGranted(permissions -> {
                            openQrCode(permissions);

                        })
                        .onDenied(permissions -> {

                            onCameraDenied(permissions);

                        })
                        .start();




                break;
        }
    }

    private void openQrCode(List<String> permissions) {
        startActivity(new Intent(getActivity(), SysQrActivity.class));
    }

    private static void onCameraDenied(List<String> permissions) {

            ToastUtils.showShort("无相机权限！");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (deviceReceiver!=null){
            // Undoes the registration made in initView on the same context.
            context.unregisterReceiver(deviceReceiver);
        }

    }
}
