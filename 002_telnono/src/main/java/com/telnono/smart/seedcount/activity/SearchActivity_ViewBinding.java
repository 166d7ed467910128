/*
 * Connects SearchActivity's search box, result list, refresh layout and clear icon to its fields.
 * A TextWatcher on the search box forwards each change to textChange. Clicks on the clear icon
 * call clear and clicks on back call back. The box, its watcher and both clickable views are kept
 * so unbind can detach them, and unbind runs once per binding.
 */
package com.telnono.smart.seedcount.activity;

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
import com.telnono.smart.seedcount.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View view2131296349;

  /**
   * The exact watcher instance is kept because removeTextChangedListener needs that same object to
   * detach it.
   */
  private TextWatcher view2131296349TextWatcher;

  private View view2131296390;

  private View view2131296388;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'textChange'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view2131296349 = view;
    // Only onTextChanged forwards to the activity, so textChange runs before afterTextChanged and
    // sees the new text.
    view2131296349TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam converts the changed text to the Editable that textChange declares.
        target.textChange(Utils.castParam(p0, "onTextChanged", 0, "textChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296349TextWatcher);
    target.mRvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'mRvSearchList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clear'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    // Back is bound only for its click; it has no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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

    ((TextView) view2131296349).removeTextChangedListener(view2131296349TextWatcher);
    view2131296349TextWatcher = null;
    view2131296349 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;

    // Clearing target last makes a second unbind throw.
    this.target = null;
  }
}
