/*
 * Binds the download screen's GIF view, progress label and progress bar into the activity's public
 * fields on construction, and nulls them on unbind; the activity's null checks on tv_progress and
 * pg depend on this clearing.
 */
package com.velridex.client.ui.scene.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class SceneDownloadActivity_ViewBinding implements Unbinder {
  public SceneDownloadActivity target;

  @UiThread
  public SceneDownloadActivity_ViewBinding(SceneDownloadActivity target, View source) {
    this.target = target;

    target.iv_gif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    // The layout id is progress, while the field is pg.
    target.pg = Utils.findRequiredViewAsType(source, R.id.progress, "field 'pg'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneDownloadActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_gif = null;
    target.tv_progress = null;
    target.pg = null;
  }
}
