/*
 * Binds the drawing view of a writing-practice holder and clears it on unbind. Both the writing
 * and the matching layouts create this holder, so both must contain sign_write as a
 * SignatureView1.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.SignatureView1;
import com.velridex.client.R;

public class FiftyPracticeAdapter$WriteViewHolder_ViewBinding implements Unbinder {
  public FiftyPracticeAdapter.WriteViewHolder target;

  @UiThread
  public FiftyPracticeAdapter$WriteViewHolder_ViewBinding(FiftyPracticeAdapter.WriteViewHolder target,
      View source) {
    this.target = target;

    target.signWrite = Utils.findRequiredViewAsType(source, R.id.sign_write, "field 'signWrite'", SignatureView1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The same one-shot rule applies: after the first unbind the target is null, so a second call
    // throws.
    FiftyPracticeAdapter.WriteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signWrite = null;
  }
}
