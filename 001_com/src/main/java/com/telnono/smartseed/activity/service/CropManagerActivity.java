/*
 * Lets the user add crops to and remove them from their own list, on a home tab and an other tab.
 * On start it fetches three lists in a chain (home crops, other crops and the user's added crops),
 * and refreshDisplay merges them into displayCrops, the list the adapter shows, marking the rows
 * the user has added. Tapping a row's operate button sends add or delete depending on that mark,
 * then reloads only the added list. On the other tab the user can append one blank custom crop,
 * whose typed name CropNameWatcher writes back onto the bean.
 */
package com.telnono.smartseed.activity.service;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telnono.common.base.AbstractRecycleViewAdapter;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.CropBean;
import com.telnono.smartseed.manager.UserManager;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.HttpAction;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.BaseApi;
import com.telnono.smartseed.http.entity.UserCropApi;

import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CropManagerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.iv_user_add_crop)
    ImageView mIvAddCrop;
    @BindView(R.id.rv_crop_list)
    RecyclerView mRvCropList;
    @BindView(R.id.rg_service_type)
    RadioGroup mRgServiceType;
    @BindView(R.id.scrollview_crop)
    NestedScrollView mScrollView;

    /**
     * The adapter's list; refreshDisplay rebuilds it in place and addCrop appends to it.
     */
    private List<CropBean> displayCrops;
    /**
     * The user's added crops from the last request in the chain; null until loaded and again
     * between a successful submit and its reload.
     */
    private List<CropBean> addedCrops;
    /**
     * True while rb_crop_other is checked; it starts false, so the home list shows first.
     */
    private boolean otherTypeSelected;
    private BaseService service;
    /**
     * Holds the AppCropEnum.list data set in saveHomeCropsThenFetchOther. It is shown on the
     * rb_crop_home tab.
     */
    private List<CropBean> homeCrops;
    /**
     * Holds the pageByUser data set in saveOtherCropsThenFetchAdded. It is shown on the other tab.
     * refreshDisplay appends to it every crop from addedCrops found in neither list.
     */
    private List<CropBean> otherCrops;
    /**
     * Blocks a second submit while one is in flight; cleared on success and on error.
     */
    private boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_manage);
        ButterKnife.bind(this);
        service = RetrofitClient.getApi();
        initView();
        loadCrops();
    }


    /**
     * Both radio buttons report a change on every switch; the unchecked one returns early, so each
     * switch refreshes once.
     */
    @OnCheckedChanged({R.id.rb_crop_home, R.id.rb_crop_other})
    void checkChange(CompoundButton view, boolean checked) {
        if (!checked) return;

        otherTypeSelected = view.getId() == R.id.rb_crop_other;
        // New custom crops can only be added from the other tab.
        mIvAddCrop.setVisibility(otherTypeSelected ? View.VISIBLE : View.GONE);
        refreshDisplay();
    }

    /**
     * The first loop merges addedCrops into otherCrops. The second loop resets every shown row
     * and re-marks the ones addedCrops contains. Both contains checks depend on CropBean's equals.
     * While addedCrops is null (not loaded yet), neither merges nor marks.
     */
    private void refreshDisplay() {
        displayCrops.clear();
        if (addedCrops != null) for (CropBean crop : addedCrops) {
            crop.setAdd(true);
            if (!homeCrops.contains(crop) && !otherCrops.contains(crop)) {
                otherCrops.add(crop);
            }
        }
        if (otherTypeSelected) {
            if (otherCrops != null) displayCrops.addAll(otherCrops);
        } else {
            if (homeCrops != null) displayCrops.addAll(homeCrops);
        }

        // 已添加的标记上
        for (int i = 0; i < displayCrops.size(); i++) {
            CropBean crop = displayCrops.get(i);
            crop.setAdd(false);
            if (addedCrops == null) continue;
            if (addedCrops.contains(crop)) {
                crop.setAdd(true);
            }
        }
        mRvCropList.getAdapter().notifyDataSetChanged();
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.add_crop));
        mIvDate.setVisibility(View.GONE);

        displayCrops = new ArrayList<>();
        ((SimpleItemAnimator) mRvCropList.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvCropList.setLayoutManager(new LinearLayoutManager(CropManagerActivity.this));

        mRvCropList.setAdapter(new AbstractRecycleViewAdapter<List<CropBean>>(CropManagerActivity.this, displayCrops) {
            @Override
            protected void bindView(View view, int position) {
                TextView tvOperate = view.findViewById(R.id.tv_crop_operate);
                ImageView ivCropIcon = view.findViewById(R.id.iv_crop_icon);
                EditText etCropName = view.findViewById(R.id.et_crop_name);

                // Rows are recycled, so the watcher from this row's previous bind is removed
                // first; otherwise setText below would fire it and write this crop's name onto the
                // old crop.
                if (etCropName.getTag() != null && etCropName.getTag() instanceof TextWatcher) {
                    etCropName.removeTextChangedListener((TextWatcher) etCropName.getTag());
                }

                CropBean crop = mDatas.get(position);
                // Added rows show has_add and are not selected; the others show add and are
                // selected.
                tvOperate.setText(crop.isAdd() ? R.string.has_add : R.string.add);
                tvOperate.setSelected(!crop.isAdd());
                etCropName.setSelected(true);
                etCropName.setText(crop.getCropName());
                // Only a crop without a server id, such as one made by addCrop, can have its name
                // edited.
                etCropName.setEnabled(crop.getId() == null);

                Glide.with(mContext)
                        .load(crop.getPicUrl())
                        .apply(new RequestOptions().circleCrop())
                        .into(ivCropIcon);

                tvOperate.setOnClickListener(view1 -> onOperateClick(crop, view1));
                // Attached after setText, so filling in the name does not trigger it.
                CropNameWatcher watcher = new CropNameWatcher(crop);
                etCropName.addTextChangedListener(watcher);
                // Kept in the tag so the next bind of this row can find and remove it.
                etCropName.setTag(watcher);
            }

            private void onOperateClick(CropBean crop, View view1) {
                submitCrop(crop);
            }

            @Override
            public int getLayoutId() {
                return R.layout.adapter_crop_manage_item;
            }
        });
    }


    private void submitCrop(CropBean crop) {
        LogUtils.d(new Gson().toJson(displayCrops));
        // The name comes from CropNameWatcher and is already trimmed, so a name of only spaces
        // counts as empty.
        if (TextUtils.isEmpty(crop.getCropName())) {
            ToastUtils.showShort("请输入作物名称");
            return;
        }

        if (submitting) return;
        submitting = true;

        // The one button toggles: a crop marked added is deleted, any other is added.
        String funcName = crop.isAdd() ? HttpAction.DEL_CROPS : HttpAction.ADD_CROPS;
        UserCropApi api = new UserCropApi();
        api.setCropName(crop.getCropName());
        api.setId(crop.getId());
        api.setPicUrl(crop.getPicUrl());
        api.setCropType(crop.getCropType());
        service.operateCropBreed(funcName, api.toJsonString())
                .compose(SeedRxHelper.rxSchedulerHelper(CropManagerActivity.this))
                .compose(SeedRxHelper.handleResultCode())
                .subscribe(new SeedSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        onSubmitted((BaseResponse) o);
                    }

                    public void onSubmitted(BaseResponse result) {
                        submitting = false;
                        // 重新加载
                        addedCrops = null;
                        reloadUserCrops();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        submitting = false;
                    }
                });
    }

    private class CropNameWatcher implements TextWatcher {
        private CropBean crop;

        public CropNameWatcher(CropBean crop) {
            this.crop = crop;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            crop.setCropName(s.toString().trim());
        }
    }

    /**
     * Runs once from onCreate; seedHandleResult only sees the responses of the last request, while
     * the first two responses are read through getData directly in the flatMap steps.
     */
    private void loadCrops() {
        // Runs AppCropEnum.list, pageByUser and AppUserCrop.list in sequence. The flatMap steps
        // store the first two results, and only the last one reaches the subscriber as addedCrops.
        service.getCrops(HttpAction.ALL_CROPS, new BaseApi().toJsonString())
                .subscribeOn(Schedulers.io())
                .flatMap(response -> saveHomeCropsThenFetchOther(response))
                .flatMap(response -> saveOtherCropsThenFetchAdded(response))
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        onCropsLoaded((List<CropBean>) o);
                    }

                    public void onCropsLoaded(List<CropBean> result) {
                        addedCrops = result;
                        refreshDisplay();
                    }
                });
    }

    /**
     * Stores the home list and returns the next request, so homeCrops is set before the other list
     * is fetched.
     */
    private ObservableSource<BaseResponse<List<CropBean>>> saveHomeCropsThenFetchOther(BaseResponse response) {
        homeCrops = (List<CropBean>) response.getData();
        return service.getCrops(HttpAction.USER_PRIVATE_CROPS,
                new BaseApi().toJsonString());
    }

    /**
     * Stores the other list and returns the request for the added crops, whose result reaches the
     * subscriber.
     */
    private ObservableSource<BaseResponse<List<CropBean>>> saveOtherCropsThenFetchAdded(BaseResponse response) {
        otherCrops = (List<CropBean>) response.getData();
        return service.getCrops(HttpAction.USER_CROPS, new BaseApi().toJsonString());
    }

    /**
     * Refreshes only the added list; homeCrops and otherCrops keep what loadCrops stored, plus the
     * crops refreshDisplay has merged into otherCrops.
     */
    private void reloadUserCrops() {
        service.getCrops(HttpAction.USER_CROPS, new BaseApi().toJsonString())
                .compose(SeedRxHelper.rxSchedulerHelper(CropManagerActivity.this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        onCropsLoaded((List<CropBean>) o);
                    }


                    public void onCropsLoaded(List<CropBean> result) {
                        addedCrops = result;
                        refreshDisplay();
                    }
                });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * At most one unsaved custom crop (no id, type 2) may be in the shown list; another tap
     * returns without adding one.
     */
    @OnClick(R.id.iv_user_add_crop)
    void addCrop() {
        // 只允许添加一条
        for (CropBean displayCrop : displayCrops) {
            if (displayCrop.getId() == null && displayCrop.getType() == 2) {
                return;
            }
        }

        CropBean crop = new CropBean();
        crop.setType(2);
        crop.setPicUrl("http://203.0.113.10:9121/smartseed/img/plant/type_default.png");
        // The new crop belongs to the signed-in user, so a user must be loaded before this runs.
        crop.setUserId(UserManager.getInstance().getUser().getUserId());
        displayCrops.add(crop);
        // Only the new last row is inserted, then the page scrolls to the bottom so that row is
        // visible.
        mRvCropList.getAdapter().notifyItemInserted(displayCrops.size() - 1);
        mScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
    }
}
