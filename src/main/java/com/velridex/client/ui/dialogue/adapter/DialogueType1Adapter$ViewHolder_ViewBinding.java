/*
 * Connects a DialogueType1Adapter.ViewHolder to its layout. The constructor looks up the cover
 * image and title views by id and stores them in the holder's fields. Utils.findRequiredViewAsType
 * is used for each lookup. unbind reverses this by nulling both fields and the target.
 */
package com.velridex.client.ui.dialogue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class DialogueType1Adapter$ViewHolder_ViewBinding implements Unbinder {
  public DialogueType1Adapter.ViewHolder target;

  @UiThread
  public DialogueType1Adapter$ViewHolder_ViewBinding(DialogueType1Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogueType1Adapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_title = null;
  }
}
