/*
 * Attaches the fragment's grid and refresh frame from its inflated layout, and detaches them again
 * on unbind.
 */
package com.velridex.client.ui.dub.dubplaytyps.typelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DubPlayTypesListFragment_ViewBinding implements Unbinder {
  public DubPlayTypesListFragment target;

  @UiThread
  public DubPlayTypesListFragment_ViewBinding(DubPlayTypesListFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with this id to exist and be of the given type, failing
    // otherwise.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.mPtrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubPlayTypesListFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrame = null;
  }
}
