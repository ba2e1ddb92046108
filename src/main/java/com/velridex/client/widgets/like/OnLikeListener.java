package com.velridex.client.widgets.like;

/**
 * Told when the user taps a {@link LikeButton}: liked when it turned on, unLiked when it turned off.
 */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
