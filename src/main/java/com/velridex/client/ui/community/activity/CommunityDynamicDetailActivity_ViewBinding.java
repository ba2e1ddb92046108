/*
 * Binds CommunityDynamicDetailActivity's fields to views found under a root view. Clicks on four
 * views are routed to the activity's onViewClicked through debouncing listeners. References to
 * those four views stay here so unbind can remove the listeners after clearing the activity's
 * fields. Calling unbind twice throws IllegalStateException.
 */
package com.velridex.client.ui.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.like.LikeButton;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CommunityDynamicDetailActivity_ViewBinding implements Unbinder {
  public CommunityDynamicDetailActivity target;

  /**
   * Kept for unbind: bt_answer is also an activity field, while the other three are click targets
   * only.
   */
  public View btAnswerView;

  public View ivLeftView;

  public View btShareView;

  public View btMoreView;

  @UiThread
  public CommunityDynamicDetailActivity_ViewBinding(CommunityDynamicDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // The like button and its counter come from ids with a _2 suffix, so the field names iv_zan
    // and tv_zan_count do not match their layout ids.
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan_2, "field 'iv_zan'", LikeButton.class);
    target.tv_zan_count = Utils.findRequiredViewAsType(source, R.id.tv_zan_count_2, "field 'tv_zan_count'", TextView.class);
    // bt_answer is found once and used for both the field and the click listener, so both refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.bt_answer, "field 'bt_answer' and method 'onViewClicked'");
    target.bt_answer = Utils.castView(view, R.id.bt_answer, "field 'bt_answer'", TextView.class);
    btAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A missing id throws during construction, so the layout must contain iv_left, bt_share and
    // bt_more even though the activity stores none of them.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share, "method 'onViewClicked'");
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_more, "method 'onViewClicked'");
    btMoreView = view;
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
    // Clearing target first makes the null check reject a repeated unbind.
    CommunityDynamicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.rv = null;
    target.et = null;
    target.iv_zan = null;
    target.tv_zan_count = null;
    target.bt_answer = null;

    // Listeners are detached because they capture the activity and would otherwise keep it
    // reachable through the views.
    btAnswerView.setOnClickListener(null);
    btAnswerView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
    btMoreView.setOnClickListener(null);
    btMoreView = null;
  }
}
