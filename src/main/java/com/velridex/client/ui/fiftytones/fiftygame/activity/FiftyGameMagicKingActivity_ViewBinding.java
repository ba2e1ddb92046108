/*
 * Binds the magic-king screen. The constructor resolves its background images, two RecyclerViews,
 * a card-count label and the next-break-through button into the activity's fields. Clicks on that
 * button and on iv_back go to activity.onViewClicked through debounced listeners. unbind reverses
 * this once, clearing the fields and detaching both listeners.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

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
import com.velridex.client.widgets.StrokeTextView;

public class FiftyGameMagicKingActivity_ViewBinding implements Unbinder {
  public FiftyGameMagicKingActivity activity;

  public View backView;

  public View nextBreakThroughView;

  @UiThread
  public FiftyGameMagicKingActivity_ViewBinding(final FiftyGameMagicKingActivity activity,
      View rootView) {
    this.activity = activity;

    View view;
    activity.llBg = Utils.findRequiredViewAsType(rootView, R.id.ll_bg, "field 'llBg'", RelativeLayout.class);
    activity.ivBg = Utils.findRequiredViewAsType(rootView, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    activity.ivBgLeft = Utils.findRequiredViewAsType(rootView, R.id.iv_bg_left, "field 'ivBgLeft'", ImageView.class);
    activity.ivBgRight = Utils.findRequiredViewAsType(rootView, R.id.iv_bg_right, "field 'ivBgRight'", ImageView.class);
    activity.rvMagicKing = Utils.findRequiredViewAsType(rootView, R.id.rv_magic_king, "field 'rvMagicKing'", RecyclerView.class);
    activity.rvRight = Utils.findRequiredViewAsType(rootView, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    activity.tvCardNum = Utils.findRequiredViewAsType(rootView, R.id.tv_card_num, "field 'tvCardNum'", StrokeTextView.class);
    // The description names both the field and the method, so a missing bt_next_break_through is
    // reported with both uses in ButterKnife's error.
    view = Utils.findRequiredView(rootView, R.id.bt_next_break_through, "field 'btNextBreakThrough' and method 'onViewClicked'");
    activity.btNextBreakThrough = Utils.castView(view, R.id.bt_next_break_through, "field 'btNextBreakThrough'", TextView.class);
    nextBreakThroughView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.ivCountBg = Utils.findRequiredViewAsType(rootView, R.id.iv_count_bg, "field 'ivCountBg'", ImageView.class);
    // iv_back has no activity field; backView is the only reference the binding keeps, and unbind
    // needs it to remove the listener.
    view = Utils.findRequiredView(rootView, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // ButterKnife's debounce uses one flag shared by every such listener. Once a click is handled,
    // further clicks on this or another debounced view are ignored until a re-enabling task posted
    // to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    final FiftyGameMagicKingActivity activity = this.activity;
    // Throws on a second call, so callers must unbind at most once.
    if (activity == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.activity = null;
    activity.llBg = null;
    activity.ivBg = null;
    activity.ivBgLeft = null;
    activity.ivBgRight = null;
    activity.rvMagicKing = null;
    activity.rvRight = null;
    activity.tvCardNum = null;
    activity.btNextBreakThrough = null;
    activity.ivCountBg = null;

    // Only the two clickable views need detaching; no listener was attached to any of the other
    // bound views.
    nextBreakThroughView.setOnClickListener(null);
    nextBreakThroughView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
