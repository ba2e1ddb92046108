/*
 * Binds the views of activity_input_code onto InputCodeActivity's public fields and clears them
 * again. ButterKnife.bind in InputCodeActivity.onCreate finds this class by the target's class
 * name plus _ViewBinding. Each lookup uses findRequiredViewAsType, which throws if the id is
 * missing from the layout or the view has another type.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.library_base.widgets.SplitEditTextView;

public class InputCodeActivity_ViewBinding implements Unbinder {
  public InputCodeActivity target;

  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", TextView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.mSign, "field 'mSign'", TextView.class);
    target.mImage1 = Utils.findRequiredViewAsType(source, R.id.mImage1, "field 'mImage1'", ImageView.class);
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.mImage2, "field 'mImage2'", ImageView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.mClose, "field 'mClose'", ImageView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.mCode, "field 'mCode'", SplitEditTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCodeActivity target = this.target;
    // Only one unbind is allowed: a second call finds target null and throws. The first call nulls
    // all six fields, so the activity drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mSign = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mClose = null;
    target.mCode = null;
  }
}
