/*
 * Shows one device type's purchase page: a banner of its video and pictures, descriptive texts,
 * recommended products, a paged and filtered list of user comments, and a dialog for choosing how
 * to buy. onCreate binds views, wires adapters and listeners, then fires five independent network
 * requests. Each request's success handler fills fields and views when it arrives. The comment
 * list, the selected buy way and the stored hotline number are state shared between those handlers
 * and the click handlers. The intent extras DEV_TYPE_ID, DEV_TYPE and DEV_NAME drive what is
 * requested and shown.
 */
package com.telnono.smartseed.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telnono.common.base.AbstractRecycleViewAdapter;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.activity.banner.BannerPagerAdapter;
import com.telnono.smartseed.activity.banner.PageIndicator;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.BuyWayBean;
import com.telnono.smartseed.bean.ModeDetailsBean;
import com.telnono.smartseed.bean.PhoneBean;
import com.telnono.smartseed.bean.PicBannerBean;
import com.telnono.smartseed.bean.ProductCommentBean;
import com.telnono.smartseed.bean.RecommendProductBean;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.HttpAction;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.BaseApi;
import com.telnono.smartseed.http.entity.BuyDetailsApi;
import com.telnono.smartseed.http.entity.BuyWayApi;
import com.telnono.smartseed.http.entity.CommentApi;
import com.telnono.smartseed.http.entity.CommentPriaseApi;
import com.telnono.smartseed.http.entity.ContinueCommentApi;
import com.telnono.smartseed.view.NoTouchRecyclerView;
import com.telnono.smartseed.view.PreviewImageOrVideoDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买详情
 */
public class BuyDetailsActivity extends BaseActivity {

