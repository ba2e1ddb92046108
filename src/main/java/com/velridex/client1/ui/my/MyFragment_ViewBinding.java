/*
 * Connects MyFragment's fields and click handling to views inside the source view it is given. The
 * constructor looks up each view by id: seven ids are required and all wired to one handler,
 * target.onViewClicked, while the rest are optional lookups, most of them stored into target
 * fields. The click-wired views are also kept in fields of this object so that unbind can later
 * detach their listeners. unbind runs after the constructor and only once, and clears both the
 * target's view fields and these listener references.
 */
package com.velridex.client1.ui.my;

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
import com.velridex.client1.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public MyFragment target;

  /**
   * These fields hold each view that gets a click listener so unbind can detach it; of these, only
   * srlTool is also stored on the fragment.
   */
  public View ivMsgView;

  public View llUserCenterView;

  public View rlMyVipView;

  public View llMyrecordView;

  public View srlToolView;

  public View ivTestPlanFlowView;

  public View ivTestPlanCloseView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the id is absent; the castView
    // result on the next line is discarded, so that call only checks the type while the view is
    // kept as a plain View.
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgView = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled;
    // all seven wired views call the same onViewClicked, which receives v so it can tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Optional lookups return null when the id is not in the layout, so these target fields can be
    // null.
    target.ivAvatar = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    Utils.findOptionalViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.username = Utils.findOptionalViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.vipIv = Utils.findOptionalViewAsType(source, R.id.vip_iv, "field 'vipIv'", ImageView.class);
    target.tvUserTime = Utils.findOptionalViewAsType(source, R.id.tv_user_time, "field 'tvUserTime'", TextView.class);
    Utils.findOptionalViewAsType(source, R.id.ll_userName, "field 'llUserName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_user_center, "field 'llUserCenter' and method 'onViewClicked'");
    Utils.castView(view, R.id.ll_user_center, "field 'llUserCenter'", LinearLayout.class);
    llUserCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vipIv2 = Utils.findOptionalViewAsType(source, R.id.vip_iv_2, "field 'vipIv2'", ImageView.class);
    target.tvVipTitle = Utils.findOptionalViewAsType(source, R.id.tv_vip_title, "field 'tvVipTitle'", TextView.class);
    target.tvVipTime = Utils.findOptionalViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.btVip = Utils.findOptionalViewAsType(source, R.id.bt_vip, "field 'btVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_myVip, "field 'rlMyVip' and method 'onViewClicked'");
    Utils.castView(view, R.id.rl_myVip, "field 'rlMyVip'", LinearLayout.class);
    rlMyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStudyTime = Utils.findOptionalViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
    target.tvMyRecordCount = Utils.findOptionalViewAsType(source, R.id.tv_myrecord_count, "field 'tvMyRecordCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_myrecord, "field 'llMyrecord' and method 'onViewClicked'");
    Utils.castView(view, R.id.ll_myrecord, "field 'llMyrecord'", RelativeLayout.class);
    llMyrecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Utils.findOptionalViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.rvMenu = Utils.findOptionalViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    Utils.findOptionalViewAsType(source, R.id.tv_tool, "field 'tvTool'", TextView.class);
    target.rvTool = Utils.findOptionalViewAsType(source, R.id.rv_tool, "field 'rvTool'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.srl_tool, "field 'srlTool' and method 'onViewClicked'");
    // Unlike the other clickable views, srlTool is also handed to the fragment, so both objects
    // reference it until unbind.
    target.srlTool = Utils.castView(view, R.id.srl_tool, "field 'srlTool'", RelativeLayout.class);
    srlToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScrollView = Utils.findOptionalViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_test_plan_flow, "field 'ivTestPlanFlow' and method 'onViewClicked'");
    Utils.castView(view, R.id.iv_test_plan_flow, "field 'ivTestPlanFlow'", ImageView.class);
    ivTestPlanFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_plan_close, "field 'ivTestPlanClose' and method 'onViewClicked'");
    Utils.castView(view, R.id.iv_test_plan_close, "field 'ivTestPlanClose'", ImageView.class);
    ivTestPlanCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTestPlanFlow = Utils.findOptionalViewAsType(source, R.id.rl_test_plan_flow, "field 'rlTestPlanFlow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and nulling it before clearing anything else makes a repeated call throw
    // instead of running on an already cleared binding.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the fragment's references to views of a layout that is being discarded.
    target.ivAvatar = null;
    target.username = null;
    target.vipIv = null;
    target.tvUserTime = null;
    target.vipIv2 = null;
    target.tvVipTitle = null;
    target.tvVipTime = null;
    target.btVip = null;
    target.tvStudyTime = null;
    target.tvMyRecordCount = null;
    target.rvMenu = null;
    target.rvTool = null;
    target.srlTool = null;
    target.mScrollView = null;
    target.rlTestPlanFlow = null;

    // Each anonymous listener captures target, so removing the listeners keeps the views from
    // holding the fragment reachable.
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    llUserCenterView.setOnClickListener(null);
    llUserCenterView = null;
    rlMyVipView.setOnClickListener(null);
    rlMyVipView = null;
    llMyrecordView.setOnClickListener(null);
    llMyrecordView = null;
    srlToolView.setOnClickListener(null);
    srlToolView = null;
    ivTestPlanFlowView.setOnClickListener(null);
    ivTestPlanFlowView = null;
    ivTestPlanCloseView.setOnClickListener(null);
    ivTestPlanCloseView = null;
  }
}
