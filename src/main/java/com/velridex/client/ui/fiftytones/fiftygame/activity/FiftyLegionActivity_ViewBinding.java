/*
 * Links FiftyLegionActivity to its layout: the constructor sets the activity's three view fields
 * by id and sends iv_back clicks to onViewClicked, and unbind drops these links.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class FiftyLegionActivity_ViewBinding implements Unbinder {
    public FiftyLegionActivity target;
    public View sourceView;

    @UiThread
    public FiftyLegionActivity_ViewBinding(FiftyLegionActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type.
        target.rvLegion = Utils.findRequiredViewAsType(view, R.id.rv_legion, "field 'rvLegion'", RecyclerView.class);
        target.rvLevel = Utils.findRequiredViewAsType(view, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
        target.rlBg = Utils.findRequiredViewAsType(view, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
        this.sourceView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores clicks that follow one another too closely.
        this.sourceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FiftyLegionActivity target = this.target;
        // Calling unbind a second time throws, because target was set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rvLegion = null;
            target.rvLevel = null;
            target.rlBg = null;
            // Removing the listener stops the back view from keeping the activity reachable.
            this.sourceView.setOnClickListener(null);
            this.sourceView = null;
        }
    }
}
