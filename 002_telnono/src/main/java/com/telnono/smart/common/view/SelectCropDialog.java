/*
 * A bottom-sheet DialogFragment that lists either the user's crops (when no crop type is set) or
 * the breeds of one crop type. It lets the user pick one item or, in multiple mode, several items,
 * each with its own count. The caller configures it through the chained setters and then calls
 * show(); onCreateView reads the user id and token from the arguments, builds the list and starts
 * the request. Loaded rows go into mDataList and picks into mSelectData, which the adapter, the
 * total label and the listeners all read. Tapping complete hands the picks to the listener for the
 * current mode, and the last tapped position is stored in SPUtils so a later dialog can scroll
 * back to it.
 */
package com.telnono.smart.common.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnono.common.base.AbstractRecycleViewAdapter;
import com.telnono.common.helper.RxHelper;
import com.telnono.common.network.BaseException;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smart.common.R;
import com.telnono.smart.common.bean.CropBase;
import com.telnono.smart.common.bean.CropBean;
import com.telnono.smart.common.bean.CropBreedBean;
import com.telnono.smart.common.bean.PageBean;
import com.telnono.smart.common.common.CommonSubscriber;
import com.telnono.smart.common.http.BaseService;
import com.telnono.smart.common.http.PageApi;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选、单选品种或作物的Dialog
 */
