/*
 * Connects FiftyGameDownLoadFileActivity's tvProgress and pb fields to the views with ids
 * tv_progress and pb, and sends clicks on iv_back to onViewClicked through a debouncing listener.
 * unbind clears these fields and the click listener again.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.StrokeTextView;

public class FiftyGameDownLoadFileActivity_ViewBinding implements Unbinder {
  public FiftyGameDownLoadFileActivity target;

  public View ivBack;

  @UiThread
  public FiftyGameDownLoadFileActivity_ViewBinding(final FiftyGameDownLoadFileActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", StrokeTextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    // The back view is kept so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FiftyGameDownLoadFileActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.pb = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
