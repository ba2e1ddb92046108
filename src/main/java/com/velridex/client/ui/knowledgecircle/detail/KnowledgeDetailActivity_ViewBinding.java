/*
 * Connects a KnowledgeDetailActivity to the views in its layout. The constructor looks up six
 * views by resource ID and stores each one in a field of the target. It also routes clicks on the
 * left icon to target.onViewClicked. unbind must be called once, after the constructor. It clears
 * the target's view fields, detaches the click listener and drops both references, so the bound
 * views are no longer held.
 */
package com.velridex.client.ui.knowledgecircle.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dreamliner.rvhelper.OptimumRecyclerView;
import com.velridex.client.R;

/**
 * 知识圈详情
 */
public class KnowledgeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; it is null afterwards, which lets unbind detect a
   * second call.
   */
  public KnowledgeDetailActivity target;

  /**
   * Keeps a separate reference to the left icon so unbind can remove its click listener even after
   * the target's ivLeft field has been cleared.
   */
  public View ivLeftView;

  @UiThread
  public KnowledgeDetailActivity_ViewBinding(final KnowledgeDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, because this one view
    // serves both as a field binding and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // on the back icon calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", OptimumRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeDetailActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.rvCommentList = null;

    // The listener's anonymous class captures the activity, so detaching it releases that
    // reference.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
