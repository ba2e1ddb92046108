/*
 * Connects the fragment's RecyclerView and pull-to-refresh fields to views found by id in the
 * inflated layout, failing if either view is missing or has the wrong type. unbind nulls both
 * fields and detaches the target, so a second unbind throws because the target is already cleared.
 */
package com.velridex.client.ui.dub.dubfailarmy.partslist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DubFailarmyDetailListFragment_ViewBinding implements Unbinder {
  public DubFailarmyDetailListFragment target;

  @UiThread
  public DubFailarmyDetailListFragment_ViewBinding(DubFailarmyDetailListFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.mPtrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubFailarmyDetailListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrame = null;
  }
}
