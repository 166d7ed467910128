/*
 * Shows the service tab: a weather summary for a fixed city and a four-column grid of the user's
 * crops followed by an add tile and a remove tile. refreshData runs from onResume, from lazyLoad
 * and after a child screen returns result code 10001; it requests weather and crops, and each
 * response reaches its subscriber through the SeedRxHelper chain and updates the views. The crops
 * list and grid adapter created in initView are shared by the adapter, the loader and the delete
 * call. The remove tile toggles editMode, which shows a delete icon on each crop, and deleteCrop
 * allows one request at a time.
 */
package com.telnono.smartseed.fragments;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telnono.common.base.AbstractRecycleViewAdapter;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.activity.service.CropConfigActivity;
import com.telnono.smartseed.activity.service.CropManagerActivity;
import com.telnono.smartseed.base.BaseFragment;
import com.telnono.smartseed.bean.CropBean;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.HttpAction;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.BaseApi;
import com.telnono.smartseed.http.entity.CropApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：服务
 */

public class FragmentService extends BaseFragment {

    /**
     * Toggled by the remove tile; while true, each crop tile shows its delete icon.
     */
    private boolean editMode;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.iv_weather_img)
    ImageView mIvWeatherImg;
    @BindView(R.id.tv_serve_weather)
    TextView mTvServeWeather;
    @BindView(R.id.tv_weather_moisture)
    TextView mTvWeatherMoisture;
    @BindView(R.id.rv_serve_crops)
    RecyclerView mRvServeCrops;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_service;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so data changed on a child screen shows up on return.
        refreshData();
    }

    @Override
    public void lazyLoad() {
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        loadWeather();
        loadCrops();
    }

    /**
     * 获取用户的农作物
     */
    private void loadCrops() {
        ((BaseService) RetrofitClient.getApi()).getCrops(HttpAction.USER_CROPS,
                new Gson().toJson(new BaseApi()))
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        // Unchecked cast: the result is taken to be a list of CropBean.
                        setCrops((List<CropBean>) o);
                    }

                    private void setCrops(List<CropBean> cropList) {
                        // Replaces the contents in place rather than swapping the list, because
                        // the adapter holds this same list instance.
                        crops.clear();
                        crops.addAll(cropList);
                        // Relies on initView having created crops and set the adapter before the
                        // response arrives.
                        mRvServeCrops.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    /**
     * 加载天气
     */
    private void loadWeather() {
        ((BaseService) RetrofitClient.getApi()).getWeather("杭州")
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        showWeather((JSONObject) o);
                    }

                    private void showWeather(JSONObject object) {
                        String weather = object.getString("weather");
                        String humidity = object.getString("humidity");
                        String temp = object.getString("temp");
                        String tempLow = object.getString("templow");
                        String tempHigh = object.getString("temphigh");
                        String img = object.getString("img");
                        // Pads a single-character image code with a leading zero before it is put
                        // into the image URL string: "7" becomes "07", while "12" stays as is.
                        if (img.length() == 1) {
                            img = "0" + img;
                        }
                        // Humidity arrives as a bare number, so "65" shows as "65%".
                        mTvWeatherMoisture.setText(humidity + "%");
                        Glide.with(FragmentService.this.context).load(getString(R.string.wheather_img, img)).into(mIvWeatherImg);
                        mTvServeWeather.setText(getString(R.string.wheather, weather, temp, tempLow, tempHigh));
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        mIvBack.setVisibility(View.GONE);
        mIvDate.setVisibility(View.GONE);
        mTvTitle.setText(context.getString(R.string.main_bar_service));
        // Created before the adapter so the adapter and the loaders share one list.
        crops = new ArrayList<>();

        // Four tiles per row.
        mRvServeCrops.setLayoutManager(new GridLayoutManager(context, 4));

        mRvServeCrops.setAdapter(new AbstractRecycleViewAdapter<List<CropBean>>(context, crops) {
            @Override
            protected void bindView(View view, int position) {
                ImageView cropIcon = view.findViewById(R.id.iv_serve_item_crop);
                TextView cropName = view.findViewById(R.id.tv_serve_crop_name);
                ImageView subIcon = view.findViewById(R.id.iv_serve_sub);
                // Hidden again on every bind, since a recycled view may still show it from an
                // earlier edit-mode bind.
                subIcon.setVisibility(View.GONE);
                // 最后一项为删除,倒数第二项为添加
                if (position == getItemCount() - 1) {
                    // With n crops there are n + 2 items: 3 crops give positions 0 to 2 for crops,
                    // 3 for add and 4 for remove; with no crops, position 0 is add and 1 is
                    // remove.
                    cropName.setText(mContext.getString(R.string.remove));
                    cropIcon.setImageResource(R.drawable.img_substract);
                } else if (position == getItemCount() - 2) {
                    cropName.setText(mContext.getString(R.string.add));
                    cropIcon.setImageResource(R.drawable.img_add);
                } else {
                    CropBean bean = crops.get(position);
                    cropName.setText(bean.getCropName());
                    Glide.with(mContext).load(bean.getPicUrl()).apply(new RequestOptions().transform(new FitCenter()).transform(new CircleCrop())).into(cropIcon);
                    if (editMode) {
                        subIcon.setVisibility(View.VISIBLE);
                    }
                    // The listener is set even outside edit mode, but the icon is only visible,
                    // and so tappable, while editMode is true.
                    subIcon.setOnClickListener(view1 -> onDeleteClicked(bean, view1));
                }

            }

            private void onDeleteClicked(CropBean bean, View view) {
                deleteCrop(bean);
            }

            @Override
            protected void onItemClick(View view, int position) {
                if (position == getItemCount() - 1) {
                    // Flips edit mode and rebinds every tile so the delete icons appear or vanish
                    // together.
                    editMode = !editMode;
                    notifyDataSetChanged();
                } else if (position == getItemCount() - 2) {
                    Intent intent = new Intent(mContext, CropManagerActivity.class);
                    // Uses request code 10000; the refresh in onActivityResult checks only the
                    // result code.
                    startActivityForResult(intent, 10000);
                } else {
                    //农情管理
                    Intent intent = new Intent(mContext, CropConfigActivity.class);
                    CropBean bean = crops.get(position);
                    // Passes the tapped crop's type, icon URL and name as extras.
                    intent.putExtra("crop_type", bean.getCropType());
                    intent.putExtra("KEY_CROP_ICON", bean.getPicUrl());
                    intent.putExtra("crop_name", bean.getCropName());
                    startActivity(intent);
                }
            }

            @Override
            public int getItemCount() {
                // Two extra tiles follow the crops: add, then remove.
                return crops.size() + 2;
            }

            @Override
            public int getLayoutId() {
                return R.layout.adapter_service_crop;
            }
        });
    }

    private List<CropBean> crops;

    /**
     * True while a delete request is in flight; further delete taps are ignored until it succeeds
     * or fails.
     */
    private boolean deleting;

    /**
     * 删除
     *
     * @param crop 删除的作物品种
     */
    private void deleteCrop(CropBean crop) {
        if (deleting) return;
        deleting = true;
        // The request body carries only the crop type.
        CropApi api = new CropApi(crop.getCropType());
        ((BaseService) RetrofitClient.getApi())
                .operateCropBreed(HttpAction.DEL_CROPS, new Gson().toJson(api))
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.handleResultCode())
                .subscribe(new SeedSubscriber(context) {
                    @Override
                    public void onSuccess(Object o) {
                        onDeleteSuccess((BaseResponse) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Cleared on failure so the user can try again; the list stays unchanged.
                        deleting = false;
                    }

                    private void onDeleteSuccess(BaseResponse response) {
                        deleting = false;
                        //删除完成,取出列表
                        crops.remove(crop);
                        mRvServeCrops.getAdapter().notifyDataSetChanged();
                    }
                });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Refreshes when any child screen finishes with result code 10001, whatever the request
        // code.
        if (resultCode == 10001) {
            refreshData();
        }
    }
}
