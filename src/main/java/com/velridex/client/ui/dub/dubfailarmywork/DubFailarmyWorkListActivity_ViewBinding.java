/*
 * Looks up the activity's required RecyclerView in the source view when constructed and assigns it
 * to the target, then clears that field and the target on unbind.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class DubFailarmyWorkListActivity_ViewBinding implements Unbinder {
    public DubFailarmyWorkListActivity target;

    @UiThread
    public DubFailarmyWorkListActivity_ViewBinding(DubFailarmyWorkListActivity target, View source) {
        this.target = target;


        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DubFailarmyWorkListActivity target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mRecyclerView = null;

    }
}
