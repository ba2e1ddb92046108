/*
 * Binds the work fragment's empty view and grid list by id and sets them back to null on unbind.
 * No refresh layout is bound here, because the fragment takes that layout from its host activity.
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

public class CommunityUserWorkFragment_ViewBinding implements Unbinder {
  public CommunityUserWorkFragment target;

  @UiThread
  public CommunityUserWorkFragment_ViewBinding(CommunityUserWorkFragment target, View source) {
    this.target = target;

    // Both views are required, so inflating a layout without either id throws.
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityUserWorkFragment target = this.target;
    // Unbinding twice throws because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty = null;
    target.rv = null;
  }
}
