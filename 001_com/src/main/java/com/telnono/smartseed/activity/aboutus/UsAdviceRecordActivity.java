/*
 * Shows the user's submitted feedback records in a paged, selectable list and deletes the selected
 * ones on the server. onCreate binds the views, builds the list adapter in setupViews and fetches
 * the first page through loadAdvices. Pulling up to load more advances pageApi and fetches again,
 * appending to the shared advices list. advices is the one backing list for the outer adapter, so
 * every load, toggle and delete changes it and then notifies the adapter. Each row holds its own
 * grid of picture and video thumbnails, built once per recycled row view and refreshed on each
 * rebind.
 */
package com.telnono.smartseed.activity.aboutus;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telnono.common.base.AbstractRecycleViewAdapter;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.AdviceBean;
import com.telnono.smartseed.bean.PageBean;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.DelAdvice;
import com.telnono.smartseed.http.entity.PageApi;
import com.telnono.smartseed.view.PreviewImageOrVideoDialog;

import java.util.ArrayList;
import java.util.List;

public class UsAdviceRecordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.rv_advice_record)
    RecyclerView mRvAdviceRecord;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefresh;

    /**
     * Backing list handed to the outer adapter in setupViews; it must exist before loadAdvices'
     * callback runs, which holds because onCreate calls setupViews first.
     */
    private ArrayList<AdviceBean> advices;
    /**
     * Paging request state, created on the first load and then reused, so nextPage and prevPage
     * move the same cursor across requests.
     */
    private PageApi pageApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us_advice_record);
        ButterKnife.bind(this);
        setupViews();
        //默认第一次开启就从头加载
        loadAdvices();
    }

    /**
     * Posts pageApi as JSON to the feedback endpoint; the result comes back through the
     * SeedSubscriber callbacks, which either fill advices or step back a failed load-more.
     */
    private void loadAdvices() {
        if (pageApi == null) {
            pageApi = new PageApi();
        }
        ((BaseService) RetrofitClient.getApi()).getFeedback(pageApi.toJsonString()).compose(SeedRxHelper.<BaseResponse<PageBean<AdviceBean>>>rxSchedulerHelper(this))
                .compose(SeedRxHelper.<PageBean<AdviceBean>>seedHandleResult()).subscribe(new SeedSubscriber<PageBean<AdviceBean>>(mContext) {
            @Override
            public void onSuccess(PageBean<AdviceBean> data) {
                showAdvices(data);
            }

            public void showAdvices(PageBean<AdviceBean> pageBean) {
                List<AdviceBean> list = pageBean.getList();
                mRefresh.finishLoadMore();
                // When pageApi is not in load-more mode the list contents are replaced; otherwise
                // the new page is appended, so the row numbers shown in bindView keep counting
                // across pages.
                if (!pageApi.isLoadMore()) {
                    advices.clear();
                }
                advices.addAll(list);
                // Whole-list notify, because the list may have been cleared and refilled in one
                // step.
                mRvAdviceRecord.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more asks for the same page again next time.
                if (pageApi.isLoadMore()) {
                    pageApi.prevPage();
                }
                // mRefresh.finishLoadMore() runs on both the success and the error path, so the
                // layout gets the same call either way.
                mRefresh.finishLoadMore();
            }
        });

    }

    /**
     * 初始化视图数据
     */
    private void setupViews() {
        mTvTitle.setText(R.string.me_advice_record);
        mIvDate.setVisibility(View.INVISIBLE);
        // Created here before the adapter below captures it; loads and deletes change this same
        // instance and never reassign it.
        advices = new ArrayList<>();
        mRvAdviceRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvAdviceRecord.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds an 8 dp gap below every row and no other margins.
                outRect.set(0, 0, 0, SizeUtils.dp2px(8));
            }
        });
        mRvAdviceRecord.setAdapter(new AbstractRecycleViewAdapter<List<AdviceBean>>(this, advices) {

            @Override
            protected void bindView(View convertView, final int position) {
                TextView problemType = convertView.findViewById(R.id.tv_record_title);
                TextView tvRecordDate = convertView.findViewById(R.id.tv_record_date);
                TextView tvRecordContent = convertView.findViewById(R.id.tv_record_content);
                RecyclerView rvRecordImgs = convertView.findViewById(R.id.rv_record_imgs);
                TextView tvRecordTimes = convertView.findViewById(R.id.tv_record_times);
                TextView tvRecordContact = convertView.findViewById(R.id.tv_record_contact);
                TextView tvProblemStatus = convertView.findViewById(R.id.mTvProblemStatus);
                CheckBox checkBox = convertView.findViewById(R.id.cb_record_check);
                AdviceBean adviceBean = advices.get(position);
                Resources res = getResources();
                checkBox.setChecked(adviceBean.isSelected());
                // The title is the 1-based row number plus the type label picked by feedbackType
                // from the advice_type array; for example, position 0 with feedbackType 2 gives
                // "1." followed by the third label. A type outside the array's range throws.
                problemType.setText(String.format("%d.%s", position + 1, res.getStringArray(R.array.advice_type)[adviceBean.getFeedbackType()]));
                tvRecordContent.setText(adviceBean.getContent());
                tvRecordDate.setText(adviceBean.getCreateTime());
                // showRate indexes advice_rate the same way, and the label is inserted into
                // show_rate_format.
                tvRecordTimes.setText(getString(R.string.show_rate_format, res.getStringArray(R.array.advice_rate)[adviceBean.getShowRate()]));
                tvRecordContact.setText(getString(R.string.contact_format, adviceBean.getMobileEmail()));
                // Pictures come first and videos after them, so the thumbnail grid and the preview
                // dialog both see them in that order.
                List<String> images = new ArrayList<>();
                images.addAll(adviceBean.getPicUrls());
                images.addAll(adviceBean.getVideoUrls());
                setupImages(rvRecordImgs, images);
                // Only state 1 counts as unsolved; any other value is shown as solved, in the
                // other color.
                if (adviceBean.getFeedbackState() == 1) {
                    tvProblemStatus.setText(getString(R.string.to_be_solved));
                    tvProblemStatus.setTextColor(UsAdviceRecordActivity.this.getResources().getColor(R.color.text_ff9));
                } else {
                    tvProblemStatus.setText(getString(R.string.solved));
                    tvProblemStatus.setTextColor(UsAdviceRecordActivity.this.getResources().getColor(R.color.text_2b7));
                }
                // The listener is set on every bind so that it captures the current position of
                // this recycled view.
                checkBox.setOnClickListener(v -> toggleSelected(position, v));
            }

            // Flips the stored selection and rebinds the row, so bindView's setChecked brings the
            // checkbox in line with the bean.
            private void toggleSelected(int position, View v) {
                AdviceBean adviceBean = advices.get(position);
                adviceBean.setSelected(!adviceBean.isSelected());
                notifyItemChanged(position);
            }

            // Tapping anywhere on the row toggles selection in the same way as the checkbox.
            @Override
            protected void onItemClick(View v, int position) {
                AdviceBean adviceBean = advices.get(position);
                adviceBean.setSelected(!adviceBean.isSelected());
                notifyItemChanged(position);
            }

            @Override
            public int getLayoutId() {
                return R.layout.adapter_advice_record;
            }
        });

        // Load-more is the only paging trigger set up here.
        mRefresh.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
    }

    /**
     * nextPage runs before the request so the server is asked for the following page. This relies
     * on pageApi already existing, which the initial loadAdvices call in onCreate ensures.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        pageApi.nextPage();
        loadAdvices();
    }

    /**
     * 设置图片
     */
    private void setupImages(RecyclerView rvRecordImgs, List<String> imageUrls) {
        // Row views are recycled, so a row that already has a thumbnail adapter swaps in the new
        // URLs instead of getting a second adapter.
        if (rvRecordImgs.getAdapter() != null) {
            ((AbstractRecycleViewAdapter) rvRecordImgs.getAdapter()).notifyData(imageUrls);
        } else {
            // Four thumbnails per line.
            rvRecordImgs.setLayoutManager(new GridLayoutManager(mContext, 4));
            rvRecordImgs.setAdapter(new AbstractRecycleViewAdapter<List<String>>(mContext, imageUrls) {

                @Override
                protected void onItemClick(View v, int position) {
                    // Any thumbnail opens the preview with the record's whole URL list, not just
                    // the tapped item.
                    PreviewImageOrVideoDialog.showImages(getSupportFragmentManager(), (ArrayList<String>) mDatas);
                }

                @Override
                protected void bindView(View convertView, int position) {
                    ImageView imageView = convertView.findViewById(R.id.iv_advice_item);
                    // The placeholder drawable is shown until Glide has loaded the URL.
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_placeholder);
                    Glide.with(UsAdviceRecordActivity.this.mContext).load(mDatas.get(position)).apply(options).into(imageView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.adapter_advice_pic;
                }
            });
        }
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    /**
     * 删除选中的记录
     */
    @OnClick({R.id.iv_date, R.id.tv_record_del})
    void onDel() {
        // With an empty list there is nothing to delete and no request is sent.
        if (advices.size() == 0) {
            return;
        }
        // Collects the ids of selected records as a comma-separated string; for example, selected
        // ids 3 and 7 give "3,7,".
        StringBuilder stringBuilder = new StringBuilder();
        for (AdviceBean advice : advices) {
            if (advice.isSelected()) {
                stringBuilder.append(advice.getId());
                stringBuilder.append(",");
            }
        }
        // An empty builder means no row is selected, so the user is asked to pick one and no
        // request is sent.
        if (TextUtils.isEmpty(stringBuilder)) {
            ToastUtils.showShort(R.string.select_delete_item);
            return;
        }
        // Drops the trailing comma, turning "3,7," into "3,7", before the ids are sent as JSON.
        DelAdvice delAdvice = new DelAdvice(stringBuilder.substring(0, stringBuilder.length() - 1));
        ((BaseService) RetrofitClient.getApi()).delFeedBack(new Gson().toJson(delAdvice)).compose(SeedRxHelper.rxSchedulerHelper())
                .compose(SeedRxHelper.handleResultCode()).subscribe(new SeedSubscriber<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse data) {
                removeDeletedAdvices(data);
            }

            // On success, removes from advices every record still marked selected, then refreshes
            // the whole list.
            public void removeDeletedAdvices(BaseResponse baseResponse) {
                for (int i = 0; i < advices.size(); i++) {
                    AdviceBean adviceBean = advices.get(i);
                    if (adviceBean.isSelected()) {
                        advices.remove(i);
                        // Steps back after a removal so the element that shifted into index i is
                        // checked too. For selected items at 1 and 2, removing index 1 moves the
                        // second item to index 1, and the next pass looks at it again.
                        i--;
                    }
                }
                //更新列表
                mRvAdviceRecord.getAdapter().notifyDataSetChanged();
            }
        });


    }
}
