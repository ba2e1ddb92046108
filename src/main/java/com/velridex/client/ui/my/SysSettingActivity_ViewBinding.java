/*
 * Wires the settings screen's layout to SysSettingActivity. The constructor looks up each view by
 * id in the given root and stores it in the activity's fields. It gives thirteen clickable rows a
 * debounced listener, and every one of them forwards to the activity's single onViewClicked
 * handler. The binding keeps its own reference to each clicked view so unbind can remove those
 * listeners later. Construction must run on the UI thread after the layout exists, and unbind may
 * succeed only once.
 */
package com.velridex.client.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;

public class SysSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, which is also how unbind
   * detects a second call.
   */
  public SysSettingActivity target;

  /**
   * Views that received a click listener, kept so unbind can detach each listener without
   * searching the hierarchy again. hobbySwitchView is the row around the switch, not the switch
   * itself.
   */
  public View ivLeftView;
  public View editUserIconView;
  public View editUserNameView;
  public View editUserSexView;
  public View rlVersionView;
  public View userCleanView;
  public View userExitView;
  public View userPrivacyView;
  public View userPrivacy2View;
  public View rlRecommendToFriendView;
  public View rlGiveHighPraiseView;
  public View tvLoginOutView;
  public View hobbySwitchView;

  @UiThread
  public SysSettingActivity_ViewBinding(final SysSettingActivity target, View source) {
    this.target = target;

    // Reused holder for views that need both a field and a listener: each is found once, cast for
    // the field, remembered for unbind, then given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Every listener forwards to the same onViewClicked, so the activity must tell rows apart by
    // v's id. The debouncing base drops repeated taps that land before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound by type with no listener, so unbind only has to clear their
    // fields.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_icon, "field 'editUserIcon' and method 'onViewClicked'");
    target.editUserIcon = Utils.castView(view, R.id.edit_user_icon, "field 'editUserIcon'", RelativeLayout.class);
    editUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_name, "field 'editUserName' and method 'onViewClicked'");
    target.editUserName = Utils.castView(view, R.id.edit_user_name, "field 'editUserName'", RelativeLayout.class);
    editUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vipCl = Utils.findRequiredViewAsType(source, R.id.vip_cl, "field 'vipCl'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_sex, "field 'editUserSex' and method 'onViewClicked'");
    target.editUserSex = Utils.castView(view, R.id.edit_user_sex, "field 'editUserSex'", RelativeLayout.class);
    editUserSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // versioncode, editVersioncode and versonCode are three distinct ids and fields; keep each
    // name paired with its own id when editing.
    target.versioncode = Utils.findRequiredViewAsType(source, R.id.versioncode, "field 'versioncode'", TextView.class);
    target.editVersioncode = Utils.findRequiredViewAsType(source, R.id.edit_versioncode, "field 'editVersioncode'", RelativeLayout.class);
    target.versonCode = Utils.findRequiredViewAsType(source, R.id.verson_code, "field 'versonCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", LinearLayout.class);
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_clean, "field 'userClean' and method 'onViewClicked'");
    target.userClean = Utils.castView(view, R.id.user_clean, "field 'userClean'", LinearLayout.class);
    userCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.exitTv = Utils.findRequiredViewAsType(source, R.id.exit_tv, "field 'exitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_exit, "field 'userExit' and method 'onViewClicked'");
    target.userExit = Utils.castView(view, R.id.user_exit, "field 'userExit'", LinearLayout.class);
    userExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_privacy, "field 'userPrivacy' and method 'onViewClicked'");
    target.userPrivacy = Utils.castView(view, R.id.user_privacy, "field 'userPrivacy'", LinearLayout.class);
    userPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_privacy2, "field 'userPrivacy2' and method 'onViewClicked'");
    target.userPrivacy2 = Utils.castView(view, R.id.user_privacy2, "field 'userPrivacy2'", LinearLayout.class);
    userPrivacy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recommendToFriend, "field 'rlRecommedToFriend' and method 'onViewClicked'");
    target.rlRecommedToFriend = Utils.castView(view, R.id.rl_recommendToFriend, "field 'rlRecommedToFriend'", RelativeLayout.class);
    rlRecommendToFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_giveHighPraise, "field 'rlGiveHighPraise' and method 'onViewClicked'");
    target.rlGiveHighPraise = Utils.castView(view, R.id.rl_giveHighPraise, "field 'rlGiveHighPraise'", RelativeLayout.class);
    rlGiveHighPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The switch itself is bound as a field only; taps are taken by its surrounding row below.
    target.mHobbySwitch = Utils.findRequiredViewAsType(source, R.id.mHobbySwitch, "field 'mHobbySwitch'", SwitchCompat.class);
    // This row has no field on the activity, so only the binding holds it, and its lookup message
    // names just the method.
    view = Utils.findRequiredView(source, R.id.rl_hobby_switch, "method 'onViewClicked'");
    hobbySwitchView = view;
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
    SysSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from pointing at views of a layout it no longer
    // uses.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.usericon = null;
    target.editUserIcon = null;
    target.username = null;
    target.editUserName = null;
    target.vipCl = null;
    target.tvSex = null;
    target.ivSex = null;
    target.editUserSex = null;
    target.versioncode = null;
    target.editVersioncode = null;
    target.versonCode = null;
    target.rlVersion = null;
    target.cacheSize = null;
    target.userClean = null;
    target.exitTv = null;
    target.userExit = null;
    target.userPrivacy = null;
    target.userPrivacy2 = null;
    target.rlRecommedToFriend = null;
    target.rlGiveHighPraise = null;
    target.ivLeft2 = null;
    target.headContainer = null;
    target.tvLoginOut = null;
    target.mHobbySwitch = null;

    // Each anonymous listener captures the final target activity. Removing the listeners breaks
    // that view-to-activity link before the binding's own view references are dropped.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    editUserIconView.setOnClickListener(null);
    editUserIconView = null;
    editUserNameView.setOnClickListener(null);
    editUserNameView = null;
    editUserSexView.setOnClickListener(null);
    editUserSexView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    userCleanView.setOnClickListener(null);
    userCleanView = null;
    userExitView.setOnClickListener(null);
    userExitView = null;
    userPrivacyView.setOnClickListener(null);
    userPrivacyView = null;
    userPrivacy2View.setOnClickListener(null);
    userPrivacy2View = null;
    rlRecommendToFriendView.setOnClickListener(null);
    rlRecommendToFriendView = null;
    rlGiveHighPraiseView.setOnClickListener(null);
    rlGiveHighPraiseView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    hobbySwitchView.setOnClickListener(null);
    hobbySwitchView = null;
  }
}
