/*
 * Shows a horizontal pager of ranked songs. It inflates or reuses page views, fills them from the
 * song list and reports taps by position. Pages removed by destroyItem go into a queue that
 * instantiateItem draws from first, so every field of a reused page is set again on each bind.
 * Forcing POSITION_NONE means setSongs rebuilds all pages.
 */
package com.velridex.client.ui.dialogue.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.user_welfare.widgets.avatarview.DiscussionAvatarView;
import com.velridex.client.R;
import com.velridex.client.module.recommend.HomeSongBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DialogueSongAdapter extends PagerAdapter {

    public Context context;
    public OnCommentItemClickListener listener;
    /**
     * Pages are added at the tail in destroyItem and taken from the head in instantiateItem, so
     * the oldest removed page is reused first.
     */
    public LinkedList<View> recycledViews = new LinkedList<>();
    /**
     * Owned by the adapter; setSongs copies the caller's items into this list instead of keeping
     * the caller's list.
     */
    public List<HomeSongBean> songs = new ArrayList<>();

    public List<HomeSongBean> getSongs() {
        return songs;
    }

    public DialogueSongAdapter(Activity activity) {
        context = activity;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    //设置这个可以重新调用instantiateItem方法刷新 View。
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View pager;
        if (recycledViews != null && recycledViews.size() > 0) {
            pager = recycledViews.getFirst();
            recycledViews.removeFirst();
        } else {
            pager = View.inflate(context, R.layout.item_dialogue_song_sub, null);
        }

        // The listener is set again on every bind, so a recycled page reports its new position and
        // not the one it had before.
        pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        LogUtil.d("bindView", position + "");

        // The position must be below songs.size(); the pager asks only for positions under
        // getCount.
        HomeSongBean song = songs.get(position);

        TextView tv_song_name = pager.findViewById(R.id.tv_song_name);
        TextView tv_singer_name = pager.findViewById(R.id.tv_singer_name);
        TextView tv_exercise_num = pager.findViewById(R.id.tv_exercise_num);
        ImageView iv_cover = pager.findViewById(R.id.iv_cover);
        TextView tv_position = pager.findViewById(R.id.iv_position);
        DiscussionAvatarView head_container = pager.findViewById(R.id.head_container);

        tv_song_name.setText(song.getName());
        tv_singer_name.setText(song.getTitle());
        // An empty or null count becomes 0. A non-numeric string makes Long.parseLong throw.
        long learn = 0;
        if (!TextUtils.isEmpty(song.getExerciseNum())) {
            learn = Long.parseLong(song.getExerciseNum());
        }
        String show;
        // Counts of 10000 or more use the "w" formatter, and 1000 to 9999 use the "k" formatter.
        // Smaller counts are shown as plain digits, so 512 gives "512".
        if (learn >= 10000) {
            show = FormatUtils.numFormatToWan(learn, "w");
        } else if (learn >= 1000) {
            show = FormatUtils.numFormatToThousand(learn, "k");
        } else {
            show = String.valueOf(learn);
        }

        tv_exercise_num.setText(context.getString(R.string.home_learn_count, show));
        ImageLoaderManager.loadRoundImage(context, song.getImg(), iv_cover, 5);
        // Only the first three positions get a rank label. Others are set to empty text so a
        // reused page does not keep an old label.
        switch (position) {
            case 0:
                tv_position.setText("TOP1");
                break;
            case 1:
                tv_position.setText("TOP2");
                break;
            case 2:
                tv_position.setText("TOP3");
                break;
            default:
                tv_position.setText("");
                break;
        }

        // The learn count is shown only when the song has at least one user icon. Otherwise it is
        // hidden along with the avatars.
        if (song.getUserIcons() != null && song.getUserIcons().length > 0) {
            String[] userIcons = song.getUserIcons();
            head_container.setAvatars(null);
            for (String url : userIcons) {
                head_container.addAvatar(url);
            }
            head_container.setVisibility(View.VISIBLE);
            tv_exercise_num.setVisibility(View.VISIBLE);
        } else {
            head_container.setVisibility(View.GONE);
            tv_exercise_num.setVisibility(View.GONE);
        }

        container.addView(pager);

        return pager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The page is removed from the container before it is queued, so a reused page has no
        // parent when it is added again.
        if (object != null) {
            recycledViews.addLast((View) object);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        int count = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * A null argument would make addAll throw after the old items were already cleared.
     */
    public void setSongs(List<HomeSongBean> songs) {
        this.songs.clear();
        this.songs.addAll(songs);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnCommentItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCommentItemClickListener {
        void onItemClick(int position);
    }

}
