/*
 * Wires CommunityDynamicPublishActivity to its layout. Each view is found by id under the root,
 * type-checked and assigned to an activity field. Six views get debouncing click listeners that
 * call the activity's onViewClicked. Three of those (bt_publish, mDel, mStart) are also activity
 * fields, while tv_cancel, bt_add_topic and bt_qw are kept only here. unbind nulls every activity
 * field, then removes the six listeners, and may run only once.
 */
package com.velridex.client.ui.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class CommunityDynamicPublishActivity_ViewBinding implements Unbinder {
  public CommunityDynamicPublishActivity target;

  /**
   * One field per clickable view, so unbind can reach each listener, including those on views the
   * activity never stores.
   */
  public View btPublishView;

  public View mDelView;

  public View mStartView;

  public View tvCancelView;

  public View btAddTopicView;

  public View btQwView;

  @UiThread
  public CommunityDynamicPublishActivity_ViewBinding(CommunityDynamicPublishActivity target,
      View source) {
    // The anonymous listeners below read target from the constructor parameter, not from this
    // field, so clearing the field in unbind does not stop them; detaching them does.
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // bt_publish is looked up once and shared between the field and its click listener; the
    // description names both, so a missing view reports the field and the method.
    view = Utils.findRequiredView(source, R.id.bt_publish, "field 'bt_publish' and method 'onViewClicked'");
    target.bt_publish = Utils.castView(view, R.id.bt_publish, "field 'bt_publish'", TextView.class);
    btPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_tx_count = Utils.findRequiredViewAsType(source, R.id.tv_tx_count, "field 'tv_tx_count'", TextView.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    // The field rlVideo is bound to the id rl_Video, whose case differs from the field name; the
    // view must be a ShadowRelativeLayout or castView fails.
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_Video, "field 'rlVideo'", ShadowRelativeLayout.class);
    // The fields from mPlayer to iv_qw_check use ids equal to their names; among them, only mDel
    // and mStart also get click handling.
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.mPlayer, "field 'mPlayer'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.mDel, "field 'mDel' and method 'onViewClicked'");
    target.mDel = Utils.castView(view, R.id.mDel, "field 'mDel'", ImageView.class);
    mDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mStart, "field 'mStart' and method 'onViewClicked'");
    target.mStart = Utils.castView(view, R.id.mStart, "field 'mStart'", ImageView.class);
    mStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", ProgressBar.class);
    target.iv_qw_check = Utils.findRequiredViewAsType(source, R.id.iv_qw_check, "field 'iv_qw_check'", ImageView.class);
    // From here on the views are click-only; a missing id still throws, so the layout must contain
    // them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_topic, "method 'onViewClicked'");
    btAddTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_qw, "method 'onViewClicked'");
    btQwView = view;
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
    // Reading target into a local and nulling the field first turns a second unbind into an
    // IllegalStateException.
    CommunityDynamicPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.bt_publish = null;
    target.tv_tx_count = null;
    target.tv_topic = null;
    target.rv_pic = null;
    target.rlVideo = null;
    target.mPlayer = null;
    target.mDel = null;
    target.mStart = null;
    target.mProgress = null;
    target.iv_qw_check = null;

    // Detaching each listener breaks the path from the view back to the activity that the listener
    // captured.
    btPublishView.setOnClickListener(null);
    btPublishView = null;
    mDelView.setOnClickListener(null);
    mDelView = null;
    mStartView.setOnClickListener(null);
    mStartView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    btAddTopicView.setOnClickListener(null);
    btAddTopicView = null;
    btQwView.setOnClickListener(null);
    btQwView = null;
  }
}