public class SelectCropDialog extends RxDialogFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_crop)
    MaxHeightRecyclerView mRvCropList;
    @BindView(R.id.tv_num)
    TextView mTvNum;

    /**
     * Created on the first breed request and kept afterwards, so load-more can advance its page.
     */
    private PageApi mPageApi;
    Unbinder mBinder;
    private String mUserId;
    private String mToken;
    /**
     * Kept after the first inflation and reused if the fragment builds its view again.
     */
    private View mView;
    /**
     * 是否为多选模式
     */
    boolean mIsMultiple;

    /**
     * Position of the last tapped row.
     */
    int selectPos;

    /**
     * 选择的作物名称
     */
    private String mCropName;
    private Context mContext;

    /**
     * 作物或品种的类型如：水稻
     */
    Integer mCropType;
    /**
     * Grows with each page of results; rows are bound by position from this list.
     */
    List<CropBase> mDataList = new ArrayList<>();
    /**
     * 已经被选中的品种集合
     */
    List<CropBase> mSelectData = new ArrayList<>();
    /**
     * Names of crops to keep in the crop list; null keeps every crop.
     */
    private String[] mFilters;

    private SingleSelectListener mSingleListener;

    private MultipleSelectListener mMultipleListener;

    /**
     * The user id and token travel in the arguments bundle and are read back by initData() in
     * onCreateView.
     */
    public static SelectCropDialog getInstance(String userId, String token) {
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putString("token", token);
        SelectCropDialog dialog = new SelectCropDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the window to the bottom of the screen at full width, with its height following the
        // content; BottomDialogAnim styles showing and hiding.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.BottomDialogAnim);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.dialog_select_breed, container, false);
        }
        // Binding runs on every view creation, even when mView is reused, and must come before
        // initView(), which uses the bound views.
        mBinder = ButterKnife.bind(this, mView);
        initData();
        // initView() installs the adapter before loadData() runs, because notifyData() calls
        // notifyDataSetChanged() on it.
        initView();
        loadData();
        return mView;
    }

    //取消选中
    @OnClick(R.id.btn_clean)
    void clean() {
        // Each item's count is left as it was; onItemClick only sets a count when it is 0, so an
        // item picked again keeps its old count.
        mSelectData.clear();
        mRvCropList.getAdapter().notifyDataSetChanged();
        mTvNum.setText(String.valueOf(mSelectData.size()));
    }

    /**
     * Falls back to a default title when no crop name is set, caps the list at 6/15 of the screen
     * height (768px on a 1920px screen), and attaches the adapter that binds rows from mDataList
     * and marks picks from mSelectData.
     */
    private void initView() {
        mTvTitle.setText(TextUtils.isEmpty(mCropName) ? "作物" : mCropName);
        // 设置RecyclerView最大高度
        mRvCropList.setMaxHeight(ScreenUtils.getScreenHeight() * 6 / 15);
        mRvCropList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvCropList.setAdapter(new AbstractRecycleViewAdapter<List<CropBase>>(mContext, mDataList) {
            @Override
            public int getLayoutId() {
                return R.layout.adapter_crop_item;
            }

            @Override
            protected void bindView(View convertView, int pos) {
                TextView tvCropName = convertView.findViewById(R.id.tv_crop_item);
                TextView tvCount = convertView.findViewById(R.id.tv_crop_num);
                LinearLayout countControls = convertView.findViewById(R.id.ll_multi_content);
                CropBase item = SelectCropDialog.this.mDataList.get(pos);
                // contains() compares by CropBase equality, so a loaded row matches an equal
                // pre-selected instance.
                boolean isContain = SelectCropDialog.this.mSelectData.contains(item);
                tvCount.setText(String.valueOf(item.getCount()));
                tvCropName.setText(item.getTitle());
                // 选中即高亮
                tvCropName.setSelected(isContain);
                // In multiple mode with any pick, unselected rows hide their count controls with
                // INVISIBLE so the controls keep their space; with no pick, or in single mode, the
                // controls take no space.
                if (mIsMultiple && mSelectData.size() != 0) {
                    countControls.setVisibility(isContain ? View.VISIBLE : View.INVISIBLE);
                } else {
                    countControls.setVisibility(View.GONE);
                }
                convertView.findViewById(R.id.iv_crop_add).setOnClickListener(v -> {
                    // On a selected row the plus button may not take the total past the max.
                    if (mSelectData.contains(item) && SelectCropDialog.this.getCount() >= mMultipleMax) {
                        ToastUtils.showShort("最多只能选择" + mMultipleMax + "个品种");
                        return;
                    }
                    item.setCount(item.getCount() + 1);
                    tvCount.setText(String.valueOf(item.getCount()));
                    mTvNum.setText(String.valueOf(SelectCropDialog.this.getCount()));
                });

                convertView.findViewById(R.id.iv_crop_sub).setOnClickListener(v -> {
                    // The count never drops below 1: a count of 1 gives 0, which is raised back to
                    // 1.
                    int count = item.getCount() - 1;
                    item.setCount(count < 1 ? 1 : count);
                    tvCount.setText(String.valueOf(item.getCount()));
                    mTvNum.setText(String.valueOf(SelectCropDialog.this.getCount()));
                });
            }

            @Override
            protected void onItemClick(View convertView, int position) {
                CropBase item = SelectCropDialog.this.mDataList.get(position);
                // Each list is stored under its own key, so the crop list and the breed list each
                // restore their own scroll position in notifyData().
                selectPos = position;
                // 作物和品种分别缓存选中的位置
                if (mCropType == null) {//作物列表的数据
                    SPUtils.getInstance().put("CROPS_SELECT_POSITION", position);
                } else {//品种列表的数据
                    SPUtils.getInstance().put("BREED_SELECT_POSITION", position);
                }

                if (mSelectData.contains(item)) {//已经选中
                    mSelectData.remove(item);
                } else {//未选中
                    // Single mode drops the previous pick first, so mSelectData holds at most one
                    // item.
                    if (!mIsMultiple) {
                        mSelectData.clear();
                    }
                    // The limit is on the sum of counts: with max 3 and picks A (count 2) and B
                    // (count 1), tapping C shows the toast and selects nothing.
                    if (mIsMultiple && SelectCropDialog.this.getCount() >= mMultipleMax) {
                        ToastUtils.showShort("最多只能选择" + mMultipleMax + "个品种");
                        return;
                    }
                    // A first-time pick counts as 1 so that it adds to the total; a count kept
                    // from before is left as it is.
                    if (item.getCount() == 0) {
                        item.setCount(1);
                    }
                    mSelectData.add(item);
                }
                // The visibility of every row's count controls depends on whether anything is
                // picked, and a single-mode switch changes two rows. So a selection size of 0 or 1
                // rebinds all rows, and otherwise only the tapped row changes.
                if (mSelectData.size() == 0 || mSelectData.size() == 1) {
                    notifyDataSetChanged();
                } else {
                    notifyItemChanged(position);
                }
                mTvNum.setText(String.valueOf(SelectCropDialog.this.getCount()));
            }
        });
        // Load more only reaches the breed list, because loadData() turns it off for crops; the
        // page moves forward before the next request reads it.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPageApi != null) {
                mPageApi.nextPage();
            }
            loadData();
        });
    }

    //已选中项的数量总和
    final int getCount() {
        // Sum of counts over selected items, not the number of items. This value is shown in
        // mTvNum and checked against mMultipleMax.
        int count = 0;
        for (CropBase base : mSelectData) {
            count += base.getCount();
        }
        return count;
    }


    private void initData() {
        Bundle bundle = getArguments();
        mUserId = bundle.getString("user_id");
        mToken = bundle.getString("token");

    }

    @OnClick({R.id.tv_cancel, R.id.tv_complete})
    public void onViewClicked(View view) {
        // Cancel and complete both close the dialog; only complete reports the picks.
        if (view.getId() == R.id.tv_complete) {//完成
            if (mIsMultiple) {
                if (mMultipleListener != null) {
                    // The listener receives mSelectData itself, not a copy.
                    mMultipleListener.onSelect(mSelectData);
                }
            } else {
                if (mSingleListener != null) {
                    // Single mode reports the one pick, or null when nothing is picked.
                    mSingleListener.onSelect(mSelectData.size() == 0 ? null : mSelectData.get(0));
                }
            }
        }
        dismiss();
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // A null crop type means the crop list, which arrives in one response, so load more is
        // off; any crop type switches to the paged breed list. The type must be set before the
        // dialog is shown, because this runs from onCreateView.
        if (mCropType == null) {
            mRefreshLayout.setEnableLoadMore(false);
            //作物列表
            getCrops();
        } else {
            //品种列表
            mRefreshLayout.setEnableLoadMore(true);
            getBreeds();
        }
    }

    /**
     * 加载作物数据
     */
    private void getCrops() {
        JSONObject params = new JSONObject();
        params.put("user_id", mUserId);
        // The crop request carries only the user id and token.
        params.put("token", mToken);
        ((BaseService) RetrofitClient.getApi()).getCrops("com.telnono.smartseed.AppUserCrop.list", params.toJSONString())
                .compose(RxHelper.rxSchedulerHelper(this))
                .compose(RxHelper.handleResult())
                .subscribe(new CommonSubscriber<List<CropBean>>() {
                    @Override
                    public void onSuccess(List<CropBean> cropBeans) {
                        // An empty crop list shows a toast and closes the dialog instead of
                        // showing an empty sheet.
                        if (cropBeans == null || cropBeans.size() == 0) {
                            ToastUtils.showShort("请先在服务中添加作物！");
                            dismiss();
                            return;
                        }
                        if (SelectCropDialog.this.mFilters != null) {
                            // Keeps only crops whose name equals some filter entry. A match jumps
                            // to the next crop, a crop is removed only after the last filter
                            // fails, and i-- makes up for the shift. For crops [A, B] and filters
                            // [B], A fails at j = 0, the last index, and is removed; B then sits
                            // at index 0 and is kept. An empty filter array keeps every crop,
                            // since the inner loop never runs.
                            filter:
                            for (int i = 0; i < cropBeans.size(); i++) {
                                for (int j = 0; j < SelectCropDialog.this.mFilters.length; j++) {
                                    if (TextUtils.equals(cropBeans.get(i).getCropName(), SelectCropDialog.this.mFilters[j])) {
                                        continue filter;
                                    }
                                    // 不在过滤名单中的作物移除
                                    if (j == SelectCropDialog.this.mFilters.length - 1) {
                                        cropBeans.remove(i);
                                        i--;
                                    }
                                }
                            }
                        }
                        // Type 2 marks crop data for notifyData().
                        notifyData(2, cropBeans);
                    }

                    @Override
                    public void onError(BaseException e) {
                        dismiss();
                    }
                });
    }

    /**
     * Appends a page to mDataList and refreshes the total and the list. For type 1 (breeds) or
     * type 2 (crops), it scrolls to that list's stored position when something is picked and the
     * position lies within the loaded rows.
     */
    private void notifyData(int type, List list) {
        mDataList.addAll(list);
        mTvNum.setText(String.valueOf(getCount()));
        mRvCropList.getAdapter().notifyDataSetChanged();
        //进入到品种列表
        if (list.size() != 0 && mSelectData.size() > 0 && (mDataList.size() - 1 >= SPUtils.getInstance().getInt("BREED_SELECT_POSITION")) && type == 1) {
            // Reached only with a pick and a stored breed position inside the loaded rows, e.g.
            // position 12 needs at least 13 rows.
            mRvCropList.scrollToPosition(SPUtils.getInstance().getInt("BREED_SELECT_POSITION"));
            LogUtils.i("位置1" + "mSelectData数量" + mSelectData.size() + "=============" + "selectPos" + SPUtils.getInstance().getInt("SELECT_POSITION"));
        }
        //进入到作物列表时
        if (list.size() != 0 && mSelectData.size() > 0 && (mDataList.size() - 1 >= SPUtils.getInstance().getInt("CROPS_SELECT_POSITION")) && type == 2) {
            mRvCropList.scrollToPosition(SPUtils.getInstance().getInt("CROPS_SELECT_POSITION"));

        }
        LogUtils.i("位置2" + "mSelectData数量" + mSelectData.size() + "=============" + "selectPos" + SPUtils.getInstance().getInt("SELECT_POSITION") + "==========" + (mDataList.size() - 1));
    }


    /**
     * 加载品种数据
     */
    private void getBreeds() {

        if (mPageApi == null) {
            mPageApi = new PageApi(mUserId, mToken);
        }
        // The page size is set to 500 on every breed request.
        mPageApi.setSize(500);

        // Paging and identity fields come from PageApi's JSON, with crop_type added for the chosen
        // crop.
        JSONObject params = JSONObject.parseObject(mPageApi.toJson());
        params.put("crop_type", mCropType);

        ((BaseService) RetrofitClient.getApi()).getBreeds("com.telnono.smartseed.AppCropDetail.list", params.toJSONString())
                .compose(RxHelper.rxSchedulerHelper(this))
                .compose(RxHelper.handleResult())
                .subscribe(new CommonSubscriber<PageBean<CropBreedBean>>() {
                    @Override
                    public void onSuccess(PageBean<CropBreedBean> cropBreedBeanPageBean) {//作物里面的品种列表
                        // Ends the load-more spinner whether or not the page has rows.
                        mRefreshLayout.finishLoadMore();
                        List<CropBreedBean> list = cropBreedBeanPageBean.getList();
                        // An empty result closes the dialog only when PageApi does not report
                        // load-more; an empty later page just appends nothing.
                        if ((mPageApi != null && !mPageApi.isLoadMore()) && list.size() == 0) {
                            ToastUtils.showShort("请先在服务中添加品种！");
                            dismiss();
                            return;
                        }
                        //用已选中的实例替换品种列表中相同的品种
                        for (CropBase base : mSelectData) {
                            // Each loaded breed that equals a pick is swapped for the picked
                            // instance itself, so the row shows the pick's count and count changes
                            // land on the object held in mSelectData.
                            for (int i = 0; i < list.size(); i++) {
                                if (base.equals(list.get(i))) {
                                    list.remove(i);
                                    list.add(i, (CropBreedBean) base);
                                }

                            }
                        }
                        // Type 1 marks breed data for notifyData().
                        notifyData(1, list);
                    }

                    @Override
                    public void onError(BaseException e) {
                        dismiss();
                    }
                });
    }

    /**
     * 设置选中的品种(单选)
     */
    public SelectCropDialog setSelectData(CropBase breed) {
        // Replaces any earlier picks; null leaves the selection empty.
        mSelectData.clear();
        if (breed == null) {
            return this;
        }
        mSelectData.add(breed);
        return this;
    }

    /**
     * 设置选中的品种(多选)
     */
    public SelectCropDialog setSelectData(List<? extends CropBase> breeds) {
        mSelectData.clear();
        if (breeds == null) {
            return this;
        }
        // Items equal to one already added are skipped, so each is kept once, as its first
        // occurrence.
        for (CropBase bean : breeds) {
            if (!mSelectData.contains(bean)) {
                mSelectData.add(bean);
            }
        }
        return this;
    }

    /**
     * Names of crops to keep in the crop list; getCrops() applies them.
     */
    public SelectCropDialog filters(String[] filters) {
        this.mFilters = filters;
        return this;
    }


    public void show(FragmentActivity activity) {
        // Uses the simple class name as the fragment tag.
        show(activity.getSupportFragmentManager(), this.getClass().getSimpleName());
    }

    /**
     * 是否为多选模式
     */
    public SelectCropDialog setMultiple(boolean multiple) {
        // Leaves mMultipleMax as it is on this dialog.
        mIsMultiple = multiple;
        return this;
    }

    /**
     * Per dialog, so a max set on one dialog does not carry over to later dialogs that call only
     * setMultiple(boolean).
     */
    int mMultipleMax = Integer.MAX_VALUE;

    /**
     * 是否为多选模式
     */
    public SelectCropDialog setMultiple(boolean multiple, int max) {
        mIsMultiple = multiple;
        // max bounds the sum of item counts, not the number of picked items.
        mMultipleMax = max;
        return this;
    }

    public SelectCropDialog setCropName(String cropName) {
        this.mCropName = cropName;
        return this;
    }

    /**
     * 设置类型
     *
     * @param type 作物id
     */
    public SelectCropDialog setCropType(int type) {
        // Any value, 0 included, selects the breed list in loadData(), since only null means
        // crops.
        this.mCropType = type;
        return this;
    }


    //获取选中的品种信息的回调
    public SelectCropDialog setListener(SingleSelectListener listener) {
        this.mSingleListener = listener;
        return this;
    }

    public SelectCropDialog setMultipleListener(MultipleSelectListener listener) {
        this.mMultipleListener = listener;
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            // The context is kept for the layout manager and adapter built in initView().
            this.mContext = activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            this.mContext = context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; mView itself is kept.
        mBinder.unbind();
    }

    /**
     * Receives the single pick, or null when nothing is picked.
     */
    public interface SingleSelectListener<T> {
        void onSelect(T t);
    }

    /**
     * Receives the list of picks, each carrying its count.
     */
    public interface MultipleSelectListener<T> {
        void onSelect(List<T> t);
    }
}
