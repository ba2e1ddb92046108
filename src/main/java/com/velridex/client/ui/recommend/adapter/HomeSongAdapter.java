/*
 * Lists songs in item_home_song rows, one per HomeSongBean. createCustomViewHolder inflates the
 * row and binds six views, and bindView passes each position to bindItem. bindItem fills the song
 * and singer names, turns the exercise count string into a short number text, and loads the cover.
 * It also labels the first three positions with a rank and fills or hides the avatar strip from
 * the item's user icons.
 */
package com.velridex.client.ui.recommend.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.client.ytkorean.user_welfare.widgets.avatarview.DiscussionAvatarView;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.recommend.HomeSongBean;

public class HomeSongAdapter extends BaseAdapter {

    public HomeSongAdapter(ItemClickListener l) {
        super(l);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast is valid because createCustomViewHolder returns only this class's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent) {
        return new ViewHolder(getView(R.layout.item_home_song, parent), getItemClickListener());
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so all rows share the song layout.
        return inflateViewHolder(parent);
    }

    public void bindItem(ViewHolder holder, int position) {

        // Items are cast to HomeSongBean, so the list must hold only that type.
        holder.tv_song_name.setText(((HomeSongBean) getItem(position)).getName());
        // The singer text comes from the home_learn_singer format string, with the bean's title as
        // its argument.
        holder.tv_singer_name.setText(getContext().getString(R.string.home_learn_singer, ((HomeSongBean) getItem(position)).getTitle()));

        // The count stays 0 when the exercise number is null or empty; a non-numeric string makes
        // Long.parseLong throw NumberFormatException.
        long count = 0;
        if (!TextUtils.isEmpty(((HomeSongBean) getItem(position)).getExerciseNum())) {
            count = Long.parseLong(((HomeSongBean) getItem(position)).getExerciseNum());
        }
        String res = "";
        // The thresholds match the course rows: "25000" parses to 25000 and goes to numFormatToWan
        // with "w", "1200" goes to numFormatToThousand with "k", and "800" stays "800".
        if (count >= 10000) {
            res = FormatUtils.numFormatToWan(count, "w");
        } else if (count >= 1000) {
            res = FormatUtils.numFormatToThousand(count, "k");

        } else {
            res = String.valueOf(count);
        }
        // The formatted count is placed into the home_learn_count string before it is shown.
        holder.tv_exercise_num.setText(getContext().getString(R.string.home_learn_count, res));
        // Cover corners use the value 5, as in the book rows.
        ImageLoaderManager.loadRoundImage(getContext(), ((HomeSongBean) getItem(position)).getImg(), holder.iv_cover, 5);
        // Positions 0, 1 and 2 get TOP1, TOP2 and TOP3; no case sets the text for later positions.
        switch (position) {
            case 0:
                holder.iv_position.setText("TOP1");
                break;
            case 1:
                holder.iv_position.setText("TOP2");
                break;
            case 2:
                holder.iv_position.setText("TOP3");
                break;
        }
        // The row's avatars are cleared, then one is added per icon URL, in array order. The
        // exercise count is visible only when there is at least one avatar, and both views are
        // hidden for a null or empty array.
        if (((HomeSongBean) getItem(position)).getUserIcons() != null && ((HomeSongBean) getItem(position)).getUserIcons().length > 0) {
            // Because holders are recycled, this keeps the previous song's avatars from mixing
            // with the new ones.
            holder.head_container.setAvatars(null);
            for (String url : ((HomeSongBean) getItem(position)).getUserIcons()) {
                holder.head_container.addAvatar(url);
            }
            holder.head_container.setVisibility(View.VISIBLE);
            holder.tv_exercise_num.setVisibility(View.VISIBLE);

        } else {
            holder.head_container.setVisibility(View.GONE);
            holder.tv_exercise_num.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends BaseViewHolder {

        public TextView tv_song_name;
        public TextView tv_singer_name;
        public TextView tv_exercise_num;
        public ImageView iv_cover;
        public TextView iv_position;
        // 头像控件
        public DiscussionAvatarView head_container;

        public ViewHolder(View view, ItemClickListener l) {
            super(view, l);
            // Binds the six fields through HomeSongAdapter$ViewHolder_ViewBinding before bindItem
            // uses them, and makes the holder the click listener for the whole row.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }
    }
}
