package com.client.ytkorean.library_base.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item of a list the same spacing on each side, and the last item an extra bottom
 * margin so it can scroll clear of anything overlaying the list's bottom.
 */
public class SimpleSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private int bottomMargin;

    /**
     * The same space in pixels on all four sides.
     */
    public SimpleSpacesItemDecoration(int space) {
        this(space, space, space, space);
    }

    /**
     * Spaces in pixels for each side.
     */
    public SimpleSpacesItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Extra space in pixels below the last item.
     */
    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            outRect.bottom += bottomMargin;
        }
    }
}
