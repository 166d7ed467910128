/*
 * Searches seed-count records by breed name and shows them in a pageable list. A PageApi built
 * from the intent's user_id and token holds the keyword and page state, and its JSON is sent
 * through BaseService.getSeedCountDatas. A search starts from the keyboard's search action, a tap
 * on the box's right-hand drawable, pull-to-refresh (which resets paging first) or load-more
 * (which advances a page first). Results land in mList, which backs the RecyclerView adapter.
 * textChange resets paging on every edit, and the error path steps a failed load-more back one
 * page.
 */
package com.telnono.smart.seedcount.activity;

import android.annotation.SuppressLint;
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
import com.telnono.common.base.AbstractRecycleViewAdapter;
import com.telnono.common.helper.RxHelper;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smart.common.activity.BaseActivity;
import com.telnono.smart.common.bean.PageBean;
import com.telnono.smart.common.bean.SeedCountBean;
import com.telnono.smart.common.common.CommonSubscriber;
import com.telnono.smart.common.http.BaseService;
import com.telnono.smart.common.http.PageApi;
import com.telnono.smart.common.view.CenterCropCornersTransform;
import com.telnono.smart.seedcount.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_search_list)
    RecyclerView mRvSearchList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    /**
     * Filled in place by search(); bindView reads each row's name, count and date from it by
     * position.
     */
    private List<SeedCountBean> mList;
    /**
     * Holds the keyword and page state between calls; reset, nextPage and prevPage move the page,
     * and toJson builds the request body.
     */
    private PageApi mSearchApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Panning keeps the layout size when the keyboard opens, and the visible state shows the
        // keyboard as the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_search);
        // Binding must come before initView, because initView uses the bound fields straight away.
        ButterKnife.bind(this);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        String userId = getIntent().getStringExtra("user_id");
        String token = getIntent().getStringExtra("token");
        mSearchApi = new PageApi(userId, token);

        mEtSearch.requestFocus();
        // Returning false even after a search leaves the action to the default editor handling as
        // well.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                this.search();
            }
            return false;
        });

        // Tapping the right-hand drawable of the search box triggers a search
        mEtSearch.setOnTouchListener((v, event) -> {
            // getCompoundDrawables returns left, top, right and bottom, so index 2 is the
            // right-hand drawable; without one, touches are not handled here.
            Drawable drawableRight = mEtSearch.getCompoundDrawables()[2];
            if (drawableRight == null || event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // A tap counts when its x lies past the drawable's left edge. For example, with width
            // 600, right padding 20 and a 48-wide drawable, any ACTION_UP at x > 532 searches and
            // is consumed.
            if (event.getX() > v.getWidth() - v.getPaddingRight() - drawableRight.getIntrinsicWidth()) {
                this.search();
                KeyboardUtils.hideSoftInput(this);
                return true;
            }
            return false;
        });

        // reset makes the next response replace the list rather than append to it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mSearchApi.reset();
            search();
        });

        // The page is advanced before the request; onError moves it back if this load fails.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mSearchApi.nextPage();
            this.search();
        });

        mList = new ArrayList<>();
        mRvSearchList.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchList.setAdapter(new AbstractRecycleViewAdapter<List<SeedCountBean>>(this, mList) {
            @Override
            public int getLayoutId() {
                return R.layout.adapter_search_item;
            }

            @Override
            protected void bindView(View view, int position) {
                ImageView ivIcon = view.findViewById(R.id.iv_history_icon);
                TextView tvName = view.findViewById(R.id.tv_history_name);
                TextView tvResult = view.findViewById(R.id.tv_history_result);
                TextView tvTime = view.findViewById(R.id.tv_history_time);
                final SeedCountBean bean = SearchActivity.this.mList.get(position);
                tvName.setText(bean.getBreedName());
                tvResult.setText(mContext.getString(R.string.seed_count_format, bean.getSeedCount()));
                tvTime.setText(mContext.getString(R.string.measure_date, bean.getCreateTime()));
                // Each thumbnail is center-cropped with rounded corners and shows the seed
                // placeholder until the image loads.
                RequestOptions requestOptions = new RequestOptions()
                        .transform(new CenterCropCornersTransform(10))
                        .placeholder(R.drawable.img_seed_placeholder);
                Glide.with(mContext)
                        .load(mDatas.get(position).getPicUrl())
                        .apply(requestOptions)
                        .into(ivIcon);
            }
        });
    }

    /**
     * A new keyword starts from the first page.
     * Refresh and load-more are off while the box is empty, so gestures cannot start an empty
     * search. Whitespace-only text still enables them; search() trims it and rejects it.
     */
    @OnTextChanged(R.id.et_search)
    void textChange(Editable editable) {
        String keyWord = editable.toString();
        mSearchApi.reset();
        // The clear icon shows only when the box holds any text, whitespace included.
        mIvClear.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
        mRefreshLayout.setEnableLoadMore(!TextUtils.isEmpty(keyWord));
        mRefreshLayout.setEnableRefresh(!TextUtils.isEmpty(keyWord));
    }

    private void search() {
        // Trimming means a box holding only spaces is rejected here, even though textChange
        // enabled refresh and load-more for it.
        String keyWord = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showShort("请输入搜索内容");
            // Both finish calls are made so that whichever gesture started this search stops its
            // indicator.
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
            return;
        }
        // The trimmed keyword is stored on mSearchApi, so the JSON sent carries it along with the
        // current page.
        mSearchApi.setBreedName(keyWord);
        ((BaseService) RetrofitClient.getApi()).getSeedCountDatas(mSearchApi.toJson())
                .compose(RxHelper.rxSchedulerHelper(this))
                .compose(RxHelper.handleResult())
                .subscribe(new CommonSubscriber<PageBean<SeedCountBean>>() {
                    @Override
                    public void onSuccess(PageBean<SeedCountBean> bean) {
                        // A first-page response replaces the rows, and a load-more response
                        // appends. For example, 10 rows followed by a load-more returning 10
                        // leaves 20.
                        if (!mSearchApi.isLoadMore()) {
                            mList.clear();
                        }
                        mList.addAll(bean.getList());
                        // The whole list is redrawn because rows may have been cleared as well as
                        // added.
                        mRvSearchList.getAdapter().notifyDataSetChanged();
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling still runs before paging is
                        // adjusted.
                        super.onError(e);
                        // A failed load-more asks for the same page again next time.
                        if (mSearchApi.isLoadMore()) {
                            mSearchApi.prevPage();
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
        // Setting null text fires textChange, which hides this icon and turns off refresh and
        // load-more; rows already shown stay in the list.
        mEtSearch.setText(null);
    }
}
