/*
 * Binds the search screen's views into UserSearchListActivity's public fields and sends clicks on
 * bt_search, iv_clear and bt_cancel to its onViewClicked. The constructor looks each view up by id
 * in the given source view and fails when a required one is absent or of the wrong type. The three
 * clickable views are kept here so unbind can remove their listeners; unbind then nulls the
 * activity's fields and can succeed only once.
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

public class UserSearchListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public UserSearchListActivity target;
    /**
     * Kept only so unbind can detach their click listeners; bt_cancel has no activity field, so
     * cancelButtonView is its only reference here.
     */
    public View searchButtonView;
    public View clearButtonView;
    public View cancelButtonView;

    @UiThread
    public UserSearchListActivity_ViewBinding(final UserSearchListActivity target, View source) {
        this.target = target;
        // The required lookups throw with the given description when an id is missing or the view
        // has another type, so a mismatched layout fails here rather than later.
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.bt_search, "field 'bt_search' and method 'onViewClicked'");
        target.bt_search = Utils.castView(view, R.id.bt_search, "field 'bt_search'", TextView.class);
        this.searchButtonView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a rapid
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View clearView = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
        target.iv_clear = Utils.castView(clearView, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        this.clearButtonView = clearView;
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // bt_cancel is bound only for its click handler, reusing the local view variable.
        view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
        this.cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSearchListActivity target = this.target;
        // A repeated unbind throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.et = null;
            target.bt_search = null;
            target.iv_clear = null;
            target.iv_empty = null;
            target.mPtrClassicFrameLayout = null;
            target.rv = null;
            this.searchButtonView.setOnClickListener(null);
            this.searchButtonView = null;
            this.clearButtonView.setOnClickListener(null);
            this.clearButtonView = null;
            this.cancelButtonView.setOnClickListener(null);
            this.cancelButtonView = null;
        }
    }
}
