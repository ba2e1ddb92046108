/*
 * Binds the views of CommunityReportActivity's layout to the activity's fields and sends clicks on
 * four views to its single onViewClicked method, which tells them apart by view id. The
 * constructor does every lookup at once and keeps the clickable views in its own fields so that
 * unbind can detach their listeners later. unbind may run only once after construction, and after
 * it the activity's view fields are null.
 */
package com.velridex.client.ui.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;

public class CommunityReportActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where a null value marks the bindings as already cleared.
   */
  public CommunityReportActivity target;

  /**
   * The raw clickable views are kept here so unbind can remove their click listeners.
   */
  public View ivImageView;

  public View mDelView;

  public View btPublishView;

  /**
   * iv_left is bound for clicks only and has no activity field, so this is its only reference for
   * unbinding.
   */
  public View ivLeftView;

  @UiThread
  public CommunityReportActivity_ViewBinding(final CommunityReportActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_reason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rv_reason'", RecyclerView.class);
    // Looked up as a plain View first because the same instance both fills a field and gets a
    // listener; castView then checks the RoundedImageView type.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onViewClicked'");
    target.iv_image = Utils.castView(view, R.id.iv_image, "field 'iv_image'", RoundedImageView.class);
    ivImageView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // one tap reaches onViewClicked once, with the clicked view.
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
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tv_tx_count = Utils.findRequiredViewAsType(source, R.id.tv_tx_count, "field 'tv_tx_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_publish, "field 'bt_publish' and method 'onViewClicked'");
    target.bt_publish = Utils.castView(view, R.id.bt_publish, "field 'bt_publish'", TextView.class);
    btPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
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
    CommunityReportActivity target = this.target;
    // A second call fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_reason = null;
    target.iv_image = null;
    target.mDel = null;
    target.et = null;
    target.tv_tx_count = null;
    target.bt_publish = null;

    // Removing the listeners means the views no longer hold anonymous classes that reference the
    // activity.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    mDelView.setOnClickListener(null);
    mDelView = null;
    btPublishView.setOnClickListener(null);
    btPublishView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
