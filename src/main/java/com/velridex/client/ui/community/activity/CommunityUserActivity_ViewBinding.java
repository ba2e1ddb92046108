/*
 * Binds CommunityUserActivity's tab strip and pager to its fields and sends clicks on iv_left,
 * whose click finishes the activity, to onViewClicked. unbind, allowed only once, clears these
 * fields and removes the listener.
 */
package com.velridex.client.ui.community.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.velridex.client.R;

public class CommunityUserActivity_ViewBinding implements Unbinder {
  public CommunityUserActivity target;

  /**
   * iv_left has no field in the activity, so this is the only handle for removing its listener in
   * unbind.
   */
  public View ivLeftView;

  @UiThread
  public CommunityUserActivity_ViewBinding(final CommunityUserActivity target, View source) {
    this.target = target;

    View view;
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", CustomSlidingTabLayout.class);
    target.vp_bottom = Utils.findRequiredViewAsType(source, R.id.vp_bottom, "field 'vp_bottom'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityUserActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.vp_bottom = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
