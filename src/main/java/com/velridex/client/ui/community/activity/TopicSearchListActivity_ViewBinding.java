/*
 * Connects the topic search layout to its activity: it fills the edit box, button, list, empty
 * image and refresh layout fields, and sends clicks on search, clear, cancel and contribute to
 * onViewClicked, which switches on the view id. unbind nulls those fields, detaches the four
 * listeners and drops the activity reference; a second call throws.
 */
package com.velridex.client.ui.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TopicSearchListActivity_ViewBinding implements Unbinder {
    public TopicSearchListActivity target;

    /**
     * These four hold the clickable views so unbind can remove their listeners; cancel and
     * contribute have no activity field, so these are their only references.
     */
    public View btSearchView;
    public View ivClearView;
    public View btCancelView;
    public View btGoContributeView;

    @UiThread
    public TopicSearchListActivity_ViewBinding(TopicSearchListActivity target, View source) {
        this.target = target;

        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        View view;
        // One lookup serves both the field and the listener; a missing id fails with this
        // description naming them.
        view = Utils.findRequiredView(source, R.id.bt_search, "field 'bt_search' and method 'onViewClicked'");
        target.bt_search = Utils.castView(view, R.id.bt_search, "field 'bt_search'", TextView.class);
        btSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // initData dereferences rv_recommend, rv, et and mPtrClassicFrameLayout, so it only works
        // after this constructor has run.
        target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // Bound for its click only; in onViewClicked, bt_cancel finishes the activity.
        view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
        btCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Also click-only; onViewClicked opens the contribution screen for it.
        view = Utils.findRequiredView(source, R.id.bt_go_contribute, "method 'onViewClicked'");
        btGoContributeView = view;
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
        TopicSearchListActivity target = this.target;
        // Fails on a second call instead of running on references it already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et = null;
        target.bt_search = null;
        target.iv_clear = null;
        target.rv_recommend = null;
        target.iv_empty = null;
        target.mPtrClassicFrameLayout = null;
        target.rv = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        btSearchView.setOnClickListener(null);
        btSearchView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        btCancelView.setOnClickListener(null);
        btCancelView = null;
        btGoContributeView.setOnClickListener(null);
        btGoContributeView = null;
    }
}
