package com.client.ytkorean.user_welfare.widgets.avatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.client.ytkorean.library_base.manager.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of round avatars, each overlapping the one before by a third.
 */
public class DiscussionAvatarView extends FrameLayout {
    private static final int MAX_COUNT = 5;
    private final List<String> avatars = new ArrayList<>();

    public DiscussionAvatarView(Context context) {
        super(context);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the first five avatar urls.
     */
    public void setAvatars(ArrayList<String> urls) {
        removeAllViews();
        avatars.clear();
        if (urls == null) {
            return;
        }
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < urls.size() && i < MAX_COUNT; i++) {
            avatars.add(urls.get(i));
            ImageView avatar = new ImageView(getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = i * size * 2 / 3;
            addView(avatar, params);
            ImageLoader.getInstance().loadCircleImage(avatar, urls.get(i));
        }
    }

    /**
     * Adds one more avatar at the end of the row, unless five are shown already.
     */
    public void addAvatar(String url) {
        ArrayList<String> urls = new ArrayList<>(avatars);
        urls.add(url);
        setAvatars(urls);
    }

    public List<String> getAvatars() {
        return avatars;
    }
}
