package com.client.ytkorean.user_welfare.widgets.avatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * A row of round avatars, each one overlapping the one before it by a third of its size
 * (the learners of a song or a book, the takers of a welfare).
 */
public class DiscussionAvatarView extends LinearLayout {

    private final int size;

    public DiscussionAvatarView(Context context) {
        this(context, null);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        size = Math.round(20 * getResources().getDisplayMetrics().density);
    }

    /** Appends one avatar loaded from the url. */
    public void addAvatar(String url) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams lp = new LayoutParams(size, size);
        if (getChildCount() > 0) {
            lp.leftMargin = -size / 3;
        }
        addView(iv, lp);
        Glide.with(getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(iv);
    }

    /** Replaces the row with one avatar per url, in order. */
    public void setAvatars(ArrayList<String> urls) {
        removeAllViews();
        for (String url : urls) {
            addAvatar(url);
        }
    }
}
