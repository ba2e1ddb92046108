/*
 * Wires the luck-draw screen's layout to the activity. The constructor looks up each required view
 * in rootView by resource id and writes it into the activity's fields. It also gives the start
 * image and the done button debounced click listeners, both of which forward to
 * activity.onViewClicked. The binding keeps those two clicked views in startView and doneView so
 * that unbind, which may run only once after construction, can detach their listeners and null
 * every field it set.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.ui.fiftytones.widgets.ScrollTextView;
import com.velridex.client.widgets.StrokeTextView;

public class FiftyGameLuckDrawActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; unbind sets it to null, and that null is
   * what marks the binding as cleared.
   */
  public FiftyGameLuckDrawActivity activity;

  public View startView;

  public View doneView;

  @UiThread
  public FiftyGameLuckDrawActivity_ViewBinding(final FiftyGameLuckDrawActivity activity,
      View rootView) {
    this.activity = activity;

    View view;
    // Looks up iv_start once and uses the same View both as the mIvStart field and as the click
    // target; if the id is absent, ButterKnife throws IllegalStateException quoting this
    // description string.
    view = Utils.findRequiredView(rootView, R.id.iv_start, "field 'mIvStart' and method 'onViewClicked'");
    activity.mIvStart = Utils.castView(view, R.id.iv_start, "field 'mIvStart'", ImageView.class);
    startView = view;
    // The listener captures the activity parameter rather than the field, so clearing
    // this.activity in unbind does not stop clicks; only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.ivBg = Utils.findRequiredViewAsType(rootView, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    activity.ivOn = Utils.findRequiredViewAsType(rootView, R.id.iv_on, "field 'ivOn'", ImageView.class);
    activity.rlSuccess = Utils.findRequiredViewAsType(rootView, R.id.rl_success, "field 'rlSuccess'", RelativeLayout.class);
    activity.rlMain = Utils.findRequiredViewAsType(rootView, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    // Bound through findRequiredView without a type check, so ivSuccessBg and the two line views
    // below are held as plain View.
    activity.ivSuccessBg = Utils.findRequiredView(rootView, R.id.iv_success_bg, "field 'ivSuccessBg'");
    activity.ivTopTitle = Utils.findRequiredViewAsType(rootView, R.id.iv_top_title, "field 'ivTopTitle'", ImageView.class);
    activity.ivLight = Utils.findRequiredViewAsType(rootView, R.id.iv_light, "field 'ivLight'", ImageView.class);
    activity.ivGift = Utils.findRequiredViewAsType(rootView, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    activity.tvGiftDesc = Utils.findRequiredViewAsType(rootView, R.id.tv_gift_desc, "field 'tvGiftDesc'", StrokeTextView.class);
    activity.tvStart = Utils.findRequiredViewAsType(rootView, R.id.tv_start, "field 'tvStart'", StrokeTextView.class);
    activity.vLineTop = Utils.findRequiredView(rootView, R.id.v_line_top, "field 'vLineTop'");
    activity.vLineBottom = Utils.findRequiredView(rootView, R.id.v_line_bottom, "field 'vLineBottom'");
    view = Utils.findRequiredView(rootView, R.id.bt_done, "field 'btDone' and method 'onViewClicked'");
    activity.btDone = Utils.castView(view, R.id.bt_done, "field 'btDone'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvTip = Utils.findRequiredViewAsType(rootView, R.id.tv_tip, "field 'tvTip'", TextView.class);
    activity.llNotify = Utils.findRequiredViewAsType(rootView, R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
    activity.tvNotify = Utils.findRequiredViewAsType(rootView, R.id.tv_notify, "field 'tvNotify'", ScrollTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    final FiftyGameLuckDrawActivity activity = this.activity;
    // A second unbind fails here instead of nulling the fields of a binding already released.
    if (activity == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.activity = null;
    activity.mIvStart = null;
    activity.ivBg = null;
    activity.ivOn = null;
    activity.rlSuccess = null;
    activity.rlMain = null;
    activity.ivSuccessBg = null;
    activity.ivTopTitle = null;
    activity.ivLight = null;
    activity.ivGift = null;
    activity.tvGiftDesc = null;
    activity.tvStart = null;
    activity.vLineTop = null;
    activity.vLineBottom = null;
    activity.btDone = null;
    activity.tvTip = null;
    activity.llNotify = null;
    activity.tvNotify = null;

    // Listeners are detached after the fields are cleared; startView and doneView are non-null
    // here because the constructor sets both before it returns.
    startView.setOnClickListener(null);
    startView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
