/*
 * Connects a HomeSongAdapter.ViewHolder to its song row. The constructor looks up six views by id
 * in the source view, checks each view's type, and assigns them to the holder's fields. unbind
 * clears the target and then those six fields. A missing id or a mismatched type makes
 * construction throw, so the layout must contain all six views.
 */
package com.velridex.client.ui.recommend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.user_welfare.widgets.avatarview.DiscussionAvatarView;
import com.velridex.client.R;

public class HomeSongAdapter$ViewHolder_ViewBinding implements Unbinder{

    public  HomeSongAdapter.ViewHolder target;

    @UiThread
    public HomeSongAdapter$ViewHolder_ViewBinding(HomeSongAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_song_name = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tv_song_name'", TextView.class);
        target.tv_singer_name = Utils.findRequiredViewAsType(source, R.id.tv_singer_name, "field 'tv_singer_name'", TextView.class);
        target.tv_exercise_num = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tv_exercise_num'", TextView.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        // iv_position is looked up as a TextView, matching the holder field's type, and bindItem
        // writes the rank text into it.
        target.iv_position = Utils.findRequiredViewAsType(source, R.id.iv_position, "field 'iv_position'", TextView.class);
        // head_container must be a DiscussionAvatarView, because bindItem adds avatar URLs to it.
        target.head_container = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'head_container'", DiscussionAvatarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSongAdapter.ViewHolder target = this.target;
        // Clearing target before the fields means a second unbind always throws here instead of
        // touching the holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_song_name = null;
        target.tv_singer_name = null;
        target.tv_exercise_num = null;
        target.iv_cover = null;
        target.iv_position = null;
        target.head_container = null;
    }
}
