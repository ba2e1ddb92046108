package com.velridex.client.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.user.UserMessageData;

/**
 * Rows of the comment and like messages: who sent it, what it says, when, and a dot while unread.
 */
public class UserMessageAdapter extends BaseAdapter<UserMessageData.DataBean, UserMessageAdapter.ViewHolder> {

    public UserMessageAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_user_message, parent), getItemClickListener());
    }

    @Override
    protected void bindView(ViewHolder holder, int position) {
        UserMessageData.DataBean item = getItem(position);
        if (item.getUser() != null) {
            holder.tvName.setText(item.getUser().getNickName());
            ImageLoaderManager.loadImage(getContext(), item.getUser().getIcon(), holder.ivAvatar);
        } else {
            holder.tvName.setText("");
        }
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(TimeUtil.friendlyTime(item.getCreateTime()));
        holder.vUnread.setVisibility(item.getStatus() == 0 ? View.VISIBLE : View.GONE);
    }

    public static class ViewHolder extends BaseViewHolder {
        public ImageView ivAvatar;
        public TextView tvName;
        public TextView tvContent;
        public TextView tvTime;
        public View vUnread;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            itemView.setOnClickListener(this);
            ivAvatar = itemView.findViewById(R.id.iv_msg_avatar);
            tvName = itemView.findViewById(R.id.tv_msg_name);
            tvContent = itemView.findViewById(R.id.tv_msg_content);
            tvTime = itemView.findViewById(R.id.tv_msg_time);
            vUnread = itemView.findViewById(R.id.v_msg_unread);
        }
    }
}
