package com.velridex.client.ui.community.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds a TopicDetailActivity's views and sends the back, subscribe, contribute, post and tab
 * clicks to its onViewClicked.
 */
public class TopicDetailActivity_ViewBinding implements Unbinder {
    public TopicDetailActivity target;
    public View viewIvLeft;
    public View viewBtSubscribe;
    public View viewBtContribution;
    public View viewBtAdd;
    public View viewBtHot;
    public View viewBtNew;

    @UiThread
    public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
        this.target = target;
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_subscribe, "field 'btSubscribe' and method 'onViewClicked'");
        target.btSubscribe = Utils.castView(view, R.id.bt_subscribe, "field 'btSubscribe'", TextView.class);
        viewBtSubscribe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvTopContent = Utils.findRequiredViewAsType(source, R.id.tv_top_content, "field 'tvTopContent'", TextView.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_new, "field 'btNew' and method 'onViewClicked'");
        target.btNew = Utils.castView(view, R.id.bt_new, "field 'btNew'", TextView.class);
        viewBtNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_hot, "field 'btHot' and method 'onViewClicked'");
        target.btHot = Utils.castView(view, R.id.bt_hot, "field 'btHot'", TextView.class);
        viewBtHot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vp_bottom = Utils.findRequiredViewAsType(source, R.id.vp_bottom, "field 'vp_bottom'", CustomViewPager.class);
        target.head_container = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'head_container'", RelativeLayout.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_contribution, "method 'onViewClicked'");
        viewBtContribution = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_add, "method 'onViewClicked'");
        viewBtAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btSubscribe = null;
        target.tvDesc = null;
        target.tvNum = null;
        target.tvTip = null;
        target.tvTopContent = null;
        target.rl_top = null;
        target.btNew = null;
        target.btHot = null;
        target.vp_bottom = null;
        target.head_container = null;
        target.mStickyNestedScrollLayout = null;
        target.mPtrClassicFrameLayout = null;

        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewBtSubscribe.setOnClickListener(null);
        viewBtSubscribe = null;
        viewBtContribution.setOnClickListener(null);
        viewBtContribution = null;
        viewBtAdd.setOnClickListener(null);
        viewBtAdd = null;
        viewBtHot.setOnClickListener(null);
        viewBtHot = null;
        viewBtNew.setOnClickListener(null);
        viewBtNew = null;
    }
}
