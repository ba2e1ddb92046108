/*
 * Binds the views of fragment_input_phone onto InputPhoneFragment's public fields, and unbind
 * clears them. Each id is looked up with findRequiredViewAsType against the given source view.
 * That call throws if the id is missing or the view is of another type, and the quoted field name
 * goes into the error text. Layout ids and field names differ in places: num_area fills numArea,
 * ll_area_num fills llAreaNum and rl_App fills rlApp.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.foreignlogin.R;

public class InputPhoneFragment_ViewBinding implements Unbinder {
  public InputPhoneFragment target;

  /**
   * source is the root view searched for every id. All ten lookups must succeed, or construction
   * fails with the first one that does not.
   */
  @UiThread
  public InputPhoneFragment_ViewBinding(InputPhoneFragment target, View source) {
    this.target = target;

    target.mSignIn = Utils.findRequiredViewAsType(source, R.id.mSignIn, "field 'mSignIn'", TextView.class);
    target.numArea = Utils.findRequiredViewAsType(source, R.id.num_area, "field 'numArea'", TextView.class);
    target.llAreaNum = Utils.findRequiredViewAsType(source, R.id.ll_area_num, "field 'llAreaNum'", LinearLayout.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", EditText.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rlInput, "field 'rlInput'", RelativeLayout.class);
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.mGetCode, "field 'mGetCode'", TextView.class);
    target.mGoogle = Utils.findRequiredViewAsType(source, R.id.mGoogle, "field 'mGoogle'", ImageView.class);
    target.rlApp = Utils.findRequiredViewAsType(source, R.id.rl_App, "field 'rlApp'", LinearLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.mCl, "field 'mCl'", TextView.class);
    target.mWeChat = Utils.findRequiredViewAsType(source, R.id.mWeChat, "field 'mWeChat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPhoneFragment target = this.target;
    // Only one unbind is allowed; a second call throws because the first set target to null.
    // Afterwards all ten fragment fields are null, so fragment code that touches them will fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignIn = null;
    target.numArea = null;
    target.llAreaNum = null;
    target.mPhone = null;
    target.rlInput = null;
    target.mGetCode = null;
    target.mGoogle = null;
    target.rlApp = null;
    target.mCl = null;
    target.mWeChat = null;
  }
}
