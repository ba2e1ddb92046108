/*
 * Shows a list of expandable supervision steps, with a step label, a title and a nested vertical
 * list built from each item's content list. Tapping a row's header toggles it through a shared
 * expand helper, which calls back into the holder to show or hide the nested list and turn the
 * arrow. The helper reference is only assigned inside the ViewHolder constructor, so binding
 * relies on at least one holder having been created first.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.recycleritemanim.ExpandableViewHoldersUtil;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.velridex.client.widgets.StrokeTextView;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.module_experience.R;

public class SuperviseTabAdapter extends BaseAdapter {
    /**
     * Shared expand helper; null until the first ViewHolder constructor assigns it, and every
     * later holder assigns it again from the singleton.
     */
    public ExpandableViewHoldersUtil.KeepOneHolder<ViewHolder> keepOneHolder;

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindTab((ViewHolder) holder, position);
    }

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(getView(R.layout.item_supervise_tab, parent));
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same single-layout holder.
        return createViewHolder(parent);
    }

    public void bindTab(ViewHolder holder, final int position) {
        // Hands the holder and its position to the helper first; the click listener below toggles
        // through that same helper.
        keepOneHolder.bind(holder, position);
        // Sets the arrow to the same 0-to-180 rotation that onExpandStateChanged uses for the
        // collapsed state.
        ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(holder.ivZhankai, 0, 180);
        // Items must be TitleDomainListBean instances; any other type fails with a
        // ClassCastException at this cast.
        holder.tvTabStep.setText(((ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean) getItem(position)).getStep());
        holder.tvTabTitle.setText(((ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean) getItem(position)).getTitle());
        holder.rlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepOneHolder.toggle(holder);
            }
        });
        // A fresh layout manager and nested adapter are built on every bind, so a recycled row
        // never keeps the previous item's content list.
        holder.rvZhankai.setLayoutManager(new LinearLayoutManager(getContext()));
        SuperviseTabListAdapter superviseTabListAdapter = new SuperviseTabListAdapter(((ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean) getItem(position)).getContentList());
        holder.rvZhankai.setAdapter(superviseTabListAdapter);
    }

    public class ViewHolder extends BaseViewHolder implements ExpandableViewHoldersUtil.Expandable {
        public StrokeTextView tvTabStep;
        public ImageView ivAlpaca;
        public RelativeLayout rlChange;
        public ImageView ivZhankai;
        public TextView tvTabTitle;
        public RecyclerView rvZhankai;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            keepOneHolder = ExpandableViewHoldersUtil.getInstance().getKeepOneHolder();
        }

        @Override
        public View getExpandView() {
            return rvZhankai;
        }

        @Override
        public void onExpandStateChanged(boolean toExpand) {
            // Expanding turns the arrow from 180 back to 0 degrees; collapsing turns it from 0 to
            // 180.
            if (toExpand) {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(ivZhankai, 180, 0);
            } else {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(ivZhankai, 0, 180);
            }
        }
    }
}
