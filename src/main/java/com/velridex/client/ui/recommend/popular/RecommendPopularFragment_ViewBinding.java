/*
 * Looks up the fragment's recycler view, pull-to-refresh frame and image view in an inflated
 * layout, assigns them to the fragment's fields, and clears those fields again on unbind.
 */
package com.velridex.client.ui.recommend.popular;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RecommendPopularFragment_ViewBinding implements Unbinder {
  public RecommendPopularFragment target;
  @UiThread
  public RecommendPopularFragment_ViewBinding(RecommendPopularFragment target,
      View source) {
    this.target = target;
    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type.
    target.mRecyclerView=Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrame=Utils.findRequiredViewAsType(source, R.id.mPtrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.homeHappy=Utils.findRequiredViewAsType(source, R.id.home_happy, "field 'homeHappy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendPopularFragment target=this.target;
    // Because target is cleared before the fields, a second unbind call throws here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target=null;

    target.mRecyclerView=null;
    target.mPtrFrame=null;
    target.homeHappy=null;
  }
}
