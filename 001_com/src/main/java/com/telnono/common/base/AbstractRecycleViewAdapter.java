/*
 * RecyclerView adapter base whose data T may be an object array, a Collection or a Map.
 * getItemCount reads the size from whichever of these it is and reports 0 for null or any other
 * type. Each position gets its own view type and uses its position as the item id;
 * onCreateViewHolder inflates the subclass layout, and onBindViewHolder passes the item view to
 * bindView and sets a click that calls onItemClick. notifyData swaps in new data and refreshes
 * every row.
 */
package com.telnono.common.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.Map;

public abstract class AbstractRecycleViewAdapter<T> extends RecyclerView.Adapter {
  protected
  Context mContext;
  protected
  T mDatas;

  static
  class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
    }
  }

  public
  AbstractRecycleViewAdapter(Context context, T datas) {
    this.mContext = context;
    this.mDatas = datas;
  }

  /**
   * 返回布局id
   */
  @LayoutRes public abstract int getLayoutId();

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
  }

  @Override public int getItemViewType(int position) {
    // Using the position as the view type gives every row its own type, so a recycled holder is
    // reused only for the same position.
    return position;
  }

  protected abstract void bindView(View view, int position);

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindView(holder.itemView, position);
    // The listener is set again on every bind so that it captures the position being bound now.
    holder.itemView.setOnClickListener(view -> onItemClick(holder.itemView, position));
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public int getItemCount() {
    if (mDatas == null) {
      return 0;
    } else if (mDatas.getClass().isArray()) {
      // Only reference arrays pass this cast; a primitive array such as int[] passes isArray but
      // throws ClassCastException here.
      return ((Object[]) mDatas).length;
    } else if (mDatas instanceof Collection) {
      return ((Collection) mDatas).size();
    } else if (mDatas instanceof Map) {
      return ((Map) mDatas).size();
    } else {
      return 0;
    }
  }

  /**
   * 数据更新
   *
   * @param data
   */
  public void notifyData(T data) {
    this.mDatas = data;
    notifyDataSetChanged();
  }

  /**
   * 每个item的点击事件
   *
   * @param view
   * @param position
   */
  protected void onItemClick(View view, int position) {

  }
}
