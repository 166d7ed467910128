/*
 * Shows a paged list of crop breed records for the crop type passed in the launching intent, with
 * pull-to-refresh, load-more, a tab that switches between single and batch records, multi-select
 * delete and drag reordering. Every load goes through requestCropList, which fills the shared
 * CropListApi with the type and batch flag; each page either replaces or is appended to
 * cropBreeds, depending on cropListApi.isLoadMore(). Delete and reorder work on that same
 * cropBreeds list, and the adapter is notified after each change. The first request is posted 300
 * ms after onCreate.
 */
package com.telnono.smartseed.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.adapter.CropHistoryAdapter;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.CropBreedBean;
import com.telnono.smartseed.bean.PageBean;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.HttpAction;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.CropBreedDel;
import com.telnono.smartseed.http.entity.CropListApi;
import com.telnono.smartseed.http.entity.SortBreedApi;
import com.telnono.smartseed.view.DeleteDialog;
import com.telnono.smartseed.view.ItemTouchCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the adapter with itself as the listener, so a selected row can start a drag through
 * onItemSelected and a finished drag sends the new order through onSwipeFinished.
 */
public class CropListActivity extends BaseActivity implements ItemTouchCallback.SwipeListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.rv_crop_list)
    RecyclerView mRvCropList;
    @BindView(R.id.rg_crop_tab)
    RadioGroup mRgType;
    @BindView(R.id.cb_check_all)
    CheckBox mCbCheckAll;
    @BindView(R.id.cb_reverse_check)
    CheckBox mCbReverse;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefresh;

    private CropHistoryAdapter adapter;
    /**
     * Created once in initView and afterwards only cleared, filled and pruned in place, never
     * reassigned; the adapter is built with this list and only told to redraw.
     */
    private List<CropBreedBean> cropBreeds;
    private Unbinder unbinder;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Total record count from the last page response; onSwipeFinished uses it as the highest sort
     * value it sends.
     */
    private int total;
    /**
     * True while the rb_single_list tab is chosen; it is sent as isBathSave 0, and false is sent
     * as 1.
     */
    private boolean singleListMode = true;
    /**
     * Created with the screen, so the refresh, load-more and tab handlers can use it before the
     * delayed first request.
     */
    private CropListApi cropListApi = new CropListApi();
    /**
     * Read from the crop_type extra with a default of 0 and sent with every list request.
     */
    private int cropType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_list);
        unbinder = ButterKnife.bind(this);
        initView();
        // Unlike refresh and load-more, this first load passes requestByUser true, so its
        // subscriber gets mContext instead of null.
        mRvCropList.postDelayed(() -> loadInitialData(), 300);
    }

    private void loadInitialData() {
        requestCropList(true);
    }

    private void initView() {
        Intent intent = getIntent();
        String cropName = intent.getStringExtra("crop_name");
        cropType = intent.getIntExtra("crop_type", 0);
        mTvTitle.setText(cropName);
        // The iv_date image is reused as a search button; its clicks go to onSearch.
        mIvDate.setImageResource(R.drawable.ic_search_white);
        cropBreeds = new ArrayList<>();
        ((SimpleItemAnimator) mRvCropList.getItemAnimator()).setSupportsChangeAnimations(false);
        List<String> strings = new ArrayList<>();

        strings.addAll(Arrays.asList(getResources().getStringArray(R.array.module_name)));
        mRvCropList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CropHistoryAdapter(mContext, cropBreeds, this);
        adapter.setHasStableIds(false);
        mRvCropList.setAdapter(adapter);
        // onItemSelected starts drags on this helper, so it must be attached before any row can be
        // dragged.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(mRvCropList);

        // 下拉刷新
        mRefresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        // 上拉加载等
        mRefresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        mRgType.setOnCheckedChangeListener((radioGroup, checkedId) -> onTabChanged(radioGroup, checkedId));
    }

    /**
     * Resets paging before asking again; requestByUser is false, so no context goes to the
     * subscriber.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        cropListApi.reset();
        requestCropList(false);
    }

    /**
     * Advances the page first; if the request fails, onError calls prevPage so the next load-more
     * asks for the same page again.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        cropListApi.nextPage();
        requestCropList(false);
    }

    /**
     * Every tab switch leaves delete mode: both select boxes are cleared and hidden and the
     * adapter hides its check boxes before the reset first page of the new mode is requested.
     */
    private void onTabChanged(RadioGroup radioGroup, int i) {
        mCbReverse.setChecked(false);
        mCbCheckAll.setChecked(false);
        mCbCheckAll.setVisibility(View.GONE);
        mCbReverse.setVisibility(View.GONE);
        adapter.setShowCheckBox(false);
        singleListMode = i == R.id.rb_single_list;
        adapter.setShowDetails(singleListMode);
        cropListApi.reset();
        requestCropList(true);
    }

    private void requestCropList(boolean requestByUser) {
        // As declared, the request object is created with the activity, so this branch only runs
        // if the field has been set to null.
        if (cropListApi == null) {
            cropListApi = new CropListApi();
        }
        cropListApi.setCropType(cropType);
        cropListApi.setIsBathSave(singleListMode ? 0 : 1);

        ((BaseService) RetrofitClient.getApi()).getCropBreedList(cropListApi.toJsonString())
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber(requestByUser ? mContext : null) {
                    @Override
                    public void onSuccess(Object o) {
                        onPageLoaded((PageBean<CropBreedBean>) o);
                    }

                    // Both finish calls run on every response, because the same handler serves the
                    // first load, refresh and load-more.
                    public void onPageLoaded(PageBean<CropBreedBean> result) {
                        mRefresh.finishLoadMore();
                        mRefresh.finishRefresh();
                        // A reset request replaces the rows and load-more appends them; with 10
                        // rows shown and 10 more returned, 20 remain.
                        if (!cropListApi.isLoadMore()) {
                            cropBreeds.clear();
                        }
                        total = result.getTotal();
                        cropBreeds.addAll(result.getList());
                        // While select-all is ticked, newly loaded rows are checked as well, so
                        // the box still matches every row.
                        if (mCbCheckAll.isChecked()) {
                            for (CropBreedBean cropBreed : cropBreeds) {
                                cropBreed.setChecked(true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (cropListApi.isLoadMore()) {
                            cropListApi.prevPage();
                        }
                        mRefresh.finishLoadMore();
                        mRefresh.finishRefresh();
                    }
                });
    }

    @OnClick(R.id.iv_date)
    void onSearch() {
        // Reuses the launching intent, so crop_name and crop_type travel on to the search screen
        // as well.
        Intent intent = getIntent();
        intent.setClass(mContext, SearchCropBreedActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.cb_check_all)
    void checkAll(View view) {
        // The box has already toggled when the click arrives, so isChecked gives the new state.
        boolean checkAll = ((CheckBox) view).isChecked();
        for (CropBreedBean cropBreed : cropBreeds) {
            cropBreed.setChecked(checkAll);
        }
        if (checkAll) {
            ToastUtils.showShort(getResources().getString(R.string.all_check_hint));
        }
        adapter.notifyDataSetChanged();
        // Select-all and invert exclude each other: using one clears the other.
        mCbReverse.setChecked(false);
    }

    @OnClick(R.id.cb_reverse_check)
    void reverse() {
        // Flips each row, so with 3 of 5 rows checked, the other 2 end up checked.
        for (CropBreedBean cropBreed : cropBreeds) {
            cropBreed.setChecked(!cropBreed.isChecked());
        }
        adapter.notifyDataSetChanged();
        mCbCheckAll.setChecked(false);
    }

    @OnClick(R.id.tv_delete)
    void delete() {
        // The first press only turns on delete mode; a press while check boxes are shown deletes
        // the checked rows.
        if (!adapter.getShowCheckBox()) {
            mCbCheckAll.setVisibility(View.VISIBLE);
            mCbReverse.setVisibility(View.VISIBLE);
            adapter.setShowCheckBox(true);
            adapter.notifyDataSetChanged();
        } else {
            if (cropBreeds == null) {
                return;
            }
            int count = 0;
            // Builds a comma-joined id list with a trailing comma, e.g. ids 4 and 9 give "4,9,".
            StringBuilder checkedIds = new StringBuilder();
            for (CropBreedBean cropBreed : cropBreeds) {
                if (cropBreed.isChecked()) {
                    count++;
                    checkedIds.append(cropBreed.getId());
                    checkedIds.append(",");
                }
            }
            // Nothing checked means nothing was appended, so no dialog opens.
            if (checkedIds.length() <= 0) {
                ToastUtils.showShort("请选择要删除的记录");
                return;
            }
            new DeleteDialog(this, getString(R.string.delect_tip, count)) {
                @Override
                public void onConfirm() {
                    dismiss();
                    CropBreedDel del = new CropBreedDel();
                    // Drops the trailing comma, so "4,9," is sent as "4,9".
                    del.setIds(checkedIds.substring(0, checkedIds.length() - 1));
                    ((BaseService) RetrofitClient.getApi()).operateCropBreed(HttpAction.MULTI_DEL_CROP_BREED, new Gson().toJson(del))
                            .compose(SeedRxHelper.rxSchedulerHelper(CropListActivity.this))
                            .compose(SeedRxHelper.handleResultCode())
                            .subscribe(new SeedSubscriber(CropListActivity.this.mContext) {
                                @Override
                                public void onSuccess(Object o) {
                                    onDeleted((BaseResponse) o);
                                }

                                public void onDeleted(BaseResponse result) {
                                    ToastUtils.showShort("删除成功");
                                    // Removes in place; the i-- after each removal tests again the
                                    // row that moved into slot i, so two checked rows next to each
                                    // other are both removed.
                                    for (int i = 0; i < cropBreeds.size(); i++) {
                                        if (cropBreeds.get(i).isChecked()) {
                                            cropBreeds.remove(i);
                                            i--;
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    // Announces the deletion with the ACTION_DELETE_BREED
                                    // broadcast after the list has been updated.
                                    sendBroadcast(new Intent("ACTION_DELETE_BREED"));
                                }
                            });
                }
            }.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and their click listeners through the binder kept in onCreate.
        unbinder.unbind();
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder holder) {
        itemTouchHelper.startDrag(holder);
    }

    /**
     * Sends the whole loaded order: the top row gets the highest value and each next row one less.
     */
    @Override
    public void onSwipeFinished() {
        // With total 12 and 3 rows loaded, the rows get 12, 11 and 10 in their current order;
        // LinkedHashMap keeps that order in the JSON.
        Map<String, Integer> sortMap = new LinkedHashMap<>();
        int sort = total;
        for (int i = 0; i < cropBreeds.size(); i++) {
            sortMap.put(String.valueOf(cropBreeds.get(i).getId()), sort);
            sort--;
        }
        SortBreedApi sortBreedApi = new SortBreedApi();
        String str = new Gson().toJson(sortMap);
        sortBreedApi.setData(str);
        ((BaseService) RetrofitClient.getApi()).sortBreed(sortBreedApi.toJsonString())
                .compose(SeedRxHelper.rxSchedulerHelper(CropListActivity.this))
                .compose(SeedRxHelper.handleResultCode())
                .subscribe(new SeedSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        onSorted((BaseResponse) o);
                    }

                    // A successful sort needs no further UI change, since the list already shows
                    // the dragged order.
                    public void onSorted(BaseResponse result) {
                    }
                });
    }
}
