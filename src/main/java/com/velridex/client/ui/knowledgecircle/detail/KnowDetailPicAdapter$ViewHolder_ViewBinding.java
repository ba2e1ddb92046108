/*
 * Connects a picture strip holder to its image view and its rlPic shadow container, and clears
 * both on unbind. A lookup throws if its view is missing or of another type. A second unbind
 * throws IllegalStateException because the target is already null.
 */
package com.velridex.client.ui.knowledgecircle.detail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class KnowDetailPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  public KnowDetailPicAdapter.ViewHolder target;

  @UiThread
  public KnowDetailPicAdapter$ViewHolder_ViewBinding(KnowDetailPicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", ShadowLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowDetailPicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a repeated call detectable.
    this.target = null;

    target.ivPic = null;
    target.rlPic = null;
  }
}
