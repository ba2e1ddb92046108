/*
 * Binds the gate activity's views into its fields and forwards clicks on six views to the
 * activity's onViewClicked, passing along the clicked view. The constructor runs on the UI thread
 * with the activity's root view. Every lookup is required, so a layout lacking any of these ids
 * fails here instead of leaving a null field. Each clickable view is also kept in this object's
 * own fields, so unbind can detach its listener even where the activity holds no reference to that
 * view. unbind clears the target first, which is what makes a second call throw.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.ui.fiftytones.widgets.SinglyTextView;

public class FiftyGameGateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null and treats an already-null value as a
   * repeated unbind.
   */
  public FiftyGameGateActivity target;

  /**
   * This field and the five View fields below keep each clickable view, so unbind can remove the
   * listener set on it.
   */
  public View btInLevelView;

  public View btSkipView;

  public View rlDialogBoxView;

  public View btDialogBoxOkView;

  public View btDialogBoxCancelView;

  public View ivBackView;

  @UiThread
  public FiftyGameGateActivity_ViewBinding(FiftyGameGateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts in one call; the quoted text names the field in
    // the error raised when the id is absent or the view has another type.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", SurfaceView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    View view;
    // btInLevel is stored without a cast, unlike the other clickable views, which go through
    // castView first.
    view = Utils.findRequiredView(source, R.id.bt_in_level, "field 'btInLevel' and method 'onViewClicked'");
    target.btInLevel = view;
    btInLevelView = view;
    // The listener captures the constructor's target parameter, not the field, so clearing
    // this.target in unbind does not stop it; removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHandAnim = Utils.findRequiredViewAsType(source, R.id.iv_hand_anim, "field 'ivHandAnim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_skip, "field 'btSkip' and method 'onViewClicked'");
    target.btSkip = Utils.castView(view, R.id.bt_skip, "field 'btSkip'", ImageView.class);
    btSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dialog container itself is clickable and reports to the same handler as its OK and
    // Cancel buttons.
    view = Utils.findRequiredView(source, R.id.rl_dialog_box, "field 'rlDialogBox' and method 'onViewClicked'");
    target.rlDialogBox = Utils.castView(view, R.id.rl_dialog_box, "field 'rlDialogBox'", RelativeLayout.class);
    rlDialogBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBossTip = Utils.findRequiredViewAsType(source, R.id.iv_boss_tip, "field 'ivBossTip'", ImageView.class);
    target.ivBgTip = Utils.findRequiredViewAsType(source, R.id.iv_bg_tip, "field 'ivBgTip'", ImageView.class);
    target.tvPracticeTip2 = Utils.findRequiredViewAsType(source, R.id.tv_practice_tip_2, "field 'tvPracticeTip2'", SinglyTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_dialog_box_ok, "field 'btDialogBoxOk' and method 'onViewClicked'");
    target.btDialogBoxOk = Utils.castView(view, R.id.bt_dialog_box_ok, "field 'btDialogBoxOk'", TextView.class);
    btDialogBoxOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dialog_box_cancel, "field 'btDialogBoxCancel' and method 'onViewClicked'");
    target.btDialogBoxCancel = Utils.castView(view, R.id.bt_dialog_box_cancel, "field 'btDialogBoxCancel'", TextView.class);
    btDialogBoxCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPractice = Utils.findRequiredViewAsType(source, R.id.rl_practice, "field 'rlPractice'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'rvOptions'", RecyclerView.class);
    target.ivPracticeTop = Utils.findRequiredViewAsType(source, R.id.iv_practice_top, "field 'ivPracticeTop'", ImageView.class);
    // iv_back only gets a click listener and no activity field receives it, so unbind has only its
    // listener to clear.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FiftyGameGateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity, so the activity no longer holds these
    // views after unbinding.
    target.videoView = null;
    target.ivBg = null;
    target.btInLevel = null;
    target.ivHandAnim = null;
    target.btSkip = null;
    target.rlDialogBox = null;
    target.ivBossTip = null;
    target.ivBgTip = null;
    target.tvPracticeTip2 = null;
    target.btDialogBoxOk = null;
    target.btDialogBoxCancel = null;
    target.rlPractice = null;
    target.tvDesc = null;
    target.rvOptions = null;
    target.ivPracticeTop = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which reach
    // the activity through the captured target.
    btInLevelView.setOnClickListener(null);
    btInLevelView = null;
    btSkipView.setOnClickListener(null);
    btSkipView = null;
    rlDialogBoxView.setOnClickListener(null);
    rlDialogBoxView = null;
    btDialogBoxOkView.setOnClickListener(null);
    btDialogBoxOkView = null;
    btDialogBoxCancelView.setOnClickListener(null);
    btDialogBoxCancelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
