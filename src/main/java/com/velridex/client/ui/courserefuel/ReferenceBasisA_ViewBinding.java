/*
 * Binds ReferenceBasisA's header views, radio group and Next button by resource id. It routes taps
 * on the left icon and on Next to the activity's onViewClicked through debouncing listeners. The
 * constructor fills the fields and registers the listeners; unbind reverses both, and it may be
 * called only once.
 */
package com.velridex.client.ui.courserefuel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.XRadioGroup;

public class ReferenceBasisA_ViewBinding implements Unbinder {
  public ReferenceBasisA target;

  /**
   * The clicked view is held separately so unbind can detach its listener after the activity's
   * field has been nulled.
   */
  public View ivLeftClickView;

  public View tvNextClickView;

  @UiThread
  public ReferenceBasisA_ViewBinding(final ReferenceBasisA target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field assignment and the click registration for this id.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rgIetls = Utils.findRequiredViewAsType(source, R.id.rg_ietls, "field 'rgIetls'", XRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    // This listener is on the same tv_next view to which the activity also gives a listener in
    // initData; whichever of the two is set last replaces the other.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferenceBasisA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rgIetls = null;
    target.tvNext = null;

    // The listeners are removed so the views no longer hold the anonymous classes, which capture
    // the activity.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }
}
