/*
 * Binds the four views of one option row in the practice list and later clears them. The
 * ViewHolder calls this binding from its constructor through ButterKnife.bind, and the holder sets
 * up its own click handling afterwards. unbind nulls the fields and throws if called a second
 * time.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class FiftyPracticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FiftyPracticeAdapter.ViewHolder target;

  @UiThread
  public FiftyPracticeAdapter$ViewHolder_ViewBinding(FiftyPracticeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails naming the quoted field if the row layout lacks the id or the view has
    // another type, so that layout must hold all four views.
    target.tvOptions = Utils.findRequiredViewAsType(source, R.id.tv_options, "field 'tvOptions'", TextView.class);
    target.ivIsright = Utils.findRequiredViewAsType(source, R.id.iv_isright, "field 'ivIsright'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.rlOptionsAll = Utils.findRequiredViewAsType(source, R.id.rl_options_all, "field 'rlOptionsAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiftyPracticeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOptions = null;
    target.ivIsright = null;
    target.ivPlay = null;
    target.rlOptionsAll = null;
  }
}
