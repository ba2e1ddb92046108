/*
 * Binds the two required views of CommunityListFragment from its root view into the fragment's
 * fields, and clears them again on unbind.
 */
package com.velridex.client.ui.community.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class CommunityListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    public CommunityListFragment target;

    @UiThread
    public CommunityListFragment_ViewBinding(CommunityListFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing or has another
        // view type.
        target.rv_community = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rv_community'", RecyclerView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityListFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rv_community = null;
            target.ll_empty = null;
        }
    }
}