  @BindView(R.id.mTvName)
  TextView mTvName;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.mRVComment)
  RecyclerView mRVComment;
  @BindView(R.id.mRgCommentType)
  RadioGroup mRgCommentType;
  @BindView(R.id.mTvComAll)
  RadioButton mTvComAll;
  @BindView(R.id.mTvComGood)
  RadioButton mTvComGood;
  @BindView(R.id.mTvComVoide)
  RadioButton mTvComVoide;
  @BindView(R.id.mRvRecommendPro)
  RecyclerView mRvRecommendPro;
  @BindView(R.id.mTvScenarios)
  TextView mTvScenarios;
  @BindView(R.id.mTvMeasurementParam)
  TextView mTvMeasurementParam;
  @BindView(R.id.mTvFeature)
  TextView mTvFeature;
  @BindView(R.id.mBanner)
  ViewPager mViewpager;
  @BindView(R.id.del)
  LinearLayout del;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout mRefresh;
  @BindView(R.id.mTvAll)
  TextView mTvAll;
  @BindView(R.id.mTvApplyBuy)
  TextView mTvApplyBuy;
  @BindView(R.id.mTvReplace)
  TextView mTvReplace;
  @BindView(R.id.nestedScrollView)
  NestedScrollView nestedScrollView;
  @BindView(R.id.mTvUserComment)
  TextView mTvUserComment;

  /**
   * Buy ways whose type is "1" (year cost). loadBuyWays appends to this list without clearing it,
   * and the dialog adapter reads it, so it must be created in setupViews before any reply arrives.
   */
  private List<BuyWayBean> yearCostWays;
  private RecyclerView yearCostList;
  private ConstraintLayout oneBuyLayout;
  private TextView oneBuyUnit;
  private TextView oneBuyPresent;
  private TextView oneBuyPrice;
  /**
   * The last buy way whose type is not "1". When it stays null, the dialog hides the one-time
   * option.
   */
  private BuyWayBean oneBuyWay;
  /**
   * True while the one-time option is the chosen one. It decides which activity OK opens.
   */
  private boolean oneBuySelected;
  /**
   * Id of the currently chosen buy way, passed as the "way_id" extra. It is set by the
   * preselection in loadBuyWays and by each tap in the dialog.
   */
  private String buyWayId;
  /**
   * Banner entries in display order: at most one video (tag "1"), then every picture (tag "2").
   */
  List<PicBannerBean> banners = new ArrayList<>();
  private PageIndicator dotIndicator;
  /**
   * Pages handed to BannerPagerAdapter, one view per banner entry, kept in the same order as
   * banners.
   */
  private List<View> bannerViews = new ArrayList<>();
  /**
   * Every comment loaded so far for the current filter, across all pages. The comment rows index
   * into this list.
   */
  private List<ProductCommentBean.CommentList> comments;
  /**
   * The list the comment adapter holds. It is always a prefix of comments (the first two, or all
   * of them), so a row position is also a valid index into comments.
   */
  private List<ProductCommentBean.CommentList> showComments;
  String videoUrl = "http://vfx.mtime.cn/Video/2019/03/09/mp4/190309153658147087.mp4";
  /**
   * Request object that carries the filter and the paging state. It is replaced on each refresh
   * and advanced by loadNextPage.
   */
  private CommentApi commentApi;
  /**
   * Comment filter: 0 is all, 1 is good comments (commentLevel "1"), 2 is video comments (isVideo
   * "1").
   */
  private int commentLevelType = 0;
  private List<RecommendProductBean> recommendProducts;
  private ModeDetailsBean modeDetails;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_buy_details);
    ButterKnife.bind(this);
    // Views and adapters must exist before the loads start, because their success handlers write
    // into these lists and views.
    setupViews();
    loadModeDetails();
    loadRecommendProducts();
    loadComments(true);
    loadBuyWays();
    loadConsumerHotline();
  }

  private void setupViews() {
    ConstraintLayout.LayoutParams layoutParams =
        (ConstraintLayout.LayoutParams) nestedScrollView.getLayoutParams();
    // Device type 2 hides the apply button and drops the scroll view's bottom margin. Other types
    // keep a 60dp margin so the button does not cover the last content.
    if (getIntent().getIntExtra("DEV_TYPE", 0) == 2) {
      mTvApplyBuy.setVisibility(View.GONE);
      layoutParams.bottomMargin = 0;
      nestedScrollView.setLayoutParams(layoutParams);
    } else {
      layoutParams.bottomMargin = ConvertUtils.dp2px(60.0f);
      nestedScrollView.setLayoutParams(layoutParams);
      mTvApplyBuy.setVisibility(View.VISIBLE);
    }
    yearCostWays = new ArrayList<>();
    comments = new ArrayList<>();
    showComments = new ArrayList<>();

    mRVComment.setLayoutManager(new LinearLayoutManager(this));
    // The adapter keeps the showComments reference, so later code changes that list in place and
    // calls notifyDataSetChanged instead of setting a new adapter.
    mRVComment.setAdapter(new AbstractRecycleViewAdapter<List<ProductCommentBean.CommentList>>(
        BuyDetailsActivity.this, showComments) {
      @Override
      protected void bindView(View itemView, int position) {

        RoundedImageView mIvHead = itemView.findViewById(R.id.mIvHead);
        TextView mTvProductName = itemView.findViewById(R.id.mTvProductName);
        TextView mTvPhone = itemView.findViewById(R.id.mTvPhone);
        TextView mTvBuyType = itemView.findViewById(R.id.mTvBuyType);
        TextView mTvContent = itemView.findViewById(R.id.mTvContent);
        RecyclerView mRvPic = itemView.findViewById(R.id.mRvPic);
        NoTouchRecyclerView mRvTwoComment = itemView.findViewById(R.id.mRvTwoComment);
        TextView mTvGreat = itemView.findViewById(R.id.mTvGreat);
        TextView mTvTwoCommendNum = itemView.findViewById(R.id.mTvTwoCommendNum);
        ImageView mIvGreat = itemView.findViewById(R.id.mIvGreat);
        TextView tvOneTime = itemView.findViewById(R.id.tv_one_time);
        // Data is read from comments at the row position. This is valid because showComments is a
        // prefix of comments.
        Glide.with(BuyDetailsActivity.this)
            .load(comments.get(position).getHeadUrl())
            .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_head_default)).into(mIvHead);
        mTvProductName.setText(getIntent().getStringExtra("DEV_NAME"));
        // Only an 11-character mobile is shown, with its middle four characters masked; for
        // example "12345678901" becomes "123****8901". Any other length shows an empty text.
        mTvPhone.setText(comments.get(position).getMobile().length() == 11 ? comments.get(position)
            .getMobile().substring(0, 3) + "****" + comments.get(position)
            .getMobile().substring(7, 11) : "");
        mTvContent.setText(comments.get(position).getCommentDetail());
        mTvGreat.setText(comments.get(position).getPraiseNum() + "");
        mTvTwoCommendNum.setText(comments.get(position).getChildCommon().size() + "");
        tvOneTime.setText(comments.get(position).getCreateTime());
        // An own value of 1 marks a comment this user has praised, and it picks the filled icon.
        if (comments.get(position).getOwn() == 1) {
          mIvGreat.setImageResource(R.drawable.ic_point_great);
        } else {
          mIvGreat.setImageResource(R.drawable.ic_great);
        }
        mIvGreat.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The count and icon change locally before the request is sent. Un-praising never goes
            // below zero: 5 becomes 4, while 0 stays 0.
            if (comments.get(position).getOwn() == 1) {
              comments.get(position).setOwn(0);
              mTvGreat.setText(
                  comments.get(position).getPraiseNum() > 0 ? (comments.get(position).getPraiseNum()
                      - 1) + "" : "0");
              comments.get(position)
                  .setPraiseNum(comments.get(position).getPraiseNum() > 0
                      ? (comments.get(position)
                            .getPraiseNum() - 1)
                      : 0);
              mIvGreat.setImageResource(R.drawable.ic_great);
              praiseComment(position, HttpAction.CANCEL_COMMENT_PRAISE);
            } else {
              comments.get(position).setOwn(1);
              mTvGreat.setText((comments.get(position).getPraiseNum() + 1) + "");
              comments.get(position)
                  .setPraiseNum(comments.get(position).getPraiseNum() + 1);
              mIvGreat.setImageResource(R.drawable.ic_point_great);
              praiseComment(position, HttpAction.COMMENT_PRAISE);
            }
          }
        });
        mTvTwoCommendNum.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Opens a bottom sheet for replying to this comment. The click listener is registered
            // only for mTvSend.
            com.liys.dialoglib.LDialog commentDialog =
                new com.liys.dialoglib.LDialog(BuyDetailsActivity.this, R.layout.dialog_commend);
            commentDialog.with()
                .setMaskValue(0.8f)
                .setGravity(Gravity.BOTTOM)
                .setBgColor(BuyDetailsActivity.this.getResources().getColor(R.color.transparent))
                .setWidthPX(ScreenUtils.getScreenWidth())
                .setAnimationsStyle(R.style.dialog_translate)
                .setOnClickListener((dialogView, dialog) -> {
                  EditText commentInput = (EditText) commentDialog.getView(R.id.mEtComment);
                  // A blank or whitespace-only reply shows a toast and keeps the dialog open.
                  // Otherwise the trimmed text is sent and the dialog closes; a successful send
                  // reloads the comments from the first page.
                  if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
                    ToastUtils.showShort(R.string.problem_comment_con);
                  } else {
                    continueComment(position, HttpAction.CONTINUE_COMMON,
                        commentInput.getText().toString()
                            .trim());
                    commentDialog.dismiss();
                  }
                }, new int[] { R.id.mTvSend })
                .show();
          }
        });
        mRvTwoComment.setLayoutManager(new LinearLayoutManager(BuyDetailsActivity.this));
        // A nested adapter is built on every bind over this comment's child replies. Its rows use
        // the same mobile masking as the parent rows.
        mRvTwoComment.setAdapter(new AbstractRecycleViewAdapter<List<ProductCommentBean.ChildCommon>>(
            BuyDetailsActivity.this, comments.get(position).getChildCommon()) {
          @Override
          protected void bindView(View itemView, int replyPosition) {
            ProductCommentBean.ChildCommon childCommon =
                comments.get(position).getChildCommon().get(replyPosition);
            RoundedImageView mIvHead = itemView.findViewById(R.id.mIvTwoHead);
            TextView mTvPhone = itemView.findViewById(R.id.mTvTwoPhone);
            TextView mTvContent = itemView.findViewById(R.id.mTvTwoCon);
            TextView tvTwoDate = itemView.findViewById(R.id.tv_two_time);

            Glide.with(BuyDetailsActivity.this)
                .load(childCommon.getHeadUrl())
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_head_default)).into(mIvHead);
            mTvPhone.setText(childCommon.getMobile().length() == 11 ? childCommon.getMobile()
                .substring(0, 3) + "****" + childCommon.getMobile()
                .substring(7, 11) : "");
            mTvContent.setText(childCommon.getCommentDetail());
            tvTwoDate.setText(childCommon.getCreateTime());
          }

          @Override
          public int getLayoutId() {

            return R.layout.adapter_two_comment;
          }
        });
        // Videos are listed before pictures in one list, laid out below in a five-column grid.
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < comments.get(position).getVideoUrls().size(); i++) {
          images.add(comments.get(position).getVideoUrls().get(i));
        }
        for (int i = 0; i < comments.get(position).getPicUrls().size(); i++) {
          images.add(comments.get(position).getPicUrls().get(i));
        }
        mRvPic.setLayoutManager(new GridLayoutManager(BuyDetailsActivity.this, 5));
        mRvPic.setAdapter(new AbstractRecycleViewAdapter<List<String>>(BuyDetailsActivity.this,
            images) {
          @Override
          protected void bindView(View itemView, int picPosition) {
            ImageView mIvPic = itemView.findViewById(R.id.mIvPic);
            Glide.with(BuyDetailsActivity.this).load(images.get(picPosition)).into(mIvPic);
          }

          @Override
          protected void onItemClick(View itemView, int picPosition) {
            // Any tap opens the preview with the whole list, whichever item was tapped.
            PreviewImageOrVideoDialog.showImages(getSupportFragmentManager(), images);
          }

          @Override
          public int getLayoutId() {
            return R.layout.adapter_comment_pic;
          }
        });
      }

      @Override
      public int getLayoutId() {
        return R.layout.adapter_commend;
      }
    });
    // Pulling up for more loads the next comment page and keeps the current filter.
    mRefresh.setOnLoadMoreListener(refresh -> loadNextPage(refresh));
    mRgCommentType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Each filter button stores its type and reloads from the first page. Ids not listed leave
        // the filter unchanged.
        switch (id) {
          case R.id.mTvComAll:
            commentLevelType = 0;
            loadComments(true);
            break;
          case R.id.mTvComGood:
            commentLevelType = 1;
            loadComments(true);
            break;
          case R.id.mTvComVoide:
            commentLevelType = 2;
            loadComments(true);
            break;
        }
      }
    });
  }

  private void loadNextPage(RefreshLayout refresh) {
    // The page is advanced before the request. If the request fails, the error handler in
    // loadComments steps it back.
    commentApi.nextPage();
    loadComments(false);
  }

  private void loadModeDetails() {
    BuyDetailsApi request = new BuyDetailsApi();
    // A missing DEV_TYPE_ID extra sends 0.
    request.setDevTypeId(getIntent().getIntExtra("DEV_TYPE_ID", 0));
    ((BaseService) RetrofitClient.getApi()).getModeDetails(request.toJsonString())
        .compose(SeedRxHelper.rxSchedulerHelper(this))
        .compose(SeedRxHelper.seedHandleResult())
        .subscribe(new SeedSubscriber<ModeDetailsBean>(mContext) {
          @Override
          public void onSuccess(ModeDetailsBean modeDetailsBean) {
            // The reply fills the title, banner and description texts through showModeDetails.
            handleModeDetails(modeDetailsBean);
          }

          private void handleModeDetails(ModeDetailsBean modeDetailsBean) {
            showModeDetails(modeDetailsBean);
          }
        });
  }

  private void praiseComment(int position, String type) {
    CommentPriaseApi request = new CommentPriaseApi();
    // The comment is picked by position in comments, the same index the row was bound with. type
    // chooses between praise and cancelling a praise.
    request.setCommentId(comments.get(position).getUserCommentId());
    ((BaseService) RetrofitClient.getApi()).operateCropBreed(type, request.toJsonString())
        .compose(SeedRxHelper.rxSchedulerHelper(this))
        .compose(SeedRxHelper.handleResultCode())
        .subscribe(new SeedSubscriber<BaseResponse>(mContext) {
          // The reply is ignored; the count was already changed locally before the request.
          @Override public void onSuccess(BaseResponse baseResponse) {
            handleResponse(baseResponse);
          }

          private void handleResponse(BaseResponse baseResponse) {
          }
        });
  }

  private void continueComment(int position, String type, String content) {
    ContinueCommentApi request = new ContinueCommentApi();
    // Sends the reply text against the parent comment's id, using the same endpoint as praising
    // with a different action type.
    request.setUserCommentId(comments.get(position).getUserCommentId());
    request.setCommentDetail(content);
    ((BaseService) RetrofitClient.getApi()).operateCropBreed(type, request.toJsonString())
        .compose(SeedRxHelper.rxSchedulerHelper(this))
        .compose(SeedRxHelper.handleResultCode())
        .subscribe(new SeedSubscriber<BaseResponse>(mContext) {
          @Override public void onSuccess(BaseResponse baseResponse) {
            handleResponse(baseResponse);
          }

          private void handleResponse(BaseResponse baseResponse) {
            // A successful reply reloads from the first page so the new child reply appears.
            loadComments(true);
          }
        });
  }

  private void loadRecommendProducts() {
    BaseApi request = new BaseApi();
    ((BaseService) RetrofitClient.getApi()).getRecommendPro(request.toJsonString())
        .compose(SeedRxHelper.rxSchedulerHelper(this))
        .compose(SeedRxHelper.seedHandleResult())
        .subscribe(new SeedSubscriber<List<RecommendProductBean>>(mContext) {
          @Override
          public void onSuccess(List<RecommendProductBean> recommendProductBeans) {
            handleRecommend(recommendProductBeans);
          }

          private void handleRecommend(List<RecommendProductBean> recommendProductBeans) {
            // A new list replaces the old one, and a horizontal adapter is built only after the
            // reply arrives.
            recommendProducts = new ArrayList<>();
            recommendProducts.addAll(recommendProductBeans);
            mRvRecommendPro.setLayoutManager(
                new LinearLayoutManager(BuyDetailsActivity.this, LinearLayoutManager.HORIZONTAL,
                    false));
            mRvRecommendPro.setAdapter(
                new AbstractRecycleViewAdapter<List<RecommendProductBean>>(BuyDetailsActivity.this,
                    recommendProducts) {
                  @Override protected void bindView(View itemView, int position) {
                    ImageView mIvProcuctPic = itemView.findViewById(R.id.mIvProcuctPic);
                    TextView mTvName = itemView.findViewById(R.id.mTvName);
                    TextView mTvPrice = itemView.findViewById(R.id.mTvPrice);
                    Glide.with(BuyDetailsActivity.this)
                        .load(recommendProducts.get(position).getPicUrl())
                        .into(mIvProcuctPic);
                    mTvName.setText(recommendProducts.get(position).getTitle());
                    mTvPrice.setText(recommendProducts.get(position).getPrice());
                  }

                  // Tapping a product opens its link in WebViewActivity, titled with the product
                  // title.
                  @Override protected void onItemClick(View itemView, int position) {
                    WebViewActivity.start(BuyDetailsActivity.this,
                        recommendProducts.get(position).getLinkUrl(),
                        recommendProducts.get(position).getTitle());
                  }

                  @Override public int getLayoutId() {
                    return R.layout.adapter_recommend_product;
                  }
                });
          }
        });
  }

  private void loadConsumerHotline() {
    BaseApi request = new BaseApi();
    ((BaseService) RetrofitClient.getApi()).getPhone(request.toJsonString())
        .compose(SeedRxHelper.rxSchedulerHelper(this))
        .compose(SeedRxHelper.seedHandleResult())
        .subscribe(new SeedSubscriber<List<PhoneBean>>(null) {
          @Override
          public void onSuccess(List<PhoneBean> phoneBeans) {
            handleHotline(phoneBeans);
          }

          private void handleHotline(List<PhoneBean> phoneBeans) {
            // Only the first number is stored. An empty reply leaves any number stored earlier in
            // place. The dial buttons read this key.
            if (phoneBeans.size() > 0) {
              SPUtils.getInstance().put("CONSUMER_HOTLINE", phoneBeans.get(0).getMobile());
            }
          }
        });
  }

  private void loadComments(boolean refresh) {
    // A fresh CommentApi is made on the first call and on every refresh, so paging starts over. A
    // load-more keeps the advanced object.
    if (commentApi == null || refresh) {
      commentApi = new CommentApi();
    }
    commentApi.setDevTypeId(getIntent().getIntExtra("DEV_TYPE_ID", 0));
    // Maps the filter to the two request fields; for example, filter 2 sends commentLevel "" and
    // isVideo "1".
    switch (commentLevelType) {
      case 0:
        commentApi.setCommentLevel("");
        commentApi.setIsVideo("");
        break;
      case 1:
        commentApi.setCommentLevel("1");
        commentApi.setIsVideo("");
        break;
      case 2:
        commentApi.setCommentLevel("");
        commentApi.setIsVideo("1");
        break;
    }
    ((BaseService) RetrofitClient.getApi()).getComment(commentApi.toJsonString())
        .compose(SeedRxHelper.rxSchedulerHelper(this))
        .compose(SeedRxHelper.seedHandleResult())
        .subscribe(new SeedSubscriber<ProductCommentBean>(null) {
          @Override
          public void onSuccess(ProductCommentBean productCommentBean) {
            handleComments(productCommentBean);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            // On failure, a load-more is rolled back one page so the next pull asks for the same
            // page. The footer is always stopped, so it does not keep spinning.
            if (commentApi.isLoadMore()) {
              commentApi.prevPage();
            }
            mRefresh.finishLoadMore();
          }

          private void handleComments(ProductCommentBean productCommentBean) {
            // A refresh drops the old comments before adding the new page. A request that
            // commentApi does not report as load-more also starts the list over.
            if (refresh) {
              comments.clear();
            }
            // The footer is stopped on every successful reply, including a refresh.
            mRefresh.finishLoadMore();
            if (!commentApi.isLoadMore()) {
              comments.clear();
            }
            comments.addAll(productCommentBean.getList());
            // The visible list is rebuilt on a refresh. With more than two comments, only the
            // first two are shown and the "all" link appears; with two or fewer, all are shown. A
            // load-more page reaches showComments when mTvAll is clicked, or at once when all are
            // already shown.
            if (refresh) {
              if (comments.size() > 2) {
                showComments.clear();
                mTvAll.setVisibility(View.VISIBLE);
                showComments.add(comments.get(0));
                showComments.add(comments.get(1));
                mRVComment.getAdapter().notifyDataSetChanged();
              } else {
                showComments.clear();
                mTvAll.setVisibility(View.GONE);
                showComments.addAll(comments);
                mRVComment.getAdapter().notifyDataSetChanged();
              }
            } else if (mTvAll.getVisibility() == View.GONE) {
              showComments.clear();
              showComments.addAll(comments);
              mRVComment.getAdapter().notifyDataSetChanged();
            }
            // The filter labels and the header count come from this reply's totals. They are
            // updated on every page, not only on a refresh.
            mTvComAll.setText(getString(R.string.good_all, productCommentBean.getTotal()));
            mTvComGood.setText(
                getString(R.string.good_comment, productCommentBean.getGoodReputation()));
            mTvComVoide.setText(
                getString(R.string.video_comment, productCommentBean.getVideoSize()));
            mTvUserComment.setText(getString(R.string.user_use_comment, productCommentBean.getTotal()));
          }
        });
  }

  private void loadBuyWays() {
    BuyWayApi request = new BuyWayApi();
    request.setDevId(String.valueOf(getIntent().getIntExtra("DEV_TYPE_ID", 0)));
    ((BaseService) RetrofitClient.getApi()).getBuyWay(request.toJsonString())
        .compose(SeedRxHelper.rxSchedulerHelper(this))
        .compose(SeedRxHelper.seedHandleResult())
        .subscribe(new SeedSubscriber<List<BuyWayBean>>(null) {
          @Override
          public void onSuccess(List<BuyWayBean> buyWayBeans) {
            handleBuyWays(buyWayBeans);
          }

          private void handleBuyWays(List<BuyWayBean> buyWayBeans) {
            for (int i = 0; i < buyWayBeans.size(); i++) {
              // Type "1" goes to the year-cost list. Every other type overwrites oneBuyWay, so
              // with two such ways the later one is kept.
              if (buyWayBeans.get(i).getType().equals("1")) {//1包年采资
                yearCostWays.add(buyWayBeans.get(i));
              } else {
                oneBuyWay = buyWayBeans.get(i);
              }
            }
            // Preselects the first year-cost way so the dialog opens with one option highlighted.
            // OK sends its id until another option is tapped.
            for (int i = 0; i < yearCostWays.size(); i++) {
              if (i == 0) {
                yearCostWays.get(i).setSelect(true);
                buyWayId = yearCostWays.get(i).getBuy_way_id();
              } else {
                yearCostWays.get(i).setSelect(false);
              }
            }
          }
        });
  }

  private void showModeDetails(ModeDetailsBean modeDetailsBean) {
    // The title comes from the intent extra, not from the reply.
    mTvTitle.setText(getIntent().getStringExtra("DEV_NAME"));
    modeDetails = modeDetailsBean;
    initBanner(modeDetailsBean);
    mTvReplace.setText(modeDetailsBean.getDev_details().getMinPrice());
    mTvName.setText(modeDetailsBean.getDev_details().getDevAction());
    mTvScenarios.setText(getString(R.string.application_scen,
        modeDetailsBean.getDev_details().getApplicationScen()));
    mTvMeasurementParam.setText(
        getString(R.string.meas_param, modeDetailsBean.getDev_details().getMeasParam()));
    mTvFeature.setText(
        getString(R.string.func_trait, modeDetailsBean.getDev_details().getFuncTrait()));
  }

  //设置轮播图
  private void initBanner(ModeDetailsBean modeDetailsBean) {
    // Dots are drawn into del, blue for the current page and gray for the others.
    dotIndicator =
        new PageIndicator(this, del, getResources().getDrawable(R.drawable.bg_cabinet_blue_ring),
            getResources().getDrawable(R.drawable.bg_cabinet_gray_ring));
    mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        // Changing page moves the dot and pauses any playing banner video.
        dotIndicator.setSelectedIndex(i);
        JZVideoPlayerStandard.goOnPlayOnPause();
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
    // Only the first video URL is used, and it becomes the first page.
    if (modeDetailsBean.getDev_details().getVideoUrls().size() > 0) {
      PicBannerBean banner = new PicBannerBean(modeDetailsBean.getDev_details().getVideoUrls().get(0), "1");
      banners.add(banner);
    }
    for (int i = 0; i < modeDetailsBean.getDev_details().getPicUrls().size(); i++) {
      PicBannerBean banner = new PicBannerBean(modeDetailsBean.getDev_details().getPicUrls().get(i), "2");
      banners.add(banner);
    }

    // banners is never cleared, so this method relies on being called once per activity.
    showBanners(banners);
  }

  protected void showBanners(List<PicBannerBean> mainBanners) {
    for (int i = 0; i < mainBanners.size(); i++) {
      // Tag "1" builds a video player page, with its thumbnail loaded by Glide from the same video
      // URL. Any other tag builds an image page.
      if (mainBanners.get(i).getTag().equals("1")) {
        //视频
        View videoView =
            LayoutInflater.from(BuyDetailsActivity.this).inflate(R.layout.adapter_banner_video,
                null);
        JZVideoPlayerStandard videoplayer = videoView.findViewById(R.id.videoplayer);
        videoplayer.setUp(mainBanners.get(i).getUrl(), 0, "");
        Glide.with(BuyDetailsActivity.this)
            .load(mainBanners.get(i).getUrl())
            .into(videoplayer.thumbImageView);
        bannerViews.add(videoView);
      } else {//图片
        View imageView =
            LayoutInflater.from(BuyDetailsActivity.this).inflate(R.layout.adapter_banner_image,
                null);
        ImageView ivCenter = imageView.findViewById(R.id.iv_center);
        Glide.with(BuyDetailsActivity.this)
            .load(mainBanners.get(i).getUrl())
            .into(ivCenter);
        bannerViews.add(imageView);
      }
    }
    mViewpager.setAdapter(new BannerPagerAdapter(bannerViews));
    // The dots are built for the final page count with the first page selected. This matches the
    // pager starting at page 0.
    dotIndicator.populate(bannerViews.size(), 0);
  }

  @OnClick({ R.id.iv_back, R.id.mIvPhone, R.id.mTvAll, R.id.mTvApplyBuy }) public void onViewClicked(
      View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.mIvPhone:
        // Dials whatever number loadConsumerHotline stored last. ACTION_DIAL only opens the dialer
        // with the number filled in.
        Uri uri = Uri.parse("tel:" + SPUtils.getInstance().getString("CONSUMER_HOTLINE"));
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(uri);
        startActivity(intent);
        break;
      case R.id.mTvAll:
        // Shows every loaded comment and hides the link. From then on, load-more pages go straight
        // into showComments, because handleComments checks that mTvAll is GONE.
        mTvAll.setVisibility(View.GONE);
        showComments.clear();
        showComments.addAll(comments);
        mRVComment.getAdapter().notifyDataSetChanged();
        break;
      case R.id.mTvApplyBuy:
        showApplyBuyDialog();
        break;
    }
  }

  private void showApplyBuyDialog() {
    // The same listener handles taps on OK, close, phone, other and the one-time option, and
    // handleApplyBuyClick tells them apart by view id.
    com.liys.dialoglib.LDialog applyBuyDialog = new com.liys.dialoglib.LDialog(this, R.layout.dialog_apply_buy);
    applyBuyDialog.with()
        .setMaskValue(0.8f)
        .setGravity(Gravity.BOTTOM)
        .setBgColor(BuyDetailsActivity.this.getResources().getColor(R.color.transparent))
        .setWidthPX(ScreenUtils.getScreenWidth())
        .setAnimationsStyle(R.style.dialog_translate)
        .setOnClickListener((view, dialog) -> {
          handleApplyBuyClick(applyBuyDialog, view, dialog);
        }, new int[] { R.id.mTvOk, R.id.mIvClose, R.id.mIvPhone, R.id.mTvOther, R.id.mConOne })
        .show();
    // The dialog's views are looked up after show(). They are kept in fields so that
    // handleApplyBuyClick and the adapter below can restyle them.
    yearCostList = (RecyclerView) applyBuyDialog.getView(R.id.mRvYearCost);
    oneBuyLayout = (ConstraintLayout) applyBuyDialog.getView(R.id.mConOne);
    oneBuyPrice = (TextView) applyBuyDialog.getView(R.id.mTvOnePrice);
    oneBuyUnit = (TextView) applyBuyDialog.getView(R.id.mTvOneUnit);
    oneBuyPresent = (TextView) applyBuyDialog.getView(R.id.mTvPresent);
    if (oneBuyWay == null) {
      oneBuyLayout.setVisibility(View.GONE);
    } else {
      oneBuyLayout.setVisibility(View.VISIBLE);
      // The one-time option's price and service text are appended to "" so they always show as
      // strings.
      oneBuyPrice.setText(oneBuyWay.getPrice() + "");
      oneBuyPresent.setText(oneBuyWay.getService_detail() + "");
    }
    yearCostList.setLayoutManager(
        new LinearLayoutManager(BuyDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
    yearCostList.setAdapter(
        new AbstractRecycleViewAdapter<List<BuyWayBean>>(BuyDetailsActivity.this, yearCostWays) {

          @Override
          protected void bindView(View itemView, int position) {
            ConstraintLayout mConYearCost = itemView.findViewById(R.id.mConYearCost);
            TextView mTvPrice = itemView.findViewById(R.id.mTvPrice);
            TextView mTvUnit = itemView.findViewById(R.id.mTvUnit);
            TextView mTvPresent = itemView.findViewById(R.id.mTvPresent);
            // A selected way gets the blue outline and text color. An unselected way gets gray.
            mConYearCost.setBackgroundResource(
                yearCostWays.get(position).isSelect() ? R.drawable.bg_line_blue_6
                    : R.drawable.bg_line_gray_6);
            mTvPrice.setTextColor(
                getResources().getColor(yearCostWays.get(position).isSelect() ? R.color.text_2b7
                    : R.color.text_767));
            mTvUnit.setTextColor(
                getResources().getColor(yearCostWays.get(position).isSelect() ? R.color.text_2b7
                    : R.color.text_767));
            mTvPresent.setTextColor(
                getResources().getColor(yearCostWays.get(position).isSelect() ? R.color.text_2b7
                    : R.color.text_767));
            mTvPrice.setText(yearCostWays.get(position).getPrice());
            mTvUnit.setText(getString(R.string.buy_unit));
            mTvPresent.setText(yearCostWays.get(position).getService_detail());
          }

          @Override
          protected void onItemClick(View itemView, int position) {
            // Tapping a year-cost way grays the one-time option's outline, selects only the tapped
            // way, and makes its id the one sent. It also clears oneBuySelected.
            oneBuyLayout.setBackgroundResource(R.drawable.bg_line_gray_6);
            for (int i = 0; i < yearCostWays.size(); i++) {
              if (i == position) {
                yearCostWays.get(i).setSelect(true);
              } else {
                yearCostWays.get(i).setSelect(false);
              }
            }
            buyWayId = yearCostWays.get(position).getBuy_way_id();
            oneBuySelected = false;
            notifyDataSetChanged();
          }

          @Override
          public int getLayoutId() {
            return R.layout.adapter_year_cost;
          }
        });
  }

  private void handleApplyBuyClick(com.liys.dialoglib.LDialog applyBuyDialog, View view,
      com.liys.dialoglib.LDialog dialog) {
    switch (view.getId()) {
      case R.id.mConOne:
        // Choosing the one-time option turns its outline and texts blue and deselects every
        // year-cost way. Its id then becomes buyWayId.
        oneBuyLayout.setBackgroundResource(R.drawable.bg_line_blue_6);
        oneBuyPrice.setTextColor(getResources().getColor(R.color.text_2b7));
        oneBuyUnit.setTextColor(getResources().getColor(R.color.text_2b7));
        oneBuyPresent.setTextColor(getResources().getColor(R.color.text_2b7));
        for (int i = 0; i < yearCostWays.size(); i++) {
          yearCostWays.get(i).setSelect(false);
          yearCostList.getAdapter().notifyDataSetChanged();
        }
        oneBuySelected = true;
        buyWayId = oneBuyWay.getBuy_way_id();
        break;
      case R.id.mIvClose:
        applyBuyDialog.dismiss();
        break;
      case R.id.mIvPhone: {
        Uri uri = Uri.parse("tel:" + SPUtils.getInstance().getString("CONSUMER_HOTLINE"));
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(uri);
        startActivity(intent);
        break;
      }
      case R.id.mTvOther:
        //其他 他其他租赁方式
        startActivity(new Intent(BuyDetailsActivity.this, RentalDetailsActivity.class));
        applyBuyDialog.dismiss();
        break;
      case R.id.mTvOk:
        // OK opens ApplyYearCostActivity unless the one-time option is chosen, in which case it
        // opens OneBuyActivity. Both receive the chosen way id and the device type id.
        if (!oneBuySelected) {//包年采资
          Intent intent = new Intent(BuyDetailsActivity.this, ApplyYearCostActivity.class);
          intent.putExtra("way_id",buyWayId);
          intent.putExtra("DEV_TYPE_ID", getIntent().getIntExtra("DEV_TYPE_ID", 0));

          startActivity(intent);
        } else {//一次性采资
          Intent intent = new Intent(BuyDetailsActivity.this, OneBuyActivity.class);
          intent.putExtra("way_id",buyWayId);
          intent.putExtra("DEV_TYPE_ID", getIntent().getIntExtra("DEV_TYPE_ID", 0));

          startActivity(intent);
        }
        applyBuyDialog.dismiss();
        break;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pauses any banner video when the page leaves the foreground.
    JZVideoPlayerStandard.goOnPlayOnPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases every player so no video keeps playing after the page is gone.
    JZVideoPlayerStandard.releaseAllVideos();
  }
}
