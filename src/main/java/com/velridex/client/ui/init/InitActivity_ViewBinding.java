/*
 * Binds the three layout views of InitActivity into its public fields and clears them again on
 * unbind. The welcome image and text label are required, while the progress bar is looked up with
 * findViewById and cast, so it stays null when the layout lacks it.
 */
package com.velridex.client.ui.init;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class InitActivity_ViewBinding implements Unbinder {
  public InitActivity target;

  @UiThread
  public InitActivity_ViewBinding(InitActivity target, View source) {
    this.target = target;

    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
    // A missing R.id.sb_download yields null instead of an error, which is why InitActivity checks
    // sbDownload for null.
    target.sbDownload = Utils.castView(source.findViewById(R.id.sb_download), R.id.sb_download, "field 'sbDownload'", ProgressBar.class);
    target.tvSb = Utils.findRequiredViewAsType(source, R.id.tv_sb, "field 'tvSb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWelcome = null;
    target.sbDownload = null;
    target.tvSb = null;
  }
}
