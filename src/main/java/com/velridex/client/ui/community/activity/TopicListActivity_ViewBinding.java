/*
 * Binds the topic list screen's layout views to fields of its activity and sends clicks on the
 * right and left icons to the activity's one onViewClicked handler, which tells them apart by view
 * id. unbind reverses this: it clears the fields, detaches both listeners and drops the activity
 * reference. The constructor needs the inflated root as source, and unbind can run only once.
 */
package com.velridex.client.ui.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TopicListActivity_ViewBinding implements Unbinder {
    public TopicListActivity target;
    /**
     * Kept so unbind can remove the right icon's listener.
     */
    public View ivRightView;
    /**
     * The left icon has no field on the activity, so this is its only reference, used by unbind to
     * detach its listener.
     */
    public View ivLeftView;

    @UiThread
    public TopicListActivity_ViewBinding(TopicListActivity target, View source) {
        this.target = target;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // One lookup serves both the typed field and the click listener; the description string
        // names them in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding them to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        // Bound for its click only, so no activity field is set.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        ivLeftView = view;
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
        TopicListActivity target = this.target;
        // A second unbind fails here instead of running on references it already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.mPtrClassicFrameLayout = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.ll_empty = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
