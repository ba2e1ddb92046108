/*
 * Binds FiftyLevelActivity's views for the ButterKnife Unbinder contract. The constructor looks up
 * each required view by id from source and stores it on the target's fields. It then routes clicks
 * on the back, magic-king and feedback views to target.onViewClicked through debouncing listeners.
 * unbind reverses all of this and may run only once.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.ui.fiftytones.widgets.ScrollTextView;

public class FiftyLevelActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to detect a second call.
   */
  public FiftyLevelActivity target;

  /**
   * Held so unbind can detach the click listener that the constructor attached.
   */
  public View ivBackView;

  public View btMagicKingView;

  public View btFeedbackView;

  @UiThread
  public FiftyLevelActivity_ViewBinding(final FiftyLevelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or has the wrong type. The string names
    // the field in that failure.
    target.ivBoss = Utils.findRequiredViewAsType(source, R.id.iv_boss, "field 'ivBoss'", ImageView.class);
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.ivHandAnim = Utils.findRequiredViewAsType(source, R.id.iv_hand_anim, "field 'ivHandAnim'", ImageView.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.llNotify = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", ScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_magic_king, "method 'onViewClicked'");
    btMagicKingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_feedback, "method 'onViewClicked'");
    btFeedbackView = view;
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
    FiftyLevelActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBoss = null;
    target.rvLevel = null;
    target.ivHandAnim = null;
    target.ivShadow = null;
    target.llNotify = null;
    target.tvNotify = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btMagicKingView.setOnClickListener(null);
    btMagicKingView = null;
    btFeedbackView.setOnClickListener(null);
    btFeedbackView = null;
  }
}
