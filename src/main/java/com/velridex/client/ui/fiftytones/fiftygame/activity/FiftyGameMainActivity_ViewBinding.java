/*
 * Connects the main game screen's layout to FiftyGameMainActivity. The constructor finds each
 * required view in rootView by id, casts those that have a declared type, and stores them in the
 * activity's fields. Fifteen views get debounced click listeners, and every one forwards to
 * activity.onViewClicked. Those clickable views are also kept in this binding's own fields so that
 * unbind can later remove their listeners. Some of them, such as iv_back, tv_next_dub and bt_cx,
 * exist only here and have no activity field. unbind may run once; it clears every activity field
 * it set and then detaches all fifteen listeners.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velridex.client.widgets.writingboard.WritingBoard;

public class FiftyGameMainActivity_ViewBinding implements Unbinder {
  public FiftyGameMainActivity activity;

  /**
   * Each of these fifteen View fields holds a clickable view found in the constructor; they exist
   * only so unbind can call setOnClickListener(null) on them.
   */
  public View backView;

  public View nextDubView;

  public View recordView;

  public View myRecordView;

  public View referenceView;

  public View nextWriteView;

  public View cxView;

  public View skipView;

  public View switchView;

  public View strategyView;

  public View collectCardView;

  public View magicKingView;

  public View dialogBoxView;

  public View dialogBoxOkView;

  public View dialogBoxCancelView;

  @UiThread
  public FiftyGameMainActivity_ViewBinding(final FiftyGameMainActivity activity, View rootView) {
    // this.activity is set first. If a later lookup throws, the activity fields already assigned
    // stay set, because the caller never gets a binding to unbind.
    this.activity = activity;

    View view;
    // videoView is cast to SurfaceView; if the view under that id has another type, castView
    // throws IllegalStateException and the binding is never created.
    activity.videoView = Utils.findRequiredViewAsType(rootView, R.id.videoView, "field 'videoView'", SurfaceView.class);
    activity.ivBg = Utils.findRequiredViewAsType(rootView, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Every clickable field follows the same pattern: one findRequiredView call, then castView on
    // that same View, so the activity field, the binding's reference and the listener target are
    // one object.
    view = Utils.findRequiredView(rootView, R.id.bt_skip, "field 'btSkip' and method 'onViewClicked'");
    activity.btSkip = Utils.castView(view, R.id.bt_skip, "field 'btSkip'", ImageView.class);
    skipView = view;
    // All fifteen listeners share ButterKnife's single debounce flag. After one click is handled,
    // clicks on any of them are dropped until a task posted to the main thread re-enables it. For
    // example, tapping skip and record together reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked View is passed on unchanged; since every button calls the same method, v is
        // the only thing at the call that tells them apart.
        activity.onViewClicked(v);
      }
    });
    activity.rvCatalogue = Utils.findRequiredViewAsType(rootView, R.id.rv_catalogue, "field 'rvCatalogue'", RecyclerView.class);
    activity.rlDub = Utils.findRequiredViewAsType(rootView, R.id.rl_dub, "field 'rlDub'", RelativeLayout.class);
    // ivMyRecord, ivRecord and ivReference are image views kept as fields, while bt_my_record and
    // bt_reference are bound later for clicks only; btRecord alone is both a field and a click
    // target.
    activity.ivMyRecord = Utils.findRequiredViewAsType(rootView, R.id.iv_my_record, "field 'ivMyRecord'", ImageView.class);
    activity.ivRecord = Utils.findRequiredViewAsType(rootView, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    activity.ivReference = Utils.findRequiredViewAsType(rootView, R.id.iv_reference, "field 'ivReference'", ImageView.class);
    view = Utils.findRequiredView(rootView, R.id.bt_record, "field 'btRecord' and method 'onViewClicked'");
    activity.btRecord = Utils.castView(view, R.id.bt_record, "field 'btRecord'", LinearLayout.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.rlWrite = Utils.findRequiredViewAsType(rootView, R.id.rl_write, "field 'rlWrite'", RelativeLayout.class);
    // rl_writing_board is stored in rlWriteBoard and writing_board in signWrite; field names and
    // ids differ here, so search by id when changing the layout.
    activity.rlWriteBoard = Utils.findRequiredViewAsType(rootView, R.id.rl_writing_board, "field 'rlWriteBoard'", RelativeLayout.class);
    activity.signWrite = Utils.findRequiredViewAsType(rootView, R.id.writing_board, "field 'signWrite'", WritingBoard.class);
    view = Utils.findRequiredView(rootView, R.id.bt_strategy, "field 'btStrategy' and method 'onViewClicked'");
    activity.btStrategy = Utils.castView(view, R.id.bt_strategy, "field 'btStrategy'", ImageView.class);
    strategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.ivAnim = Utils.findRequiredViewAsType(rootView, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
    // The dash lines, and later ivDialogBg2, are looked up without a cast and held as plain View.
    activity.vDashLine1 = Utils.findRequiredView(rootView, R.id.v_dash_line_1, "field 'vDashLine1'");
    activity.vDashLine2 = Utils.findRequiredView(rootView, R.id.v_dash_line_2, "field 'vDashLine2'");
    activity.ivWriteTip = Utils.findRequiredViewAsType(rootView, R.id.iv_write_tip, "field 'ivWriteTip'", ImageView.class);
    view = Utils.findRequiredView(rootView, R.id.bt_switch, "field 'btSwitch' and method 'onViewClicked'");
    activity.btSwitch = Utils.castView(view, R.id.bt_switch, "field 'btSwitch'", ImageView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.rlCollectCard = Utils.findRequiredViewAsType(rootView, R.id.rl_collect_card, "field 'rlCollectCard'", RelativeLayout.class);
    activity.rvCard = Utils.findRequiredViewAsType(rootView, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
    view = Utils.findRequiredView(rootView, R.id.bt_collect_card, "field 'btCollectCard' and method 'onViewClicked'");
    activity.btCollectCard = Utils.castView(view, R.id.bt_collect_card, "field 'btCollectCard'", TextView.class);
    collectCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.bt_magic_king, "field 'btMagicKing' and method 'onViewClicked'");
    activity.btMagicKing = Utils.castView(view, R.id.bt_magic_king, "field 'btMagicKing'", ImageView.class);
    magicKingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // rl_dialog_box gets its own listener in addition to the ok and cancel buttons below, so the
    // container is a click target in its own right.
    view = Utils.findRequiredView(rootView, R.id.rl_dialog_box, "field 'rlDialogBox' and method 'onViewClicked'");
    activity.rlDialogBox = Utils.castView(view, R.id.rl_dialog_box, "field 'rlDialogBox'", RelativeLayout.class);
    dialogBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.ivBossTip = Utils.findRequiredViewAsType(rootView, R.id.iv_boss_tip, "field 'ivBossTip'", ImageView.class);
    activity.ivBgTip = Utils.findRequiredViewAsType(rootView, R.id.iv_bg_tip, "field 'ivBgTip'", ImageView.class);
    activity.tvPracticeTip2 = Utils.findRequiredViewAsType(rootView, R.id.tv_practice_tip_2, "field 'tvPracticeTip2'", SinglyTextView.class);
    view = Utils.findRequiredView(rootView, R.id.bt_dialog_box_ok, "field 'btDialogBoxOk' and method 'onViewClicked'");
    activity.btDialogBoxOk = Utils.castView(view, R.id.bt_dialog_box_ok, "field 'btDialogBoxOk'", TextView.class);
    dialogBoxOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.bt_dialog_box_cancel, "field 'btDialogBoxCancel' and method 'onViewClicked'");
    activity.btDialogBoxCancel = Utils.castView(view, R.id.bt_dialog_box_cancel, "field 'btDialogBoxCancel'", TextView.class);
    dialogBoxCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.ivDialogBg = Utils.findRequiredViewAsType(rootView, R.id.iv_dialog_bg, "field 'ivDialogBg'", ImageView.class);
    activity.ivDialogBg2 = Utils.findRequiredView(rootView, R.id.iv_dialog_bg_2, "field 'ivDialogBg2'");
    // From here on, views are bound for clicks only: no activity field receives them, and the
    // binding's field is the sole reference kept.
    view = Utils.findRequiredView(rootView, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.tv_next_dub, "method 'onViewClicked'");
    nextDubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.bt_my_record, "method 'onViewClicked'");
    myRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.bt_reference, "method 'onViewClicked'");
    referenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.tv_next_write, "method 'onViewClicked'");
    nextWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.bt_cx, "method 'onViewClicked'");
    cxView = view;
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
    final FiftyGameMainActivity activity = this.activity;
    // Guards against a second unbind: this.activity is null only after a previous call.
    if (activity == null) { throw new IllegalStateException("Bindings already cleared."); }
    // The anonymous listeners hold the activity parameter, not this field, so nulling it does not
    // disconnect clicks; the setOnClickListener(null) calls below do that.
    this.activity = null;
    activity.videoView = null;
    activity.ivBg = null;
    activity.btSkip = null;
    activity.rvCatalogue = null;
    activity.rlDub = null;
    activity.ivMyRecord = null;
    activity.ivRecord = null;
    activity.ivReference = null;
    activity.btRecord = null;
    activity.rlWrite = null;
    activity.rlWriteBoard = null;
    activity.signWrite = null;
    activity.btStrategy = null;
    activity.ivAnim = null;
    activity.vDashLine1 = null;
    activity.vDashLine2 = null;
    activity.ivWriteTip = null;
    activity.btSwitch = null;
    activity.rlCollectCard = null;
    activity.rvCard = null;
    activity.btCollectCard = null;
    activity.btMagicKing = null;
    activity.rlDialogBox = null;
    activity.ivBossTip = null;
    activity.ivBgTip = null;
    activity.tvPracticeTip2 = null;
    activity.btDialogBoxOk = null;
    activity.btDialogBoxCancel = null;
    activity.ivDialogBg = null;
    activity.ivDialogBg2 = null;

    // Detaching runs in a different order from attaching, which does not matter because each
    // listener is independent; all fifteen fields are non-null here since the constructor sets
    // every one.
    skipView.setOnClickListener(null);
    skipView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    strategyView.setOnClickListener(null);
    strategyView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    collectCardView.setOnClickListener(null);
    collectCardView = null;
    magicKingView.setOnClickListener(null);
    magicKingView = null;
    dialogBoxView.setOnClickListener(null);
    dialogBoxView = null;
    dialogBoxOkView.setOnClickListener(null);
    dialogBoxOkView = null;
    dialogBoxCancelView.setOnClickListener(null);
    dialogBoxCancelView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextDubView.setOnClickListener(null);
    nextDubView = null;
    myRecordView.setOnClickListener(null);
    myRecordView = null;
    referenceView.setOnClickListener(null);
    referenceView = null;
    nextWriteView.setOnClickListener(null);
    nextWriteView = null;
    cxView.setOnClickListener(null);
    cxView = null;
  }
}
