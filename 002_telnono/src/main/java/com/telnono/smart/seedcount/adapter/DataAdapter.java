/*
 * Feeds an ExpandableListView with months as groups and seed-count records as children, read from
 * a shared list of MonthBean objects. Each group and child row is inflated once, keeps its holder
 * in the view's tag, and is rebound on every call for a recycled row. Checkbox state lives in the
 * beans, not the views. A group tick copies to all loaded children of that month and, when
 * setParent has been called, the group is collapsed and re-expanded so its child rows redraw.
 * showCheck and the two setters only store state that later binds read.
 */
package com.telnono.smart.seedcount.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnono.smart.common.bean.MonthBean;
import com.telnono.smart.common.bean.SeedCountBean;
import com.telnono.smart.common.view.CenterCropCornersTransform;
import com.telnono.smart.common.view.PreviewPhotoDialog;
import com.telnono.smart.seedcount.R;

import java.util.List;

public class DataAdapter extends BaseExpandableListAdapter {

    /**
     * The constructor keeps the caller's list by reference. It may be null, which getGroupCount
     * and getGroup handle while the other methods index it directly.
     */
    private List<MonthBean<SeedCountBean>> mList;
    private Context mContext;
    /**
     * Only used to refresh a group after its checkbox changes; if left null, child rows keep their
     * old tick until they are rebound.
     */
    private ExpandableListView mParentView;
    private boolean mShowCheck;

    public DataAdapter(Context context, List<MonthBean<SeedCountBean>> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Rows already on screen keep their current checkbox visibility until the list binds them
     * again.
     */
    public void showCheck(boolean showCheck) {
        mShowCheck = showCheck;
    }

    /**
     * Counts the months whose rows have been loaded, empty or not. Months load in list order, so
     * these are the first groups. A null list gives zero groups. A non-empty list where no month
     * is loaded yet still reports one group.
     */
    @Override
    public int getGroupCount() {
        if (null == mList) {
            return 0;
        }
        int count = 0;
        for (MonthBean<SeedCountBean> bean : mList) {
            List<SeedCountBean> datas = bean.getDatas();
            if (datas != null) {
                count++;
            }
        }
        // Example: three months with data sizes 0, 2, 5 give 3; three months none loaded give 1.
        return mList.size() > 0 && count == 0 ? 1 : count;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A month whose records are not loaded yet reports no children.
        List<SeedCountBean> datas = mList.get(groupPosition).getDatas();
        return datas == null ? 0 : datas.size();
    }

    @Override
    public MonthBean<SeedCountBean> getGroup(int groupPosition) {
        return mList == null ? null : mList.get(groupPosition);
    }

    @Override
    public SeedCountBean getChild(int groupPosition, int childPosition) {
        List<SeedCountBean> datas = mList.get(groupPosition).getDatas();
        return datas == null ? null : datas.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, so they repeat across groups and shift when the list changes, which
        // is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_group_item, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final MonthBean<SeedCountBean> bean = mList.get(groupPosition);
        // Visibility and tick are reset on each bind because the row may be recycled from another
        // month.
        holder.cbCheck.setVisibility(mShowCheck ? View.VISIBLE : View.GONE);
        holder.cbCheck.setChecked(bean.isChecked());
        holder.mTvMonth.setText(bean.getGroupMonth());
        holder.mTvCount.setText(Html.fromHtml(mContext.getString(R.string.count_format, bean.getTotal())));
        // A new listener replaces the old one on each bind. The setChecked call above fires
        // whichever listener was attached before, possibly one holding another month's bean. The
        // isPressed test drops those programmatic changes and acts only on a user touch.
        holder.cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            bean.setChecked(isChecked);
            List<SeedCountBean> datas = bean.getDatas();
            // With no loaded records the month keeps its own tick, but the list is not refreshed.
            if (datas == null) return;
            for (SeedCountBean data : datas) {
                data.setChecked(isChecked);
            }
            if (mParentView != null) {
                // Collapsing and then expanding makes the list rebind the child rows so their
                // checkboxes show the new state. The group ends expanded even if it was closed.
                mParentView.collapseGroup(groupPosition);
                mParentView.expandGroup(groupPosition);
            }
        });
        // Row clicks go to the group listener if one is set; nothing happens otherwise.
        convertView.setOnClickListener(v -> {
            if (mGroupClickListener != null) mGroupClickListener.groupClick(groupPosition);
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_child_item, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final SeedCountBean child = getChild(groupPosition, childPosition);
        // Returns the row as inflated, or as it was last bound.
        if (child == null) {
            return convertView;
        }

        Glide.with(mContext)
                .load(child.getPicUrl())
                .apply(new RequestOptions()
                        .transform(new CenterCropCornersTransform(10))
                        .placeholder(R.drawable.img_seed_placeholder))
                .into(holder.mIvPhoto);
        holder.mTvName.setText(child.getBreedName());
        holder.mTvSeedType.setText(child.getSeedType());
        holder.mTvWeight.setText(mContext.getString(R.string.weight_format, child.getWeight()));
        holder.mTvThousandWeight.setText(mContext.getString(R.string.thousand_weight_format, child.getThousandWeight()));
        holder.mTvCount.setText(mContext.getString(R.string.seed_count_format, child.getSeedCount()));
        holder.mTvTime.setText(mContext.getString(R.string.recrod_time_format, child.getCreateTime()));
        holder.cbCheck.setVisibility(mShowCheck ? View.VISIBLE : View.GONE);
        // The cast assumes the adapter was built with a FragmentActivity context; any other
        // context fails here when the photo is tapped.
        holder.mIvPhoto.setOnClickListener(v -> PreviewPhotoDialog.show((FragmentActivity) mContext, child.getPicUrl()));
        holder.cbCheck.setChecked(child.isChecked());

        // This is a click listener, not a change listener, so the setChecked call above does not
        // write back. After the user's toggle, the box's new state is copied into the record
        // without updating the month's own tick.
        holder.cbCheck.setOnClickListener(v -> child.setChecked(holder.cbCheck.isChecked()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void setParent(ExpandableListView parent) {
        mParentView = parent;
    }

    /**
     * ButterKnife.bind fills these fields in the constructor through the generated child binding.
     * There is one holder per inflated child row.
     */
    static class ChildViewHolder {
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_seed_type)
        TextView mTvSeedType;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_weight)
        TextView mTvWeight;
        @BindView(R.id.tv_thousand_weight)
        TextView mTvThousandWeight;
        @BindView(R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.cb_check)
        CheckBox cbCheck;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class GroupViewHolder {
        @BindView(R.id.tv_month)
        TextView mTvMonth;
        @BindView(R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.cb_check)
        CheckBox cbCheck;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Reports a tap on a month header with its position in the group list.
     */
    public interface GroupClickListener {
        void groupClick(int groupPosition);
    }

    private GroupClickListener mGroupClickListener;

    public void setGroupClickListener(GroupClickListener groupClickListener) {
        mGroupClickListener = groupClickListener;
    }
}
