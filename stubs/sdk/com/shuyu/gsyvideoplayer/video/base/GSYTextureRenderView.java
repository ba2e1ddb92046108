// Stand-in for the GSY video player SDK (not served by any registry): the render layer of the player view; no decoding.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The bottom layer of a player view: the container a picture would be drawn in and the surface
 * callbacks. The stand-in decodes nothing, so no surface is ever made and the callbacks only
 * keep what they are given.
 */
public abstract class GSYTextureRenderView extends FrameLayout {
    protected Surface mSurface;
    protected ViewGroup mTextureViewContainer;

    public GSYTextureRenderView(Context context) {
        super(context);
    }

    public GSYTextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYTextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onSurfaceAvailable(Surface surface) {
        mSurface = surface;
    }

    public void onSurfaceUpdated(Surface surface) {
    }
}
