package com.velridex.client.ui.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds a DynamicSearchListActivity's views and sends the search bar, tab, history, more and
 * refresh clicks to its onViewClicked.
 */
public class DynamicSearchListActivity_ViewBinding implements Unbinder {
    public DynamicSearchListActivity target;
    public View viewBtCancel;
    public View viewBtSearch;
    public View viewIvClear;
    public View viewBtHot;
    public View viewBtNew;
    public View viewBtHistoryAll;
    public View viewBtMoreTopic;
    public View viewBtMoreUser;
    public View viewBtRefresh;

    @UiThread
    public DynamicSearchListActivity_ViewBinding(DynamicSearchListActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.bt_search, "field 'bt_search' and method 'onViewClicked'");
        target.bt_search = Utils.castView(view, R.id.bt_search, "field 'bt_search'", TextView.class);
        viewBtSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        viewIvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.stickyLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.mNavView = Utils.findRequiredViewAsType(source, R.id.navView, "field 'mNavView'", RelativeLayout.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'mTopView'", RelativeLayout.class);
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
        target.rl_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rl_history'", LinearLayout.class);
        target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_history_all, "field 'bt_history_all' and method 'onViewClicked'");
        target.bt_history_all = Utils.castView(view, R.id.bt_history_all, "field 'bt_history_all'", TextView.class);
        viewBtHistoryAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl_topic = Utils.findRequiredViewAsType(source, R.id.rl_topic, "field 'rl_topic'", RelativeLayout.class);
        target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_more_topic, "field 'bt_more_topic' and method 'onViewClicked'");
        target.bt_more_topic = Utils.castView(view, R.id.bt_more_topic, "field 'bt_more_topic'", TextView.class);
        viewBtMoreTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl_user = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
        target.rv_user = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_more_user, "field 'bt_more_user' and method 'onViewClicked'");
        target.bt_more_user = Utils.castView(view, R.id.bt_more_user, "field 'bt_more_user'", TextView.class);
        viewBtMoreUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl_hot = Utils.findRequiredViewAsType(source, R.id.rl_hot, "field 'rl_hot'", RelativeLayout.class);
        target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
        viewBtCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_refresh, "method 'onViewClicked'");
        viewBtRefresh = view;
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
        DynamicSearchListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_search = null;
        target.et = null;
        target.iv_clear = null;
        target.mPtrClassicFrameLayout = null;
        target.ll_empty = null;
        target.tv_tip = null;
        target.mStickyNestedScrollLayout = null;
        target.mNavView = null;
        target.mTopView = null;
        target.btNew = null;
        target.btHot = null;
        target.vp_bottom = null;
        target.rl_history = null;
        target.rv_history = null;
        target.bt_history_all = null;
        target.rl_topic = null;
        target.rv_topic = null;
        target.bt_more_topic = null;
        target.rl_user = null;
        target.rv_user = null;
        target.bt_more_user = null;
        target.rl_hot = null;
        target.rv_hot = null;

        viewBtCancel.setOnClickListener(null);
        viewBtCancel = null;
        viewBtSearch.setOnClickListener(null);
        viewBtSearch = null;
        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
        viewBtHot.setOnClickListener(null);
        viewBtHot = null;
        viewBtNew.setOnClickListener(null);
        viewBtNew = null;
        viewBtHistoryAll.setOnClickListener(null);
        viewBtHistoryAll = null;
        viewBtMoreTopic.setOnClickListener(null);
        viewBtMoreTopic = null;
        viewBtMoreUser.setOnClickListener(null);
        viewBtMoreUser = null;
        viewBtRefresh.setOnClickListener(null);
        viewBtRefresh = null;
    }
}
