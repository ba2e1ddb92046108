/*
 * Connects FiftyGameSplashActivity to its inflated layout. The constructor looks up the four
 * required views into the activity's public fields and routes clicks on iv_bg to onViewClicked
 * through a debouncing listener. unbind reverses this by nulling those fields and the listener,
 * and it may run only once.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.StrokeTextView;

public class FiftyGameSplashActivity_ViewBinding implements Unbinder {
  public FiftyGameSplashActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  public View bgView;

  @UiThread
  public FiftyGameSplashActivity_ViewBinding(final FiftyGameSplashActivity target, View source) {
    this.target = target;

    View view;
    target.btStart = Utils.findRequiredViewAsType(source, R.id.bt_start, "field 'btStart'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", StrokeTextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    // Only iv_bg gets a click handler; bt_start is bound as a view but gets no listener here.
    view = Utils.findRequiredView(source, R.id.iv_bg, "method 'onViewClicked'");
    bgView = view;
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
    FiftyGameSplashActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btStart = null;
    target.rlLoading = null;
    target.tvProgress = null;
    target.pb = null;

    bgView.setOnClickListener(null);
    bgView = null;
  }
}
