/*
 * Shows the user's seed-count records grouped by month in an expandable list, with month
 * filtering, paged loading, selection, deletion and spreadsheet export. getMonthsData fetches the
 * month groups, then calls getData for the first group. getData appends one page of rows and, on
 * an initial load, calls loadMore, which picks the first group with unloaded rows and its next
 * page. All of these share mGroup and one mPageApi, whose page and time range are rewritten before
 * each request. Delete and export first switch on selection mode through changeStatus and act only
 * on a second tap.
 */
package com.telnono.smart.seedcount.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnono.common.helper.RxHelper;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smart.common.activity.BaseActivity;
import com.telnono.smart.common.bean.MonthBean;
import com.telnono.smart.common.bean.PageBean;
import com.telnono.smart.common.bean.SeedCountBean;
import com.telnono.smart.common.common.CommonSubscriber;
import com.telnono.smart.common.common.Constants;
import com.telnono.smart.common.http.BaseApi;
import com.telnono.smart.common.http.BaseService;
import com.telnono.smart.common.http.PageApi;
import com.telnono.smart.common.utils.ExcelUtil;
import com.telnono.smart.common.utils.PageUtils;
import com.telnono.smart.common.view.DelectDialog;
import com.telnono.smart.seedcount.R;
import com.telnono.smart.seedcount.adapter.DataAdapter;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataShowActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.iv_date)
  ImageView mIvDate;
  @BindView(R.id.cb_check_all)
  CheckBox mCbCheckAll;
  @BindView(R.id.cb_uncheck)
  CheckBox mCbUncheck;
  @BindView(R.id.iv_set)
  ImageView mIvSet;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.exlv_content)
  ExpandableListView mExlvContent;
  /**
   * Read from the launch intent in onCreate and sent with every request; SearchActivity receives
   * them because the same intent is reused.
   */
  private String mUserId;
  private String mToken;
  /**
   * Backing list shared with DataAdapter. It is cleared and refilled in place rather than
   * replaced, so the adapter keeps seeing the same instance.
   */
  private List<MonthBean<SeedCountBean>> mGroup;
  private DataAdapter mDataAdapter;
  /**
   * Created lazily on the first getMonthsData. It holds the page number, page size and time range
   * for row requests and is reset on each full reload.
   */
  private PageApi mPageApi;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    setContentView(R.layout.acitivity_show_data);
    ButterKnife.bind(this);
    mUserId = getIntent().getStringExtra("user_id");
    mToken = getIntent().getStringExtra("token");
    initViews();
    // A null month loads every month group without filtering.
    getMonthsData(null);
  }

  private void initViews() {
    mTvTitle.setText(getString(R.string.data_view));
    mIvDate.setImageResource(R.drawable.ic_output);
    mIvSet.setImageResource(R.drawable.ic_search_white);
    mGroup = new ArrayList<>();
    mDataAdapter = new DataAdapter(this, mGroup);
    mExlvContent.setAdapter(mDataAdapter);
    mDataAdapter.setParent(mExlvContent);
    // Returning true consumes the list's own group clicks, so groups do not collapse on tap.
    // Instead, the adapter passes a tapped group's position to selectDate.
    mExlvContent.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
    mDataAdapter.setGroupClickListener(this::selectDate);
    // Pull-to-refresh reloads everything. Pull-up loads one more page without the keep-filling
    // chain that an initial load uses.
    mRefreshLayout.setOnRefreshListener(refreshLayout -> getMonthsData(null));
    mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(false));
  }

  /**
   * Opens a year-and-month picker preset to the tapped group's month. Picking a month reloads the
   * groups filtered to it; cancelling reloads all of them.
   */
  private void selectDate(int position) {
    String month = mGroup.get(position).getGroupMonth();
    try {
      // The same pattern parses the group month and formats the picked date, so the filter string
      // in getMonthsData compares against getGroupMonth values in this form.
      final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
      Date date = format.parse(month);
      if (date == null) {
        date = new Date();
      }
      Calendar selectedDate = Calendar.getInstance();
      selectedDate.setTime(date);
      Calendar start = Calendar.getInstance();
      // The picker range runs from this fixed start to today; the end copies today's year, month
      // and day.
      start.set(2000, 0, 1);
      Calendar end = Calendar.getInstance();
      end.setTime(new Date());
      end.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
      TimePickerBuilder builder = new TimePickerBuilder(DataShowActivity.this, (pickedDate, v) -> {
        try {
          getMonthsData(format.format(pickedDate));
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
      // These flags show only the year and month columns.
      builder.addOnCancelClickListener(v -> getMonthsData(null))
             .setType(new boolean[] { true, true, false, false, false, false })
             .setRangDate(start, end)
             .setDate(selectedDate)
             .build()
             .show();
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  /**
   * Every call resets the page state and replaces all groups, so loaded rows and check marks of
   * the previous list are dropped.
   */
  private void getMonthsData(String month) {
    if (mPageApi == null) {
      mPageApi = new PageApi(mUserId, mToken);
    }
    mPageApi.reset();
    BaseApi api = new BaseApi(mUserId, mToken);
    ((BaseService) RetrofitClient.getApi())
                  .getSeedMonthGroup(api.toJson())
                  .compose(RxHelper.rxSchedulerHelper(DataShowActivity.this))
                  .compose(RxHelper.handleResult())
                  .subscribe(new CommonSubscriber<List<MonthBean<SeedCountBean>>>
                          (DataShowActivity.this) {
                    @Override
                    public void onSuccess(List<MonthBean<SeedCountBean>> monthBeans) {
                      mGroup.clear();
                      mGroup.addAll(monthBeans);
                      // With a month given, groups for other months are dropped, and the index
                      // steps back after each removal so the next group is not skipped. Example:
                      // groups A, B, C filtered to B: A is removed at i=0, i goes back to 0, B is
                      // kept, then C is removed at i=1.
                      if (!TextUtils.isEmpty(month)) {
                        for (int i = 0; i < mGroup.size(); i++) {
                          MonthBean monthBean = mGroup.get(i);
                          if (!TextUtils.equals(month, monthBean.getGroupMonth())) {
                            mGroup.remove(i);
                            i--;
                          }
                        }
                        // When the server has no group for the chosen month, an empty group for it
                        // is added, so the list still shows that month and getData queries its
                        // range.
                        if (mGroup.size() == 0) {
                          MonthBean<SeedCountBean> monthBean = new MonthBean<>();
                          monthBean.setGroupMonth(month);
                          mGroup.add(monthBean);
                        }
                      }
                      mDataAdapter.notifyDataSetChanged();
                      // No groups means no rows to request, so the refresh indicator is stopped
                      // here.
                      if (mGroup.size() <= 0) {
                        mRefreshLayout.finishRefresh();
                        return;
                      }
                      // Loads the first group with isThenMore true, which starts the fill chain.
                      getData(true, 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                      super.onError(e);
                      mRefreshLayout.finishRefresh();
                      mRefreshLayout.finishLoadMore();
                    }
                  });
  }

  /**
   * Appends rows to the group at groupPosition using the page number already set in mPageApi. The
   * caller must set that page: loadMore does, and the first call from getMonthsData follows
   * mPageApi.reset().
   */
  private void getData(final boolean isThenMore, int groupPosition) {
    final MonthBean group = mGroup.get(groupPosition);
    // The group's month is written into mPageApi's query before the request, so one shared PageApi
    // can serve every group in turn.
    PageUtils.formatTime(group.getGroupMonth(), mPageApi);
    ((BaseService) RetrofitClient.getApi())
                  .getSeedCountDatas(mPageApi.toJson())
                  .compose(RxHelper.rxSchedulerHelper(DataShowActivity.this))
                  .compose(RxHelper.handleResult())
                  .subscribe(new CommonSubscriber<PageBean<SeedCountBean>>() {
                    @Override
                    public void onSuccess(PageBean<SeedCountBean> seedCountBeanPageBean) {
                      mRefreshLayout.finishRefresh();
                      mRefreshLayout.finishLoadMore();
                      List<SeedCountBean> seedCountBeans = seedCountBeanPageBean.getList();
                      if (seedCountBeans != null) {
                        // Rows arriving in an already checked group are checked too, so a
                        // select-all or invert still holds for pages loaded later.
                        if (group.isChecked()) {
                          for (SeedCountBean seedCountBean : seedCountBeans) {
                            seedCountBean.setChecked(true);
                          }
                        }
                        List<SeedCountBean> countBeans = group.getDatas();
                        if (countBeans == null) {
                          group.setDatas(seedCountBeans);
                        } else {
                          countBeans.addAll(seedCountBeans);
                        }
                        // Collapsing and re-expanding the group makes the list show the appended
                        // children and keeps the group open.
                        mExlvContent.collapseGroup(groupPosition);
                        mExlvContent.expandGroup(groupPosition);
                      }
                      // On an initial fill, rows of all groups are counted, and below 15 loadMore
                      // requests another page. This repeats until 15 rows are loaded or no group
                      // has more. Example: the first page returns 10 rows; 10 < 15, so loadMore is
                      // called.
                      if (isThenMore) {
                        int loadedRows = 0;
                        for (MonthBean<SeedCountBean> bean : mGroup) {
                          List<SeedCountBean> groupRows = bean.getDatas();
                          if (groupRows != null) {
                            loadedRows += groupRows.size();
                          }
                        }
                        if (loadedRows < 15) {
                          loadMore(isThenMore);
                        }
                      }
                    }

                    @Override
                    public void onError(Throwable e) {
                      super.onError(e);
                      mRefreshLayout.finishRefresh();
                      mRefreshLayout.finishLoadMore();
                    }
                  });
  }

  /**
   * Scans groups in order, starts a request for the first one still missing rows, then returns, so
   * each call starts at most one request.
   */
  private void loadMore(boolean isThenMore) {
    for (int i = 0; i < mGroup.size(); i++) {
      MonthBean<SeedCountBean> bean = mGroup.get(i);
      List<SeedCountBean> seedCountBeans = bean.getDatas();
      // A group that has never been loaded starts at page 1.
      if (seedCountBeans == null) {
        mPageApi.setPage(1);
      } else {
        // Groups with a zero total or with every row loaded are skipped. Otherwise the next page
        // follows from the loaded count: with page size 10 and 20 rows loaded, 20 / 10 + 1
        // requests page 3.
        if (bean.getTotal() == 0 || seedCountBeans.size() >= bean.getTotal()) {
          continue;
        }
        mPageApi.setPage((seedCountBeans.size() / mPageApi.getSize()) + 1);
      }
      getData(isThenMore, i);
      return;
    }
    // Reached only when no group needs more rows, so the indicators are stopped without a request.
    mRefreshLayout.finishRefresh();
    mRefreshLayout.finishLoadMore();
  }

  private void delete() {
    if (mGroup == null) {
      return;
    }
    // Each id is followed by a comma; the last comma is cut off when the request is built.
    final StringBuilder ids = new StringBuilder();
    int checkedCount = 0;
    for (MonthBean<SeedCountBean> bean : mGroup) {
      List<SeedCountBean> seedCountBeans = bean.getDatas();
      if (seedCountBeans == null) {
        continue;
      }
      for (SeedCountBean seedCountBean : seedCountBeans) {
        if (seedCountBean.isChecked()) {
          ids.append(seedCountBean.getId()).append(",");
          checkedCount++;
        }
      }
    }
    // An empty id string means no row is checked, so a toast is shown and nothing is sent.
    if (ids.length() <= 0) {
      ToastUtils.showShort("请选择要删除的记录");
      return;
    }
    // The dialog text carries the checked count, and the request runs only on confirm.
    new DelectDialog(DataShowActivity.this, getString(R.string.delete_data, checkedCount)) {
      @Override
      public void onConfirm() {
        dismiss();
        JSONObject object = new JSONObject();
        object.put("user_id", mUserId);
        object.put("token", mToken);
        object.put("ids", ids.substring(0, ids.length() - 1));
        ((BaseService) RetrofitClient.getApi())
                      .deleteData("com.telnono.smartseed.AppSeedCount.multidel", object
                              .toJSONString())
                      .compose(RxHelper.rxSchedulerHelper(DataShowActivity.this))
                      .subscribe(new CommonSubscriber<BaseResponse>(DataShowActivity.this) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                          // A nonzero code shows the server's message and leaves the local list
                          // unchanged.
                          if (baseResponse.getCode() != 0) {
                            ToastUtils.showShort(baseResponse.getMessage());
                          } else {
                            // Local removal mirrors the server: every checked row goes, and the
                            // index steps back after each removal. The groups are then reloaded,
                            // as pull-to-refresh does, so totals and pages match the server again.
                            for (MonthBean<SeedCountBean> bean : mGroup) {
                              List<SeedCountBean> seedCountBeans = bean.getDatas();
                              if (seedCountBeans == null) {
                                continue;
                              }
                              for (int i = 0; i < seedCountBeans.size(); i++) {
                                SeedCountBean seedCountBean = seedCountBeans.get(i);
                                if (seedCountBean.isChecked()) {
                                  seedCountBeans.remove(i);
                                  i--;
                                }
                              }
                            }
                            // Leaves selection mode before the full reload.
                            changeStatus(View.GONE);
                            getMonthsData(null);
                          }
                        }
                      });
      }
    }.show();
  }

  /**
   * For export and delete, the first tap only turns on selection mode (changeStatus returns true).
   * The action runs on a tap made while the checkboxes are already visible.
   */
  @OnClick({ R.id.iv_back, R.id.tv_delete, R.id.iv_set, R.id.iv_date }) public void onViewClicked(
          View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_date:
        if (changeStatus(View.VISIBLE)) {
          return;
        }
        // Export needs both storage permissions; exportData runs only once they are granted.
        AndPermission.with(this)
                     .runtime()
                     .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                             Manifest.permission.READ_EXTERNAL_STORAGE)
                     .onGranted(permissions -> exportData())
                     .onDenied(permissions -> ToastUtils.showShort("无存储权限！"))
                     .start();
        break;
      case R.id.iv_set:
        // The launch intent is reused, so the user_id and token extras pass through to
        // SearchActivity.
        Intent intent = getIntent();
        intent.setClass(this, SearchActivity.class);
        startActivity(intent);
        break;
      case R.id.tv_delete:
        if (changeStatus(View.VISIBLE)) {
          return;
        }
        delete();
        break;
    }
  }

  /**
   * Check-all sets every group to the box's state, while the other box inverts each group's own
   * flag. In both cases every loaded row copies its group's flag, so selection is kept per month
   * group.
   */
  @OnClick({ R.id.cb_check_all, R.id.cb_uncheck }) void checkChange(View view) {
    if (mGroup == null) {
      return;
    }
    CheckBox checkBox = (CheckBox) view;
    boolean checked = checkBox.isChecked();
    boolean isCheckAll = view.getId() == R.id.cb_check_all;
    for (MonthBean<SeedCountBean> groupBean : mGroup) {
      if (isCheckAll) {
        groupBean.setChecked(checked);
      } else {
        groupBean.setChecked(!groupBean.isChecked());
      }
      List<SeedCountBean> beans = groupBean.getDatas();
      if (beans == null) {
        continue;
      }
      for (SeedCountBean bean : beans) {
        bean.setChecked(groupBean.isChecked());
      }
    }
    mDataAdapter.notifyDataSetChanged();
    // Turning one box on clears the other, so at most one shows as checked.
    if (checked) {
      if (isCheckAll) {
        mCbUncheck.setChecked(false);
        ToastUtils.showShort(getString(R.string.select_all_data));
      } else {
        mCbCheckAll.setChecked(false);
      }
    }
  }

  /**
   * Builds export rows from every checked, non-null row, after a header row taken from the
   * export_title array. Each row holds a running number, breed name, seed count, picture URL and
   * creation time.
   */
  private void exportData() {
    if (mGroup == null) {
      return;
    }
    List<List<String>> contents = new ArrayList<>();
    contents.add(Arrays.asList(getResources().getStringArray(R.array.export_title)));
    int checkedCount = 0;
    for (MonthBean<SeedCountBean> bean : mGroup) {
      List<SeedCountBean> seedCountBeans = bean.getDatas();
      if (seedCountBeans == null) {
        continue;
      }
      if (seedCountBeans.size() == 0) {
        continue;
      }
      for (int i = 0; i < seedCountBeans.size(); i++) {
        SeedCountBean countBean = seedCountBeans.get(i);
        if (countBean == null) {
          continue;
        }
        if (countBean.isChecked()) {
          checkedCount++;
          List<String> line = new ArrayList<>();
          // The running number counts only exported rows, so the first checked row is 1 whatever
          // its position in the list.
          line.add(String.valueOf(checkedCount));
          line.add(countBean.getBreedName());
          line.add(String.valueOf(countBean.getSeedCount()));
          line.add(countBean.getPicUrl());
          line.add(countBean.getCreateTime());
          contents.add(line);
        }
      }
    }
    // the first row is the header, so only it means nothing is selected
    if (contents.size() <= 1) {
      ToastUtils.showShort("请选择需要导出的数据！");
      return;
    }
    new DelectDialog(DataShowActivity.this, getString(R.string.export_data, checkedCount)) {
      @Override
      public void onConfirm() {
        dismiss();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The file name carries a timestamp to the second, so exports made in different seconds
        // get distinct files.
        final String path = Constants.Path.EXCEL + File.separator + getString(R.string.app_name)
                + File.separator + getString(R.string.app_name) + "数据导出" + dateFormat
                .format(new Date()) + ".xls";
        // The spreadsheet is written inside an Observable composed with the same RxHelper
        // scheduler helper as the network calls; its boolean result decides success.
        Observable.create((ObservableEmitter<Boolean> emitter) -> {
          emitter.onNext(ExcelUtil.writeSingleSheet(contents, path));
          emitter.onComplete();
        })
                  .compose(RxHelper.rxSchedulerHelper(DataShowActivity.this))
                  .subscribe(new CommonSubscriber<Boolean>(DataShowActivity.this) {
                    @Override
                    public void onSuccess(Boolean isSuccess) {
                      if (!isSuccess) {
                        ToastUtils.showShort("导出失败！");
                        return;
                      }
                      // On success, the shown path drops the SDCARD prefix, selection mode ends,
                      // and a send intent shares the file through its Uri.
                      ToastUtils.showShort("已导出至:" + path.replace(Constants.Path.SDCARD, ""));
                      changeStatus(View.GONE);
                      Intent shareIntent = new Intent(Intent.ACTION_SEND);
                      Uri uri = UriUtils.file2Uri(new File(path));
                      shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                      shareIntent.setType("application/vnd.ms-excel");
                      startActivity(shareIntent);
                    }
                  });
      }
    }.show();
  }

  /**
   * Sets both checkboxes and the adapter's check display to the given visibility. It returns true
   * only when this changed something, and callers treat true as "just entered the mode" and stop
   * there.
   */
  private boolean changeStatus(int visibility) {
    if (mCbCheckAll.getVisibility() != visibility) {
      mCbCheckAll.setVisibility(visibility);
      mCbUncheck.setVisibility(visibility);
      mDataAdapter.showCheck(visibility == View.VISIBLE);
      mDataAdapter.notifyDataSetChanged();
      return true;
    }
    return false;
  }
}
