/*
 * Shows a book's units as expandable rows, each with a progress circle and a nested list of
 * sections. A shared KeepOneHolder from ExpandableViewHoldersUtil drives expand and collapse, and
 * the header click toggles a unit through it. setExpandedId marks one section id, and on the next
 * bind the unit that contains it opens itself. Tapping a section opens DialogueListActivity for
 * that section through the hosting activity.
 */
package com.velridex.client.ui.book.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.widgets.recycleritemanim.ExpandableViewHoldersUtil;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.book.BookPathBean;
import com.velridex.client.ui.book.NewBookDetailActivity;
import com.velridex.client.ui.dialogue.dialoguelist.DialogueListActivity;
import com.velridex.client.widgets.CircleProgressView;

import java.util.List;

public class WordUnitAdapter extends BaseAdapter {

    /**
     * -1 means no section is waiting to be expanded. bindUnit resets it to -1 as soon as a unit
     * containing the id is bound.
     */
    public int expandedId = -1;
    /**
     * Needed so a section click can navigate with navigateWithBundle.
     */
    public MvpBaseActivity activity;
    /**
     * Assigned in every ViewHolder constructor from the shared ExpandableViewHoldersUtil instance.
     * Until the first holder is created, it is null.
     */
    public ExpandableViewHoldersUtil.KeepOneHolder<ViewHolder> keepOneHolder;

    public WordUnitAdapter(MvpBaseActivity activity) {
        this.activity = activity;
    }

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(getView(R.layout.item_word_group_list,parent));
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindUnit(viewHolder, position);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which gives bindUnit the chance to find the
     * unit holding this section id.
     */
    public void setExpandedId(int expandedId) {
        this.expandedId = expandedId;
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder implements ExpandableViewHoldersUtil.Expandable {

        public TextView tvUnitPos;
        public TextView tvUnit;
        public TextView tvUnitTitle;
        public CircleProgressView circle_pro;
        public ImageView ivZhankai;
        public RecyclerView rvZhankai;
        public LinearLayout rlChange;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Rows start collapsed and transparent, so the nested list is hidden until the helper
            // expands it.
            rvZhankai.setVisibility(View.GONE);
            rvZhankai.setAlpha(0f);
            keepOneHolder =ExpandableViewHoldersUtil.getInstance().getKeepOneHolder();
        }
        @Override
        public View getExpandView() {
            // The nested section list is the part the helper shows and hides.
            return rvZhankai;
        }

        /**
         * Rotates the arrow and recolors the unit titles for the expanded or collapsed state.
         *
         * @param expand expand or collapse
         */
        @Override
        public void onExpandStateChanged(boolean expand) {
            // On expand the arrow turns from 180 to 0 and both titles turn dark grey. On collapse
            // it turns back and the titles turn blue.
            if (expand) {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(ivZhankai, 180, 0);
                tvUnit.setTextColor(Color.parseColor("#333333"));
                tvUnitTitle.setTextColor(Color.parseColor("#333333"));
            } else {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(ivZhankai, 0, 180);
                tvUnit.setTextColor(Color.parseColor("#468cfd"));
                tvUnitTitle.setTextColor(Color.parseColor("#468cfd"));
            }
        }
    }

    /**
     * The cast to BookPathBean.DataBean assumes every item in this adapter is a unit.
     */
    public void bindUnit(ViewHolder holder, int position) {
        List<BookPathBean.DataBean.BookSections> bookSections = ((BookPathBean.DataBean) getItem(position)).getSections();
        // The circle appears only when sections exist and at least one is complete. For example, 5
        // sections with 2 complete give max 5 and progress 2. 0 complete, or null sections, hide
        // it.
        if (bookSections != null && ((BookPathBean.DataBean) getItem(position)).getCompleteNum() > 0){
            holder.circle_pro.setMaxProgress(((BookPathBean.DataBean) getItem(position)).getSections().size());
            holder.circle_pro.setProgress(((BookPathBean.DataBean) getItem(position)).getCompleteNum());
            holder.circle_pro.setVisibility(View.VISIBLE);
        }else {
            holder.circle_pro.setVisibility(View.GONE);
        }
        // When a section id matches, a toggle is posted 400 ms later, and expandedId is reset so
        // later binds of this or other rows don't toggle again.
        if (((BookPathBean.DataBean) getItem(position)).getSections() != null
                && ((BookPathBean.DataBean) getItem(position)).getSections().size() > 0){
            // Expand this unit shortly after binding if it contains the requested section
            for (int i = 0; i < ((BookPathBean.DataBean) getItem(position)).getSections().size(); i++) {
                if (((BookPathBean.DataBean) getItem(position)).getSections().get(i).getId() != expandedId)
                    continue;
                holder.rvZhankai.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keepOneHolder.toggle(holder);
                    }
                }, 400);
                expandedId = -1;
            }
        }
        keepOneHolder.bind(holder, position);
        // Positions are zero-based, so the first unit shows "1".
        holder.tvUnitPos.setText(position+1+"");
        holder.tvUnitTitle.setText(((BookPathBean.DataBean) getItem(position)).getName());
        holder.tvUnit.setText(((BookPathBean.DataBean) getItem(position)).getTitle());

        // The header's listener is set again on each bind, so it always toggles the holder now
        // showing this unit.
        holder.rlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepOneHolder.toggle(holder);
            }
        });
        holder.rvZhankai.setLayoutManager(new LinearLayoutManager(getContext()));

        // Each bind builds a new WordClassAdapter over this unit's sections, so the nested list
        // always matches the bound unit.
        BaseQuickAdapter mAdapter = new WordClassAdapter(((BookPathBean.DataBean) getItem(position)).getSections());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // Calls popActivity for DialogueListActivity before opening a new one. The new one
                // receives the section id and this detail screen's simple name as extras.
                MyActivityManager.instance.popActivity(DialogueListActivity.class);
                // pos indexes the same sections list given to WordClassAdapter, read from the unit
                // at the bound position.
                BookPathBean.DataBean.BookSections bookSections = ((BookPathBean.DataBean) getItem(position)).getSections().get(pos);
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.EXTRA_ID, bookSections.getId());
                bundle.putString(Constants.EXTRA_FROM, NewBookDetailActivity.class.getSimpleName());
                activity.navigateWithBundle(DialogueListActivity.class, bundle);
            }
        });
        holder.rvZhankai.setAdapter(mAdapter);
    }

    public interface OnUnitItemChildClickListener {

    }
}
