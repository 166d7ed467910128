/*
 * Connects SearchCropBreedActivity's views to its fields and sends text edits, clear taps and back
 * taps to textChange, clear and back. The search box gets a TextWatcher whose onTextChanged casts
 * the text to Editable and passes it to textChange; the other two callbacks do nothing. unbind
 * removes that watcher and both click listeners and nulls the fields. It throws if called a second
 * time.
 */
package com.telnono.smartseed.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnono.smartseed.R;

public class SearchCropBreedActivity_ViewBinding<T extends SearchCropBreedActivity> implements Unbinder {
  protected T target;

  private View searchView;

  /**
   * The same watcher instance is kept because removeTextChangedListener needs that exact object to
   * detach it.
   */
  private TextWatcher searchTextWatcher;

  private View clearView;

  private View backView;

  @UiThread
  public SearchCropBreedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'textChange'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    searchView = view;
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // castParam converts the CharSequence to the Editable that textChange declares; it reports
        // the method and parameter positions if the cast fails.
        target.textChange(Utils.castParam(s, "onTextChanged", 0, "textChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.mRvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'mRvSearchList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clear'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
    // The back button has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEtSearch = null;
    target.mRvSearchList = null;
    target.mRefreshLayout = null;
    target.mIvClear = null;

    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
