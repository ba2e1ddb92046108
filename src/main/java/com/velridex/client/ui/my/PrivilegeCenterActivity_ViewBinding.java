/*
 * ButterKnife binding for PrivilegeCenterActivity: it looks up the header views by id into the
 * activity's public fields and sends clicks on the four click-bound views to the activity's single
 * onClick. It keeps its own reference to each click-bound view so that unbind can remove the
 * listeners. A missing or wrongly typed view makes construction throw, and unbind may run only
 * once.
 */
package com.velridex.client.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;

public class PrivilegeCenterActivity_ViewBinding implements Unbinder {
  public PrivilegeCenterActivity target;

  /**
   * One field per click-bound view, kept so unbind can clear its listener.
   */
  public View btVipView;

  public View leftView;

  public View commitView;

  public View courseAuthView;

  @UiThread
  public PrivilegeCenterActivity_ViewBinding(PrivilegeCenterActivity target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tv_vip_name = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tv_vip_name'", TextView.class);
    target.tv_vip_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip_2, "field 'tv_vip_tip_2'", TextView.class);
    target.tv_vip_tip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'tv_vip_tip'", TextView.class);
    View view;
    // bt_vip is both a field, relabelled by refreshVipInfo, and a click source; iv_left, rl_commit
    // and iv_course_auth are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.bt_vip, "field 'bt_vip' and method 'onClick'");
    target.bt_vip = Utils.castView(view, R.id.bt_vip, "field 'bt_vip'", TextView.class);
    btVipView = view;
    // Each click passes through a debouncing listener into the one onClick, which branches on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_vip_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tv_vip_time'", TextView.class);
    target.vip_iv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vip_iv'", ImageView.class);
    target.mVipImage = Utils.findRequiredViewAsType(source, R.id.mVipImage, "field 'mVipImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_auth, "method 'onClick'");
    courseAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivilegeCenterActivity target = this.target;
    // target is cleared before the rest, so a second unbind throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tv_vip_name = null;
    target.tv_vip_tip_2 = null;
    target.tv_vip_tip = null;
    target.bt_vip = null;
    target.tv_vip_time = null;
    target.vip_iv = null;
    target.mVipImage = null;

    // Removing the listeners drops the reference each one holds to the activity through target.
    btVipView.setOnClickListener(null);
    btVipView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    courseAuthView.setOnClickListener(null);
    courseAuthView = null;
  }
}
