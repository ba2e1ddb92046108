/*
 * Binds CommunityTopicCommitActivity's title and description inputs, their counters, the publish
 * button, the image view and the delete icon to its fields. It also sends clicks on five views,
 * including a cancel view and an image area that have no fields, to the activity's onViewClicked,
 * which dispatches by id. The constructor must finish before the activity uses any of these
 * fields. unbind clears them, detaches every listener and may be called only once.
 */
package com.velridex.client.ui.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class CommunityTopicCommitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it to detect a second call.
   */
  public CommunityTopicCommitActivity target;

  public View btPublishView;

  public View ivImageView;

  public View mDelView;

  /**
   * tv_cancel and rl_image are bound for clicks only, so these fields are their only references
   * when removing listeners.
   */
  public View tvCancelView;

  public View rlImageView;

  @UiThread
  public CommunityTopicCommitActivity_ViewBinding(final CommunityTopicCommitActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from source or the view has another type,
    // and the message names the field.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.tv_title_tx_count = Utils.findRequiredViewAsType(source, R.id.tv_title_tx_count, "field 'tv_title_tx_count'", TextView.class);
    target.tv_desc_tx_count = Utils.findRequiredViewAsType(source, R.id.tv_desc_tx_count, "field 'tv_desc_tx_count'", TextView.class);
    // Found as a plain View so that the same instance can be cast into the field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_publish, "field 'bt_publish' and method 'onViewClicked'");
    target.bt_publish = Utils.castView(view, R.id.bt_publish, "field 'bt_publish'", TextView.class);
    btPublishView = view;
    // The debounced listener drops a quick second tap before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onViewClicked'");
    target.iv_image = Utils.castView(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDel, "field 'mDel' and method 'onViewClicked'");
    target.mDel = Utils.castView(view, R.id.mDel, "field 'mDel'", ImageView.class);
    mDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_image, "method 'onViewClicked'");
    rlImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityTopicCommitActivity target = this.target;
    // Guards against a second unbind, when the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.et_desc = null;
    target.tv_title_tx_count = null;
    target.tv_desc_tx_count = null;
    target.bt_publish = null;
    target.iv_image = null;
    target.mDel = null;

    // Detaching the listeners drops their references to the activity.
    btPublishView.setOnClickListener(null);
    btPublishView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    mDelView.setOnClickListener(null);
    mDelView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    rlImageView.setOnClickListener(null);
    rlImageView = null;
  }
}
