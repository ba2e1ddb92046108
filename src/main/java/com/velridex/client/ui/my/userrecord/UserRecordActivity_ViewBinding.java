/*
 * Binds UserRecordActivity's views through ButterKnife's Unbinder. Each id is looked up and cast
 * into the activity's public fields. Only the back arrow gets a debounced listener, which calls
 * the no-argument onViewClicked. unbind nulls every field, including ptrframe, which is why the
 * activity's delayed auto-refresh checks it for null. A second unbind throws.
 */
package com.velridex.client.ui.my.userrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserRecordActivity_ViewBinding implements Unbinder {
  public UserRecordActivity target;

  /**
   * Held so that unbind can remove the back arrow's listener.
   */
  public View ivLeftView;

  @UiThread
  public UserRecordActivity_ViewBinding(final UserRecordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id, and the message names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    // rvRecord, ivEmpty and ptrframe are the views the paging and refresh logic in the activity
    // depend on; a missing or wrongly typed view fails here rather than later.
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecordActivity target = this.target;
    // target is nulled on the first call, so calling unbind again reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.rvRecord = null;
    target.ivEmpty = null;
    target.ptrframe = null;

    // Detaches the listener so the view no longer holds a route back to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
