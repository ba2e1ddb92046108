/*
 * Recycler adapter for the user's record list. Each row is inflated from item_myrecord, bound to a
 * ViewHolder through ButterKnife, and filled from the UserRecordBean.DataBean at its position. The
 * dreamliner BaseAdapter calls createCustomViewHolder and bindView, and both hand off to the typed
 * createViewHolder and bindItem here. Clicks on the share icon, the card and the row go to the
 * ItemClickListener passed to the constructor.
 */
package com.velridex.client.ui.my.userrecord;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;
import com.velridex.client.module.user.UserRecordBean;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class UserRecordAdapter extends BaseAdapter {

    public UserRecordAdapter(ItemClickListener listener) {
        super(listener);
    }

    @Override
    public void bindView(com.dreamliner.rvhelper.viewholder.BaseViewHolder holder, int position) {
        // The cast holds because createCustomViewHolder returns only ViewHolder instances,
        // whatever the viewType.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public com.dreamliner.rvhelper.viewholder.BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public ViewHolder createViewHolder(ViewGroup v) {
        // getItemClickListener returns the listener given to the constructor's super call, so
        // every holder shares that one listener.
        return new ViewHolder(getView(R.layout.item_myrecord, v), getItemClickListener());
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        // The name and avatar come from Constants.User, not from the record, so every row shows
        // the same name and icon.
        viewHolder.tvUserName.setText(Constants.User.nickName);
        // 取视频第1秒的画面作为封面
        Glide.with(getContext()).load(((UserRecordBean.DataBean) getDataList().get(position)).getUserVideoUrl() + "?vframe/jpg/offset/1").into(viewHolder.ivRecordCover);
        // A count of 0 shows "0条"; any other count gets the 条 suffix. The play count has none.
        if (((UserRecordBean.DataBean) getDataList().get(position)).getCommentCount() != 0) {
            viewHolder.tvCommentNum.setText(((UserRecordBean.DataBean) getDataList().get(position)).getCommentCount() + "条");
        } else {
            viewHolder.tvCommentNum.setText("0条");
        }

        // Same pattern as the comment count but without a suffix: 25 plays shows "25", and zero
        // shows "0".
        if (((UserRecordBean.DataBean) getDataList().get(position)).getPlayNum() != 0) {
            viewHolder.tvPlayCount.setText(((UserRecordBean.DataBean) getDataList().get(position)).getPlayNum() + "");
        } else {
            viewHolder.tvPlayCount.setText("0");
        }

        Glide.with(getContext()).load(Constants.User.icon).into(viewHolder.ivUserIcon);

        // The pattern keeps only the month and day, for example "03月15日"; the year is not shown.
        viewHolder.tvTime.setText(TimeUtil.longToString(((UserRecordBean.DataBean) getDataList().get(position)).getCreateTime(),"MM月dd日"));

        viewHolder.tvContent.setText(((UserRecordBean.DataBean) getDataList().get(position)).getTitle());

        // The tint is applied again on every bind with the same fixed color.
        viewHolder.ivShare.setColorFilter(Color.parseColor("#999a9a"));

    }


    public class ViewHolder extends BaseViewHolder {
        public ShadowRelativeLayout srl_my_user_work;
        public RoundedImageView ivUserIcon;
        public TextView tvUserName;
        public TextView tvUserRight;
        public TextView tvTime;
        public ImageView ivShare;
        public TextView tvContent;
        public ImageView ivRecordCover;
        public TextView tvPlayCount;
        public TextView tvCommentNum;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // bind must run before the listener calls below, because ivShare and srl_my_user_work
            // stay null until it fills them.
            ButterKnife.bind(this, itemView);
            // The holder itself is registered for all three views, so one handler receives clicks
            // from the share icon, the shadow card and the rest of the row.
            ivShare.setOnClickListener(this);
            srl_my_user_work.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }
    }
}
