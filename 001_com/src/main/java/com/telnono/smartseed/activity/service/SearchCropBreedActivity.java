/*
 * Lets the user search the breeds of one crop type by name and page through the results in a
 * pull-to-refresh list. A CropSearchApi holds the query and paging state. textChange and
 * pull-to-refresh call reset on it, and pull-up calls nextPage; both gestures then call search.
 * search posts the JSON form of the query and either replaces or appends rows depending on
 * isLoadMore. Tapping a row opens CropDetailActivity with the chosen breed.
 */
package com.telnono.smartseed.activity.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telnono.common.base.AbstractRecycleViewAdapter;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.CropBreedBean;
import com.telnono.smartseed.bean.PageBean;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.CropSearchApi;
import com.telnono.smartseed.view.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class SearchCropBreedActivity extends BaseActivity {


    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_search_list)
    RecyclerView mRvSearchList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    //搜索接口参数
    private CropSearchApi searchApi;
    /**
     * Cleared and refilled in place by the search handler, after which the adapter is told to
     * redraw.
     */
    private ArrayList<CropBreedBean> breeds;
    /**
     * Taken from the "crop_type" extra, or -1 when the extra is absent; it is copied into the
     * search parameters once.
     */
    private int cropType;
    /**
     * Image URL shown beside every row; when it is empty or missing, the row icon is hidden
     * instead.
     */
    private String cropIcon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //打开页面时弹出键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_search_crop_breed);
        ButterKnife.bind(this);
        initViews();

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        cropType = getIntent().getIntExtra("crop_type", -1);
        cropIcon = getIntent().getStringExtra("KEY_CROP_ICON");
        searchApi = new CropSearchApi();
        searchApi.setCropType(cropType);
        mEtSearch.requestFocus();
        // Only the keyboard's search action triggers a query; returning false leaves the action to
        // the editor's default handling as well.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return false;
        });
        //EditText中图标的点击事件
        mEtSearch.setOnTouchListener((view, event) -> {
            //图片按左上右下的顺序返回，下标2为右边的图片
            Drawable drawable = mEtSearch.getCompoundDrawables()[2];
            //如果右边没有图片，不再处理
            if (drawable == null)
                return false;
            //如果不是抬起事件，不再处理
            if (event.getAction() != MotionEvent.ACTION_UP)
                return false;
            // Hit test for the right-hand icon, using x relative to the view; e.g. width 600,
            // right padding 20 and icon width 48 count any release past x=532.
            if (event.getX() > view.getWidth() - view.getPaddingRight() - drawable.getIntrinsicWidth()) {
                //执行搜索事件
                search();
                KeyboardUtils.hideSoftInput(SearchCropBreedActivity.this);
                // Returning true consumes the touch so the EditText does not also treat it as a
                // cursor tap.
                return true;
            }
            return false;
        });
        // Both gestures end in search, whose callbacks close whichever indicator is running.
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);

        breeds = new ArrayList<>();
        mRvSearchList.setLayoutManager(new LinearLayoutManager(context));
        mRvSearchList.setAdapter(new AbstractRecycleViewAdapter<List<CropBreedBean>>(context, breeds) {
            @Override
            public int getLayoutId() {
                return R.layout.adapter_search_item;
            }

            @Override
            protected void bindView(View view, int position) {
                TextView textView = view.findViewById(R.id.tv_breed_name);
                ImageView imageView = view.findViewById(R.id.iv_breed_icon);
                textView.setText(mDatas.get(position).getBreedName());
                // With no icon URL the image view is hidden rather than loaded.
                if (TextUtils.isEmpty(cropIcon))
                    imageView.setVisibility(View.GONE);
                else
                    Glide.with(mContext)
                            .load(cropIcon)
                            .apply(new RequestOptions()
                                    .transform(new RoundedCornersTransformation(10))
                                    .placeholder(R.drawable.ic_placeholder))
                            .into(imageView);
            }

            @Override
            protected void onItemClick(View view, int position) {
                // Opens the detail page for the tapped row, carrying the whole bean under
                // KEY_CROP_BREED.
                Intent intent = new Intent(mContext, CropDetailActivity.class);
                intent.putExtra("KEY_CROP_BREED", mDatas.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout layout) {
        // Refresh resets the paging state before querying; the result handler then chooses replace
        // or append from searchApi.isLoadMore().
        searchApi.reset();
        search();
    }

    /**
     * 上拉加载
     */
    private void onLoadMore(RefreshLayout layout) {
        // The page is advanced before the request; if the request fails, onError steps it back
        // with prevPage so the next pull asks for the same page again.
        searchApi.nextPage();
        search();
    }

    /**
     * 输入框文本监听，用于隐藏或显示清理按钮. A new keyword starts from the first page.
     */
    @OnTextChanged(R.id.et_search)
    void textChange(Editable text) {
        String keyword = text.toString();
        // Runs on every edit, including the clear button's setText(null), before any search is
        // made with the new text.
        searchApi.reset();
        //输入框不为空时显示清理按钮
        mIvClear.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        // Pull gestures are disabled while the box is empty, since search would only show a toast
        // and stop.
        mRefreshLayout.setEnableRefresh(!TextUtils.isEmpty(keyword));
        mRefreshLayout.setEnableLoadMore(!TextUtils.isEmpty(keyword));
    }

    /**
     * 执行搜索
     */
    private void search() {
        // Trimmed, so text made only of spaces counts as empty.
        String text = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)){
            ToastUtils.showShort("请输入搜索内容");
            // Both indicators are finished because search can start from either gesture or from
            // the keyboard.
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
            return;
        }
        // The breed name comes from the text at search time, not from the text when reset last
        // ran.
        searchApi.setBreedName(text);
        ((BaseService) RetrofitClient.getApi())
                .searchCropBreed(searchApi.toJsonString())
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        // Casts the payload to a page of breeds; any other payload type throws a
                        // ClassCastException here.
                        onResult((PageBean<CropBreedBean>) o);
                    }

                    public void onResult(PageBean<CropBreedBean> pageBean) {
                        List<CropBreedBean> subList = pageBean.getList();
                        // On a first-page load the old rows are dropped; an empty first page also
                        // shows a toast, while an empty later page appends nothing and keeps the
                        // rows already shown.
                        if (!searchApi.isLoadMore()) {
                            breeds.clear();
                            //是否加载更多的标识，false：第一次加载，true：加载更多，需要判断加载的数据是否为空，否则在加载更多的时候，没有数据，原来的也显示不了
                            if (subList == null || subList.size() == 0) {
                                ToastUtils.showShort("无更多数据");
                            }
                        }
                        // A null list is treated like an empty one, so the redraw and the
                        // indicator calls still run.
                        if (subList != null) {
                            breeds.addAll(subList);
                        }
                        mRvSearchList.getAdapter().notifyDataSetChanged();
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the page advance made by onLoadMore; a failed first-page load
                        // leaves the paging state unchanged.
                        if (searchApi.isLoadMore()) {
                            searchApi.prevPage();
                        }
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }


    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.iv_clear)
    void clear() {
        //点击清理按键，清空搜索输入框
        mEtSearch.setText(null);
    }
}
