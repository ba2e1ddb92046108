/*
 * ButterKnife binding for MyFragment: the constructor finds each view under the given root by id,
 * stores it in the fragment's public fields, and wires click-enabled views to the fragment. Every
 * click listener calls the fragment's single onViewClicked with the clicked view. The binding
 * keeps its own reference to each click-bound view so that unbind can remove those listeners
 * later. Call unbind exactly once, after which the fragment's view fields are null again.
 */
package com.velridex.client.ui.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose view fields are filled; unbind sets this to null and refuses to run a
   * second time.
   */
  public MyFragment target;

  /**
   * A reference is kept for each click-bound view so unbind can remove the listener the
   * constructor set; the seven such fields match the seven setOnClickListener calls.
   */
  public View userCenterView;

  public View msgBoxView;

  public View myRecordView;

  public View testPlanFlowView;

  public View testPlanCloseView;

  public View srlToolView;

  public View myVipView;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.tvMyRecordCount = Utils.findRequiredViewAsType(source, R.id.tv_myrecord_count, "field 'tvMyRecordCount'", TextView.class);
    target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvUserTime'", TextView.class);
    View view;
    // The quoted description only feeds the error message when a lookup fails, so it may differ
    // from the target, as here where tvUserCenter is bound to ll_user_center.
    view = Utils.findRequiredView(source, R.id.ll_user_center, "field 'tvUserCenter' and method 'onViewClicked'");
    target.tvUserCenter = Utils.castView(view, R.id.ll_user_center, "field 'tvUserCenter'", LinearLayout.class);
    userCenterView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one is handled; every
    // click-bound view calls the same onViewClicked, which has to tell them apart by the passed
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg_box, "field 'llMsgBox' and method 'onViewClicked'");
    target.llMsgBox = Utils.castView(view, R.id.ll_msg_box, "field 'llMsgBox'", LinearLayout.class);
    msgBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsgUnread = Utils.findRequiredViewAsType(source, R.id.tv_msg_unread, "field 'tvMsgUnread'", TextView.class);
    target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_myrecord, "field 'llMyrecord' and method 'onViewClicked'");
    target.llMyrecord = Utils.castView(view, R.id.ll_myrecord, "field 'llMyrecord'", LinearLayout.class);
    myRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_plan_flow, "field 'ivTestPlanFlow' and method 'onViewClicked'");
    target.ivTestPlanFlow = Utils.castView(view, R.id.iv_test_plan_flow, "field 'ivTestPlanFlow'", ImageView.class);
    testPlanFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_test_plan_close, "field 'ivTestPlanClose' and method 'onViewClicked'");
    target.ivTestPlanClose = Utils.castView(view, R.id.iv_test_plan_close, "field 'ivTestPlanClose'", ImageView.class);
    testPlanCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTestPlanFlow = Utils.findRequiredViewAsType(source, R.id.rl_test_plan_flow, "field 'rlTestPlanFlow'", RelativeLayout.class);
    // The description says 'rv_menu' while the value goes to rvMenu; only error text uses that
    // string.
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", RecyclerView.class);
    target.rvTool = Utils.findRequiredViewAsType(source, R.id.rv_tool, "field 'rv_tool'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.srl_tool, "field 'srl_tool' and method 'onViewClicked'");
    target.srlTool = Utils.castView(view, R.id.srl_tool, "field 'srl_tool'", RelativeLayout.class);
    srlToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tv_vip_title'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tv_vip_time'", TextView.class);
    target.btVip = Utils.findRequiredViewAsType(source, R.id.bt_vip, "field 'bt_vip'", TextView.class);
    target.vipIv2 = Utils.findRequiredViewAsType(source, R.id.vip_iv_2, "field 'vip_iv_2'", ImageView.class);
    target.vipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vip_iv'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    // rl_myVip gets a click listener but no fragment field, so the fragment sees it only through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_myVip, "method 'onViewClicked'");
    myVipView = view;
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
    MyFragment target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of running again
    // on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // object lives on; fragment code must not use these fields after unbind.
    target.ivAvatar = null;
    target.username = null;
    target.tvMyRecordCount = null;
    target.tvUserTime = null;
    target.tvUserCenter = null;
    target.llMsgBox = null;
    target.tvMsgUnread = null;
    target.tvStudyTime = null;
    target.llMyrecord = null;
    target.ivTestPlanFlow = null;
    target.flHead = null;
    target.ivTestPlanClose = null;
    target.rlTestPlanFlow = null;
    target.rvMenu = null;
    target.rvTool = null;
    target.srlTool = null;
    target.tvVipTitle = null;
    target.tvVipTime = null;
    target.btVip = null;
    target.vipIv2 = null;
    target.vipIv = null;
    target.mScrollView = null;

    // The listeners are removed because each one holds the fragment through target; the kept view
    // fields exist only for this step.
    userCenterView.setOnClickListener(null);
    userCenterView = null;
    msgBoxView.setOnClickListener(null);
    msgBoxView = null;
    myRecordView.setOnClickListener(null);
    myRecordView = null;
    testPlanFlowView.setOnClickListener(null);
    testPlanFlowView = null;
    testPlanCloseView.setOnClickListener(null);
    testPlanCloseView = null;
    srlToolView.setOnClickListener(null);
    srlToolView = null;
    myVipView.setOnClickListener(null);
    myVipView = null;
  }
}
