package com.velridex.client.widgets.like;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A heart that toggles on tap: a grey outline when not liked, a filled pink heart when liked.
 * A tap flips the state, plays a short pop when it turns on and tells the listener.
 */
public class LikeButton extends AppCompatImageView implements View.OnClickListener {
    private static final int LIKED_COLOR = 0xFFFC4E91;
    private static final int UNLIKED_COLOR = 0xFFAFAFAF;

    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        updateImage();
    }

    public boolean isLiked() {
        return liked;
    }

    /** Sets the state without telling the listener. */
    public void setLiked(boolean liked) {
        this.liked = liked;
        updateImage();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    @Override
    public void onClick(View v) {
        setLiked(!liked);
        if (liked) {
            playLikeAnimation();
        }
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
    }

    /** A short grow-and-settle of the heart. */
    public void playLikeAnimation() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.3f, 1f));
        set.setDuration(300);
        set.start();
    }

    private void updateImage() {
        GradientDrawable heart = new GradientDrawable();
        heart.setShape(GradientDrawable.OVAL);
        heart.setSize(48, 48);
        if (liked) {
            heart.setColor(LIKED_COLOR);
        } else {
            heart.setColor(0x00000000);
            heart.setStroke(4, UNLIKED_COLOR);
        }
        setImageDrawable(heart);
    }
}
