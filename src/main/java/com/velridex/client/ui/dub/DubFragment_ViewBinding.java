/*
 * Binds the views of the DubFragment layout to the fragment's fields in the constructor and clears
 * them in unbind, which may run only once. Unlike the activity binding it attaches no click
 * handlers, so unbinding only nulls fields.
 */
package com.velridex.client.ui.dub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DubFragment_ViewBinding implements Unbinder {
  public DubFragment target;

  @UiThread
  public DubFragment_ViewBinding(DubFragment target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent from source or the view has another class; the
    // quoted text is used in that error.
    target.tvRecommendPopular = Utils.findRequiredViewAsType(source, R.id.tv_recommend_popular, "field 'tvRecommendPopular'", TextView.class);
    target.tvWishPool = Utils.findRequiredViewAsType(source, R.id.tv_wish_pool, "field 'tvWishPool'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // Looked up without a type, so a view of any class satisfies this field.
    target.stickyTopViewId = Utils.findRequiredView(source, R.id.sticky_top_view_id, "field 'stickyTopViewId'");
    // The sticky_nav id feeds the tab container and the sticky_scroll id below feeds the pager;
    // the field names and ids differ, so match them by id when editing the layout.
    target.ll_tab_container = Utils.findRequiredViewAsType(source, R.id.sticky_nav_view_id, "field 'll_tab_container'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.sticky_scroll_view_id, "field 'mViewPager'", CustomViewPager.class);
    target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than null the fields of an
    // already released fragment.
    this.target = null;

    target.tvRecommendPopular = null;
    target.tvWishPool = null;
    target.llTop = null;
    target.stickyTopViewId = null;
    target.ll_tab_container = null;
    target.mViewPager = null;
    target.mStickyNestedScrollLayout = null;
    target.mPtrClassicFrameLayout = null;
  }
}
