package com.velridex.client.ui.community.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds a CommunityFragment's views and sends rl_search, bt_clock_in, bt_add, bt_topic_more and
 * bt_msg clicks to its onViewClicked. unbind undoes every assignment made here.
 */
public class CommunityFragment_ViewBinding implements Unbinder {
    public CommunityFragment target;
    /**
     * Held only so unbind can take the click listeners back off these views.
     */
    public View[] clickViews;

    @UiThread
    public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
        this.target = target;
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.mUpload = Utils.findRequiredViewAsType(source, R.id.mUpload, "field 'mUpload'", ImageView.class);
        target.vp_bottom = Utils.findRequiredViewAsType(source, R.id.vp_bottom, "field 'vp_bottom'", CustomViewPager.class);
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", CustomSlidingTabLayout.class);
        target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", NestedRecyclerView.class);
        target.tvMsgUnread = Utils.findRequiredViewAsType(source, R.id.tv_msg_unread, "field 'tvMsgUnread'", TextView.class);
        target.iv_clock_in = Utils.findRequiredViewAsType(source, R.id.iv_clock_in, "field 'iv_clock_in'", ImageView.class);
        View topicMore = Utils.findRequiredView(source, R.id.bt_topic_more, "field 'bt_topic_more' and method 'onViewClicked'");
        target.bt_topic_more = Utils.castView(topicMore, R.id.bt_topic_more, "field 'bt_topic_more'", TextView.class);
        clickViews = new View[]{
                Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.bt_clock_in, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.bt_add, "method 'onViewClicked'"),
                topicMore,
                Utils.findRequiredView(source, R.id.bt_msg, "method 'onViewClicked'")};
        for (View view : clickViews) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mStickyNestedScrollLayout = null;
        target.mPtrClassicFrameLayout = null;
        target.mUpload = null;
        target.vp_bottom = null;
        target.tab_layout = null;
        target.rv_topic = null;
        target.tvMsgUnread = null;
        target.iv_clock_in = null;
        target.bt_topic_more = null;
        for (View view : clickViews) view.setOnClickListener(null);
        clickViews = null;
    }
}
