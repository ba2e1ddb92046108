/*
 * Binds three required views from a RecommendPopularFragment's layout into its fields on
 * construction and nulls them again on unbind. After unbind, the fragment no longer holds the view
 * tree.
 */
package com.velridex.client1.ui.recommend.popular;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client1.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RecommendPopularFragment_ViewBinding implements Unbinder {
  public RecommendPopularFragment target;

  @UiThread
  public RecommendPopularFragment_ViewBinding(RecommendPopularFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the quoted field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.mPtrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.homeHappy = Utils.findRequiredViewAsType(source, R.id.home_happy, "field 'homeHappy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendPopularFragment target = this.target;
    // A second unbind throws, so each binding must be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrame = null;
    target.homeHappy = null;
  }
}
