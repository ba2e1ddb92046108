/*
 * Lists songs in a RecyclerView. Tapping a song row expands or collapses it to show the song's
 * sections in a nested two-column grid. Expanded songs are tracked by id in selectedIds, which
 * onClick, selectItem and markSelected change and convert reads when it rebinds a row. Each row's
 * tag holds its layout position so onClick can find the item. Section taps pass from
 * SingSongSubAdapter through listener with the song name added.
 */
package com.velridex.client.ui.song.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.client.ytkorean.user_welfare.widgets.avatarview.DiscussionAvatarView;
import com.velridex.client.R;
import com.velridex.client.module.song.SongDetailDataBean;

import java.util.ArrayList;
import java.util.List;

public class SingSongAdapter extends BaseQuickAdapter<SongDetailDataBean, BaseViewHolder> implements View.OnClickListener {
    public OnSongSubButtonClickListener listener;
    /**
     * Ids of expanded songs, checked by a linear scan in isSelected.
     */
    public List<Integer> selectedIds = new ArrayList<>();
    /**
     * Affects only the row backgrounds chosen in convert.
     */
    public boolean isEditMode;

    public SingSongAdapter(List<SongDetailDataBean> data) {
        super(R.layout.item_sing_song, data);
    }

    public void setEditMode(boolean edit) {
        isEditMode = edit;
        // Rebinds every row because the background choice in convert depends on this flag.
        this.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_container) {
            // The tag set in convert() is the layout position, header included. getItem takes it less the headers.
            int position = (int) v.getTag();
            SongDetailDataBean item = getItem(position - getHeaderLayoutCount());

            // Toggles expansion: a selected id is removed and the row is rebound collapsed;
            // otherwise selectItem adds the id and rebinds the row expanded.
            if (isSelected(item.getId())) {
                // 移除选中状态
                int songId = item.getId();
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (selectedIds.get(i) == songId) {
                        selectedIds.remove(i);
                        break;
                    }
                }
                // notifyItemChanged takes the adapter position, header included, so position is
                // passed without the header adjustment.
                this.notifyItemChanged(position);
            } else {
                // 选中目标
                selectItem(item.getId(), position);
            }

            // The new badge is cleared on the item itself, so it is hidden when the row is next
            // bound.
            item.setNewest(0); // 取消new标识

            if (listener != null) {
                listener.onSongToggled(item.getId());
            }
        }
    }

    /**
     * Unlike selectItem, this rebinds all rows, since no position is given for the song.
     */
    public void markSelected(int songId) {
        selectedIds.add(songId);
        notifyDataSetChanged();// 全量更新选中状态
    }

    /**
     * Returns false for an empty list; otherwise compares by int value, so boxed ids match
     * regardless of Integer identity.
     */
    public boolean isSelected(int songId) {
        if (selectedIds != null && selectedIds.size() > 0) {
            for (Integer id : selectedIds) {
                if (id.intValue() == songId) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setOnSongSubButtonClickListener(OnSongSubButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SongDetailDataBean item) {
        ImageView ivNew = helper.getView(R.id.iv_new);
        if (item.isNewest()) {
            ivNew.setVisibility(View.VISIBLE);
        } else {
            ivNew.setVisibility(View.GONE);
        }

        RelativeLayout containerLayout = helper.getView(R.id.ll_container);
        // 选中态背景设置
        if (isEditMode && item.getSpread() == 1) {
            containerLayout.setBackgroundResource(R.drawable.bg_sing_song_select_item);
        } else {
            containerLayout.setBackgroundResource(R.drawable.bg_sing_song_item);
        }
        ImageView cover = helper.getView(R.id.iv_cover);
        ImageLoaderManager.loadRoundImage(mContext, item.getImg(), cover, 5);

        helper.setText(R.id.tv_song_name, item.getName());
        helper.setText(R.id.tv_singer_name, mContext.getString(R.string.home_learn_singer, item.getTitle()));

        // A null or empty exerciseNum counts as 0; any other text must parse as a long. Example:
        // 12000 uses the "w" formatter, 2500 the "k" formatter, and 999 is shown as is.
        long exerciseNum = 0;
        if (!TextUtils.isEmpty(item.getExerciseNum())) {
            exerciseNum = Long.parseLong(item.getExerciseNum());
        }
        String learnCount = "";
        if (exerciseNum >= 10000) {
            learnCount = FormatUtils.numFormatToWan(exerciseNum, "w");
        } else if (exerciseNum >= 1000) {
            learnCount = FormatUtils.numFormatToThousand(exerciseNum, "k");
        } else {
            learnCount = String.valueOf(exerciseNum);
        }

        helper.setText(R.id.tv_learn_count, mContext.getString(R.string.home_learn_count, learnCount));

        DiscussionAvatarView discussionAvatarView = helper.getView(R.id.head_container);
        if (item.getUserIcons() != null && item.getUserIcons().length > 0) {
            discussionAvatarView.setVisibility(View.VISIBLE);
            discussionAvatarView.setAvatars(null);
            for (String s : item.getUserIcons()) {
                discussionAvatarView.addAvatar(s);
            }
        } else {
            // INVISIBLE rather than GONE keeps the avatar area's space in the row layout.
            discussionAvatarView.setVisibility(View.INVISIBLE);
        }
        RecyclerView rvSub = helper.getView(R.id.rv_sing_song_sub);
        // A new sub-adapter and grid are built on every bind. Section taps are forwarded with the
        // song name, or with an empty string when the name is missing.
        SingSongSubAdapter singSongSubAdapter = new SingSongSubAdapter(item.getKorSongSections());
        rvSub.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvSub.setAdapter(singSongSubAdapter);

        singSongSubAdapter.setOnSongSubButtonClickListener(section -> {
            if (listener != null) {
                listener.onSectionClick(TextUtils.isEmpty(item.getName()) ? "" : item.getName(),section);
            }
        });

        ImageView ivBtOpen = helper.getView(R.id.bt_open);
        // The tag is set again on each bind, so a recycled row reports its current position.
        containerLayout.setTag(helper.getLayoutPosition());
        containerLayout.setOnClickListener(this);
        // Expanded rows turn the arrow 180 degrees and show the grid only when the song has
        // sections.
        if (isSelected(item.getId())) {
            ivBtOpen.setRotation(180f);
            if (item.getKorSongSections() != null && item.getKorSongSections().size() > 0) {
                rvSub.setVisibility(View.VISIBLE);
            } else {
                rvSub.setVisibility(View.GONE);
            }

        } else {
            ivBtOpen.setRotation(0);
            rvSub.setVisibility(View.GONE);
        }
    }

    public void selectItem(int songId, int position) {
        selectedIds.add(songId);
        this.notifyItemChanged(position);
    }

    public interface OnSongSubButtonClickListener {
        void onSongToggled(int songId);

        void onSectionClick(String songName,SongDetailDataBean.KorSongSection korSongSection);
    }
}
