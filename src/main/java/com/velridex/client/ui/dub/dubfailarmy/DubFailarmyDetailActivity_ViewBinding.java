/*
 * Looks up each view of the detail screen in the inflated layout and assigns it to the activity's
 * public fields, then clears them again on unbind. The constructor must run before the activity
 * touches any of these fields. findRequiredViewAsType and findRequiredView fail when an id is
 * absent or has another type, and their message names the field.
 */
package com.velridex.client.ui.dub.dubfailarmy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.velridex.client.R;

public class DubFailarmyDetailActivity_ViewBinding implements Unbinder {
    public DubFailarmyDetailActivity target;

    @UiThread
    public DubFailarmyDetailActivity_ViewBinding(DubFailarmyDetailActivity target, View source) {
        // Held so unbind can reach the activity; null marks the bindings as already cleared.
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.mCustomSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mCustomSlidingTabLayout, "field 'mCustomSlidingTabLayout'", CustomSlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        // Kept as a plain View, since only its layout params are changed.
        target.mTopView = Utils.findRequiredView(source, R.id.mTopView, "field 'mTopView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DubFailarmyDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every field lets the activity's views be collected after unbind; code that
        // reads these fields afterwards sees null.
        target.ivCover = null;
        target.ivCancel = null;
        target.tvTitle = null;
        target.tvPlayCount = null;
        target.tvDesc = null;
        target.rlTitle = null;
        target.mCustomSlidingTabLayout = null;
        target.mViewPager = null;
        target.mStickyNestedScrollLayout = null;
        target.llTitle = null;
        target.mTopView = null;
    }
}
