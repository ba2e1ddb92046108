package com.velridex.client.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

/**
 * Binds LoginActivity's views; every tappable one goes to onViewClicked, which tells them apart
 * by view id. unbind reverses every step of the constructor.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View ivBackView;

  public View tvBackView;

  public View llAreaNumView;

  public View tvGetVerifyCodeView;

  public View btnLoginView;

  public View llWechatLoginView;

  public View ivCheckPrivacyView;

  public View tvPrivacyView;

  public View tvPrivacy2View;

  public View tvStrictPrivacyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", View.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.debugSwitch = Utils.findRequiredViewAsType(source, R.id.debug_switch, "field 'debugSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_area_num, "field 'llAreaNum' and method 'onViewClicked'");
    target.llAreaNum = Utils.castView(view, R.id.ll_area_num, "field 'llAreaNum'", LinearLayout.class);
    llAreaNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.numArea = Utils.findRequiredViewAsType(source, R.id.num_area, "field 'numArea'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onViewClicked'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIphoneConnectMid = Utils.findRequiredViewAsType(source, R.id.tv_iphone_connect_mid, "field 'tvIphoneConnectMid'", TextView.class);
    target.tvWechatLoginLine = Utils.findRequiredViewAsType(source, R.id.tv_wechat_login_line, "field 'tvWechatLoginLine'", View.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'llWechatLogin' and method 'onViewClicked'");
    target.llWechatLogin = Utils.castView(view, R.id.ll_wechat_login, "field 'llWechatLogin'", LinearLayout.class);
    llWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSimplePrivacy = Utils.findRequiredViewAsType(source, R.id.ll_simple_privacy, "field 'llSimplePrivacy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_check_privacy, "field 'ivCheckPrivacy' and method 'onViewClicked'");
    target.ivCheckPrivacy = Utils.castView(view, R.id.iv_check_privacy, "field 'ivCheckPrivacy'", ImageView.class);
    ivCheckPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy2, "field 'tvPrivacy2' and method 'onViewClicked'");
    target.tvPrivacy2 = Utils.castView(view, R.id.tv_privacy2, "field 'tvPrivacy2'", TextView.class);
    tvPrivacy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llStrictPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_strict_privacy, "field 'llStrictPrivacy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_strict_privacy, "field 'tvStrictPrivacy' and method 'onViewClicked'");
    target.tvStrictPrivacy = Utils.castView(view, R.id.tv_strict_privacy, "field 'tvStrictPrivacy'", TextView.class);
    tvStrictPrivacyView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvBack = null;
    target.debugSwitch = null;
    target.llAreaNum = null;
    target.numArea = null;
    target.etAccount = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.btnLogin = null;
    target.tvIphoneConnectMid = null;
    target.tvWechatLoginLine = null;
    target.llWechatLogin = null;
    target.llSimplePrivacy = null;
    target.ivCheckPrivacy = null;
    target.tvPrivacy = null;
    target.tvPrivacy2 = null;
    target.llStrictPrivacy = null;
    target.tvStrictPrivacy = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    llAreaNumView.setOnClickListener(null);
    llAreaNumView = null;
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    llWechatLoginView.setOnClickListener(null);
    llWechatLoginView = null;
    ivCheckPrivacyView.setOnClickListener(null);
    ivCheckPrivacyView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvPrivacy2View.setOnClickListener(null);
    tvPrivacy2View = null;
    tvStrictPrivacyView.setOnClickListener(null);
    tvStrictPrivacyView = null;
  }
}
