/*
 * Binds the views in activity_study_finish to the activity's fields. Four of them (back, bottom
 * bar, check-in and share) get debounced click listeners that all call onViewClicked. unbind
 * clears the fields and detaches those listeners.
 */
package com.velridex.client.ui.community.activity;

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

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class StudyFinishActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a second unbind is detected.
   */
  public StudyFinishActivity target;

  /**
   * The four click views are kept so unbind can remove their listeners.
   */
  public View leftClickView;
  public View bottomClickView;
  public View clockClickView;
  public View shareClickView;

  @UiThread
  public StudyFinishActivity_ViewBinding(StudyFinishActivity activity, View view) {
    this.target = activity;


    View view2;
    // findRequiredView throws IllegalStateException naming the quoted field when the id is missing
    // from the layout.
    activity.ivBgBlur = Utils.findRequiredViewAsType(view, com.velridex.client.R.id.iv_bg_blur, "field 'ivBgBlur'", ImageView.class);
    view2 = Utils.findRequiredView(view, com.velridex.client.R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    activity.ivLeft = Utils.castView(view2, com.velridex.client.R.id.iv_left, "field 'ivLeft'", ImageView.class);
    this.leftClickView = view2;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View c) {
        activity.onViewClicked(c);
      }
    });
    activity.tvTitle = Utils.findRequiredViewAsType(view, com.velridex.client.R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.rlSavaPic = Utils.findRequiredViewAsType(view, com.velridex.client.R.id.rl_sava_pic, "field 'rlSavaPic'", ShadowRelativeLayout.class);
    view2 = Utils.findRequiredView(view, com.velridex.client.R.id.rl_bottom, "field 'rlBottom' and method 'onViewClicked'");
    activity.rlBottom = Utils.castView(view2, com.velridex.client.R.id.rl_bottom, "field 'rlBottom'", ShadowRelativeLayout.class);
    this.bottomClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View c) {
        activity.onViewClicked(c);
      }
    });
    activity.rlAll = Utils.findRequiredViewAsType(view, com.velridex.client.R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    activity.llShareTop = Utils.findRequiredViewAsType(view, com.velridex.client.R.id.ll_share_top, "field 'llShareTop'", LinearLayout.class);
    view2 = Utils.findRequiredView(view, com.velridex.client.R.id.bt_clock, "field 'btClock' and method 'onViewClicked'");
    activity.btClock = Utils.castView(view2, com.velridex.client.R.id.bt_clock, "field 'btClock'", TextView.class);
    this.clockClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View c) {
        activity.onViewClicked(c);
      }
    });
    view2 = Utils.findRequiredView(view, com.velridex.client.R.id.bt_share, "field 'btShare' and method 'onViewClicked'");
    activity.btShare = Utils.castView(view2, com.velridex.client.R.id.bt_share, "field 'btShare'", TextView.class);
    this.shareClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View c) {
        activity.onViewClicked(c);
      }
    });
    activity.tvTx = Utils.findRequiredViewAsType(view, com.velridex.client.R.id.tv_tx, "field 'tvTx'", TextView.class);
    activity.ivFinishLogo = Utils.findRequiredViewAsType(view, com.velridex.client.R.id.iv_finish_logo, "field 'ivFinishLogo'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StudyFinishActivity target = this.target;
    // Guards against unbinding twice, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clears every bound field so the activity holds no views after unbinding.
    target.ivBgBlur = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.rlSavaPic = null;
    target.rlBottom = null;
    target.rlAll = null;
    target.llShareTop = null;
    target.btClock = null;
    target.btShare = null;
    target.tvTx = null;
    target.ivFinishLogo = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // to the activity.
    this.leftClickView.setOnClickListener(null);
    this.leftClickView = null;
    this.bottomClickView.setOnClickListener(null);
    this.bottomClickView = null;
    this.clockClickView.setOnClickListener(null);
    this.clockClickView = null;
    this.shareClickView.setOnClickListener(null);
    this.shareClickView = null;
  }
}
