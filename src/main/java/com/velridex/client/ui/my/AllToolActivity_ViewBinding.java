/*
 * Binds AllToolActivity's views. The constructor looks up the required views in source, assigns
 * them to the activity's fields and routes iv_left clicks to onViewClicked through a debouncing
 * listener. unbind reverses this and may run only once: the first call nulls target, and a second
 * call throws IllegalStateException.
 */
package com.velridex.client.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class AllToolActivity_ViewBinding implements Unbinder {
  public AllToolActivity target;

  /**
   * This is kept so unbind can remove the click listener that the constructor set.
   */
  public View ivLeftView;

  @UiThread
  public AllToolActivity_ViewBinding(final AllToolActivity target, View source) {
    this.target = target;

    View view;
    target.rv_all_tool = Utils.findRequiredViewAsType(source, R.id.rv_all_tool, "field 'rv_all_tool'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    AllToolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_all_tool = null;
    target.tvTitle = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
