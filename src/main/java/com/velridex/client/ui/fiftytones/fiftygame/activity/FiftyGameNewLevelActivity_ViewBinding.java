/*
 * Wires FiftyGameNewLevelActivity to its layout: the constructor looks up each required view in
 * source, stores it in the activity's fields, and routes taps on the right, feedback, back and
 * magic-king buttons to onViewClicked through debouncing listeners. unbind undoes this in reverse,
 * clearing the activity fields and every click listener; it may run only once.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.ui.fiftytones.widgets.PandoraView;
import com.velridex.client.ui.fiftytones.widgets.ScrollTextView;

public class FiftyGameNewLevelActivity_ViewBinding implements Unbinder {
  public FiftyGameNewLevelActivity target;

  public View viewBtRight;

  public View viewBtFeedback;

  /**
   * The back and magic-king views have no activity field, so they are kept here only to drop their
   * listeners in unbind.
   */
  public View viewIvBack;

  public View viewBtMagicKing;

  @UiThread
  public FiftyGameNewLevelActivity_ViewBinding(final FiftyGameNewLevelActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the layout lacks the view or it has another type; the
    // quoted text names the field in that error.
    target.pandoraView = Utils.findRequiredViewAsType(source, R.id.pandoraView, "field 'pandoraView'", PandoraView.class);
    target.rlLevel = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_right, "field 'btRight' and method 'onViewClicked'");
    // The same view serves as the btRight field and as the click source kept in viewBtRight.
    target.btRight = Utils.castView(view, R.id.bt_right, "field 'btRight'", ImageView.class);
    viewBtRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNotify = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", ScrollTextView.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_feedback, "field 'bt_feedback' and method 'onViewClicked'");
    target.bt_feedback = Utils.castView(view, R.id.bt_feedback, "field 'bt_feedback'", ImageView.class);
    viewBtFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_magic_king, "method 'onViewClicked'");
    viewBtMagicKing = view;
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
    FiftyGameNewLevelActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pandoraView = null;
    target.rlLevel = null;
    target.btRight = null;
    target.llNotify = null;
    target.tvNotify = null;
    target.rlMap = null;
    target.bt_feedback = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    viewBtRight.setOnClickListener(null);
    viewBtRight = null;
    viewBtFeedback.setOnClickListener(null);
    viewBtFeedback = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtMagicKing.setOnClickListener(null);
    viewBtMagicKing = null;
  }
}
