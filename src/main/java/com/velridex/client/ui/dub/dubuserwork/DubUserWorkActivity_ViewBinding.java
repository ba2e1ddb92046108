/*
 * Finds the back button, the two tag lists and the bottom pager in a source view and stores them
 * in a DubUserWorkActivity's fields. Unbind sets those fields back to null.
 */
package com.velridex.client.ui.dub.dubuserwork;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class DubUserWorkActivity_ViewBinding implements Unbinder {
  public DubUserWorkActivity target;

  @UiThread
  public DubUserWorkActivity_ViewBinding(DubUserWorkActivity target, View source) {
    this.target = target;

    // Each id must be present with the given type; the quoted field name is used in the failure
    // message.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", ImageView.class);
    target.rv_tab_1 = Utils.findRequiredViewAsType(source, R.id.rv_tab_1, "field 'rv_tab_1'", RecyclerView.class);
    target.rv_tab_2 = Utils.findRequiredViewAsType(source, R.id.rv_tab_2, "field 'rv_tab_2'", RecyclerView.class);
    target.mVpBottom = Utils.findRequiredViewAsType(source, R.id.vp_bottom, "field 'mVpBottom'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubUserWorkActivity target = this.target;
    // unbind may run once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.rv_tab_1 = null;
    target.rv_tab_2 = null;
    target.mVpBottom = null;
  }
}
