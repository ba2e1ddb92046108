package com.velridex.client.testing;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Scroll animations end at once. Under Robolectric's paused looper the clock does not move while
 * the main looper runs its queue, so a view that re-posts its scroll step until the Scroller has
 * finished (ultra-ptr's auto refresh) would post forever; here the Scroller jumps to its end on
 * the first step.
 */
@Implements(Scroller.class)
public class ShadowScroller {
    @RealObject
    private Scroller realScroller;

    @Implementation
    protected boolean computeScrollOffset() {
        if (realScroller.isFinished()) {
            return false;
        }
        realScroller.abortAnimation();
        return true;
    }
}
