package com.client.ytkorean.library_base.widgets.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown by a guide next to its highlighted target: which side of the target it sits on
 * (anchor), how it lines up with the target along that side (fit position) and a further offset.
 */
public interface Component {
    /**
     * Anchors: the side of the target the view is placed on; ANCHOR_OVER centres it on the target.
     */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    /**
     * Fit positions: aligned with the target's start (left or top), end (right or bottom) or centre.
     */
    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    /**
     * Extra horizontal shift in dp, positive to the right.
     */
    int getXOffset();

    /**
     * Extra vertical shift in dp, positive downwards.
     */
    int getYOffset();
}
