/*
 * Binds the practice screen's views to FiftyGameMainPracticeActivity. The constructor finds each
 * required view by id and stores the typed result in the activity's fields. It attaches debounced
 * click listeners to the question-play image, the two next-or-commit buttons and iv_back, and all
 * of them forward to activity.onViewClicked. The four clickable views are also kept in this
 * binding so that unbind, allowed once, can null the seventeen activity fields and then remove
 * those listeners.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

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

public class FiftyGameMainPracticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is how unbind detects a repeated call.
   */
  public FiftyGameMainPracticeActivity activity;

  public View backView;

  public View questionPlayView;

  public View nextOrCommitView;

  public View nextOrCommit2View;

  @UiThread
  public FiftyGameMainPracticeActivity_ViewBinding(final FiftyGameMainPracticeActivity activity,
      View rootView) {
    this.activity = activity;

    View view;
    activity.ivBg = Utils.findRequiredViewAsType(rootView, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    activity.rlPractice = Utils.findRequiredViewAsType(rootView, R.id.rl_practice, "field 'rlPractice'", RelativeLayout.class);
    activity.tvDesc = Utils.findRequiredViewAsType(rootView, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    activity.tvQuestion = Utils.findRequiredViewAsType(rootView, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    // The description names both the field and the click method, so ButterKnife's missing-view
    // error for iv_question_play mentions both.
    view = Utils.findRequiredView(rootView, R.id.iv_question_play, "field 'ivQuestionPlay' and method 'onViewClicked'");
    activity.ivQuestionPlay = Utils.castView(view, R.id.iv_question_play, "field 'ivQuestionPlay'", ImageView.class);
    questionPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.rvOptions = Utils.findRequiredViewAsType(rootView, R.id.rv_options, "field 'rvOptions'", RecyclerView.class);
    // bt_next_or_commit and bt_next_or_commit_2 get separate listeners and separate binding fields
    // but the same handler, which receives whichever of the two views was clicked.
    view = Utils.findRequiredView(rootView, R.id.bt_next_or_commit, "field 'btNextOrCommit' and method 'onViewClicked'");
    activity.btNextOrCommit = Utils.castView(view, R.id.bt_next_or_commit, "field 'btNextOrCommit'", TextView.class);
    nextOrCommitView = view;
    // Debounced through ButterKnife's shared flag: once any of these four listeners handles a
    // click, the others are ignored until a task posted to the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.bt_next_or_commit_2, "field 'btNextOrCommit2' and method 'onViewClicked'");
    activity.btNextOrCommit2 = Utils.castView(view, R.id.bt_next_or_commit_2, "field 'btNextOrCommit2'", TextView.class);
    nextOrCommit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.rlPracticeTip = Utils.findRequiredViewAsType(rootView, R.id.rl_practice_tip, "field 'rlPracticeTip'", RelativeLayout.class);
    activity.tvTitle = Utils.findRequiredViewAsType(rootView, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.tvRightCount = Utils.findRequiredViewAsType(rootView, R.id.tv_right_count, "field 'tvRightCount'", TextView.class);
    // vLine1 and vLine2 are found without a cast and stored as plain View.
    activity.vLine1 = Utils.findRequiredView(rootView, R.id.v_line_1, "field 'vLine1'");
    activity.llErrorCount = Utils.findRequiredViewAsType(rootView, R.id.ll_error_count, "field 'llErrorCount'", LinearLayout.class);
    activity.tvErrorCount = Utils.findRequiredViewAsType(rootView, R.id.tv_error_count, "field 'tvErrorCount'", TextView.class);
    activity.vLine2 = Utils.findRequiredView(rootView, R.id.v_line_2, "field 'vLine2'");
    activity.tvTime = Utils.findRequiredViewAsType(rootView, R.id.tv_time, "field 'tvTime'", TextView.class);
    activity.tvTip = Utils.findRequiredViewAsType(rootView, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // iv_back has no activity field; backView is the only handle kept, and unbind needs it to
    // remove the listener.
    view = Utils.findRequiredView(rootView, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    final FiftyGameMainPracticeActivity activity = this.activity;
    // Throws IllegalStateException on a second unbind rather than nulling the fields twice.
    if (activity == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.activity = null;
    activity.ivBg = null;
    activity.rlPractice = null;
    activity.tvDesc = null;
    activity.tvQuestion = null;
    activity.ivQuestionPlay = null;
    activity.rvOptions = null;
    activity.btNextOrCommit = null;
    activity.btNextOrCommit2 = null;
    activity.rlPracticeTip = null;
    activity.tvTitle = null;
    activity.tvRightCount = null;
    activity.vLine1 = null;
    activity.llErrorCount = null;
    activity.tvErrorCount = null;
    activity.vLine2 = null;
    activity.tvTime = null;
    activity.tvTip = null;

    // The four click views are non-null here because the constructor assigns each before
    // returning. Removing their listeners drops the anonymous classes, which capture the activity
    // parameter directly.
    questionPlayView.setOnClickListener(null);
    questionPlayView = null;
    nextOrCommitView.setOnClickListener(null);
    nextOrCommitView = null;
    nextOrCommit2View.setOnClickListener(null);
    nextOrCommit2View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
