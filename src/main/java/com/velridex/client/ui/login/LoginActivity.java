/*
 * Runs the login screen. A user signs in with a phone number plus an SMS code, or through WeChat
 * authorization. initData restores the privacy-consent checkbox and requests the area-code list
 * and app config. onViewClicked validates input and checks consent, then calls the presenter.
 * Presenter results come back through the LoginConstract.View callbacks. After a token arrives,
 * completeLogin stores it and fires four follow-up requests. onUserDetailLoaded ends the flow: it
 * saves the user, posts LoginSuccessEvent and finishes the activity. A WeChat result arrives as a
 * WxLoginEvent and feeds the same token path.
 */
package com.velridex.client.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.event.WxLoginEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.velridex.client.R;
import com.velridex.client.common.MyApplication;
import com.velridex.client.event.SaveByUUIDEvent;
import com.velridex.client.ui.login.bindphone.BindPhoneActivity;
import com.velridex.client.ui.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginConstract.View {

    public TextView tvTitle;
    public View ivBack;
    public TextView tvBack;

    public EditText etAccount;
    public Button btnLogin;
    public LinearLayout llWechatLogin;//微信登录
    public Switch debugSwitch;//调试模式切换开关
    /**
     * Null when no countdown is running; onFinish resets it to null so the next successful send
     * builds a fresh timer.
     */
    public MyCountDownTimer countDownTimer;
    public TextView tvGetVerifyCode;
    public EditText etVerifyCode;
    public LinearLayout llAreaNum;
    public TextView numArea;
    /**
     * Shown before a phone or WeChat login request. Each failure callback, the bind-phone branch
     * and onUserDetailLoaded dismiss it.
     */
    public LoadingDialog loadingDialog6;
    /**
     * Mirrors the checkbox image and the USERPERMISS_VERSION preference. It gates the phone-login
     * and WeChat-login branches of onViewClicked.
     */
    public boolean privacyAgreed = false;

    public ImageView ivCheckPrivacy;
    public TextView tvIphoneConnectMid;
    public View tvWechatLoginLine;
    /**
     * The same list instance goes to each area-code popup's adapter. It stays empty until
     * onAreaListLoaded fills it, so a popup opened earlier shows no rows.
     */
    public List<AreaNumData.DataBean> areaNumList = new ArrayList<>();
    /**
     * Sent with login and verification-code requests; stays 86 until the user picks another entry
     * from the popup.
     */
    public int areaCode = 86;
    public LinearLayout llSimplePrivacy;
    public LinearLayout llStrictPrivacy;
    public TextView tvPrivacy;
    public TextView tvPrivacy2;
    public TextView tvStrictPrivacy;


    @Override
    public void initData() {
        loadingDialog6 = createLoadingDialog();
        //首次登录统计
        int LOGIN_VERSION = (int) SharedPreferenceUtil.getInstance().get("LOGIN_VERSION", 0);
        if (LOGIN_VERSION < 1) {
            MobclickAgent.onEvent(getActivity(), "new_user_action", "登录页面");
            SharedPreferenceUtil.getInstance().put("LOGIN_VERSION", 1);
        }
        tvBack.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线
        tvBack.getPaint().setAntiAlias(true);//抗锯齿

        if(MajiaUtils.isMajiabao()){
            llWechatLogin.setVisibility(View.INVISIBLE);
            tvWechatLoginLine.setVisibility(View.INVISIBLE);
        }

        if (Constants.AppConfig.wxSwitch == 1) {//1显示
            llWechatLogin.setVisibility(View.VISIBLE);
            tvWechatLoginLine.setVisibility(View.VISIBLE);
        } else {
            llWechatLogin.setVisibility(View.GONE);
            tvWechatLoginLine.setVisibility(View.INVISIBLE);
        }

        etAccount.requestFocus();
        boolean faistLogin = (boolean) SharedPreferenceUtil.getInstance().get("USERPERMISS_VERSION", false);
        // Restores the consent state saved by the checkbox toggle in onViewClicked, so a user who
        // agreed before sees the box already checked.
        if (faistLogin == true) {
            ivCheckPrivacy.setImageResource(R.drawable.kuang2_191213);
            privacyAgreed = true;
        } else {
            ivCheckPrivacy.setImageResource(R.drawable.kuang_191213);
            privacyAgreed = false;
        }
        // Html.fromHtml renders the <u> tags, so each label shows the app name plus the fixed
        // text, underlined.
        tvPrivacy.setText(Html.fromHtml(StringHelper.newBuilder("<u>").append(getString(R.string.app_name)).append("APP隐私政策</u>").toString()));
        tvPrivacy2.setText(Html.fromHtml(StringHelper.newBuilder("<u>").append(getString(R.string.app_name)).append("用户协议</u>").toString()));
        tvStrictPrivacy.setText(Html.fromHtml(StringHelper.newBuilder("<u>").append(getString(R.string.app_name)).append("APP隐私政策</u>").toString()));
        MajiaUtils.shareBtnEnable(llWechatLogin);
        MajiaUtils.shareBtnEnable(tvWechatLoginLine);

        //控制隐私对话框

        llSimplePrivacy.setVisibility(View.GONE);
        llStrictPrivacy.setVisibility(View.VISIBLE);
        // Both requests are asynchronous; their results come back through onAreaListLoaded and
        // saveAppConfig.
        presenter.getAreaNumList();
        presenter.getAppConfig();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initListeners() {
    }




    /**
     * Disabling only turns the control off and leaves its text and colour alone; the countdown's
     * onTick then replaces them. Enabling restores the default label and black text.
     */
    public final void setVerifyCodeEnabled(boolean isEnable) {
        if (isEnable) {
            tvGetVerifyCode.setText("获取验证码");
            tvGetVerifyCode.setTextColor(Color.parseColor("#000000"));
            tvGetVerifyCode.setEnabled(true);
        } else {
            tvGetVerifyCode.setEnabled(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginSuccessEvent event) {
        this.finish();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Posts on every focus change, whether the window gains or loses focus, and passes this
        // class's name to SaveByUUIDEvent subscribers.
        EventBus.getDefault().post(new SaveByUUIDEvent(LoginActivity.class.getName()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginEvent(WxLoginEvent event) {
        String loginCode = event.loginCode;
        boolean loginSuc = event.loginSuc;
        // A successful authorization carries a code that the presenter exchanges for a login; a
        // failed one only shows a toast.
        if (loginSuc == true) {//登录成功
            loadingDialog6.show();
            presenter.loginByWechat(loginCode);
        } else {//登录失败
            showToast("登录失败");
        }
    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onSendCodeSuccess(BaseData data) {
        setVerifyCodeEnabled(false);
        if (countDownTimer == null) {
            // 60,000 ms total with 1,000 ms ticks. onTick shows whole seconds remaining by integer
            // division: 59,400 ms shows as 59.
            countDownTimer = new MyCountDownTimer(60 * 1000, 1000) {
                @Override
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    tvGetVerifyCode.setText(String.format("再次发送(%d)", millisUntilFinished / 1000));
                    tvGetVerifyCode.setTextColor(Color.parseColor("#b3b3b3"));
                }

                @Override
                public void onFinish() {
                    // Re-enables sending, then drops the timer so the null check above builds a
                    // new one on the next successful send.
                    setVerifyCodeEnabled(true);
                    cancelCountDown();
                    countDownTimer = null;
                }
            };
        }
        countDownTimer.start();
        showToast("发送成功");
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        // Stops a running countdown so its callbacks don't touch this activity's views after it is
        // destroyed.
        if (countDownTimer != null) {//销毁计时器
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLoginResult(LoginData loginData) {

        // Shares the token path with onLoginSuccess; both pass the response's token to
        // completeLogin.
        completeLogin(loginData.getData().getToken());

    }


    @Override
    public void onNeedBindPhone(String mWechatCode) {
        loadingDialog6.dismiss();
        Bundle bundle = new Bundle();
        // BindPhoneActivity receives the WeChat code under the key "code".
        bundle.putString("code", mWechatCode);

        navigateWithBundle(BindPhoneActivity.class, bundle);

    }

    /**
     * The token goes to the static field and to the "token" preference before the four requests
     * start, so later reads of either see the new value. The results return through saveAppConfig,
     * onUserDetailLoaded, onInterWebToken or onCourseTokenFailed, and saveFestivalAd.
     */
    public final void completeLogin(String token) {
        //保存token
        BaseApplication.token = token;
        SharedPreferenceUtil.getInstance().put("token", token);

        MyApplication.getInstance().onTokenUpdated();
        presenter.getAppConfig();
        presenter.getUserDetail();
        presenter.getInterWebToken();
        presenter.getFestivalAd();
    }

    public void onViewClicked(View view) {
        // Both inputs are read and trimmed on every click, whichever view fired it.
        String textAccount = StringHelper.getTrimmedText(etAccount);
        String verifyCode = StringHelper.getTrimmedText(etVerifyCode);
        switch (view.getId()) {

            // Checks run in this order: phone number, then code, then consent. The first failure
            // shows its toast and returns without sending.
            case R.id.btn_login:
                if (TextUtils.isEmpty(textAccount)) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("请输入验证码");
                    return;

                }
                if (!privacyAgreed) {
                    StringBuilder toast = StringHelper.newBuilder("请先同意").append(getString(R.string.app_name)).append("APP用户隐私政策");
                    showToast(toast.toString());
                    return;
                }
                //弹出加载圈
                loadingDialog6.show();
                presenter.loginByPhone(new LoginByPhoneBody(verifyCode, textAccount, areaCode));
                break;


            //判断是否勾选协议,回显
            case R.id.iv_check_privacy:

                // Flips the consent flag, persists it and swaps the checkbox image, so initData
                // can restore the same state on the next visit.
                if (privacyAgreed) {

                    privacyAgreed = false;
                    SharedPreferenceUtil.getInstance().put("USERPERMISS_VERSION", false);
                    ivCheckPrivacy.setImageResource(R.drawable.kuang_191213);

                    break;
                } else {
                    privacyAgreed = true;
                    SharedPreferenceUtil.getInstance().put("USERPERMISS_VERSION", true);
                    ivCheckPrivacy.setImageResource(R.drawable.kuang2_191213);
                    break;
                }

            case R.id.ll_area_num:

                // A new popup and adapter are built on each tap. The popup is focusable but not
                // outside-touchable, and closes when an item is chosen.
                PopupWindow popupWindow = new PopupWindow(this);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                View rootView = View.inflate(this, R.layout.layout_popupwindow_login_area, null);
                popupWindow.setContentView(rootView);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(numArea);
                RecyclerView recyclerView = rootView.findViewById(R.id.mRecyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                LoginNumAreaRvAdapter adapter = new LoginNumAreaRvAdapter(areaNumList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (BaseQuickAdapter quickAdapter, View view1, int position) -> {
                    // Reads the phone code of the tapped row and shows it with a plus sign: a code
                    // of 82 becomes "+82".
                    areaCode = adapter.getData().get(position).getPhonecode();
                    numArea.setText(String.format("+%s", areaCode));
                    popupWindow.dismiss();
                });
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard so it doesn't cover the dropdown.
                mInputMethodManager.hideSoftInputFromWindow(numArea.getWindowToken(), 0);
                break;
            case R.id.ll_wechat_login:
                if (!privacyAgreed) {
                    StringBuilder toast = StringHelper.newBuilder("请先同意").append(getString(R.string.app_name)).append("APP用户隐私政策");
                    showToast(toast.toString());
                    return;
                }
                // Asks the WeChat SDK for user-info scope; the outcome returns to this screen as a
                // WxLoginEvent.
                SendAuth.Req req = new SendAuth.Req();
                //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
                req.scope = "snsapi_userinfo";
                BaseApplication.wxApi.sendReq(req);


                break;
            case R.id.tv_get_verify_code:

                if (!TextUtils.isEmpty(textAccount)) {
                    // The area code is sent as text, so 86 becomes "86".
                    presenter.getVerifyCode((new GetVerifyCodeBody(textAccount, StringHelper.newBuilder("").append(areaCode).toString())));
                } else {
                    showToast("请输入手机号");
                }

                break;
            case R.id.iv_back:
            case R.id.tv_back:
                this.finish();

                break;
            case R.id.tv_privacy:
                //打开隐私协议
                StringBuilder sb = new StringBuilder();
                sb.append(BaseApplication.getInstance().getString(R.string.privacy_url));
                boolean netWorkTip = NetWorkUtil.isNetworkConnected(getActivity());
                if (netWorkTip) {
                    // When online, client version and channel query parameters are appended to the
                    // privacy URL resource.
                    sb.append("&clientVersion=").append(MajiaUtils.getMaJiaVersion()).append("&channel=").append(MateDataUtils.getChannelCode(getActivity()));
                } else {
                    sb.append(Constants.PRIVACY_URL_OFFLINE);
                }

                // Only this privacy link appends parameters; the strict-privacy link below opens
                // the URL resource unchanged.
                WebViewActivity.startWebViewSimple(getActivity(), sb.toString(), getString(R.string.app_name) + "隐私政策", true, false, "", "");
                break;


            case R.id.tv_strict_privacy:
                //打开隐私协议
                boolean netWorkTip2 = NetWorkUtil.isNetworkConnected(getActivity());
                String strictPrivacyPolicyUrl = getString(R.string.app_name) + "隐私政策";
                if (netWorkTip2) {
                    WebViewActivity.startWebViewSimple(getActivity(), BaseApplication.getInstance().getString(R.string.privacy_url), strictPrivacyPolicyUrl, true, false, "", "");
                } else {
                    WebViewActivity.startWebViewSimple(getActivity(), Constants.PRIVACY_URL_OFFLINE, strictPrivacyPolicyUrl, true, false, "", "");
                }


                break;


            case R.id.tv_privacy2:   //打开用户协议
                String userAgreement = getString(R.string.app_name) + "用户协议";
                boolean netWorkTip3 = NetWorkUtil.isNetworkConnected(LoginActivity.this);
                if (netWorkTip3) {
                    WebViewActivity.startWebViewSimple(this, Constants.USER_AGREEMENT_URL, userAgreement, true, false, "", "");
                } else {
                    WebViewActivity.startWebViewSimple(this, Constants.USER_AGREEMENT_URL_OFFLINE, userAgreement, true, false, "", "");
                }

                break;
        }
    }

    @Override
    public void onUserDetailLoaded(UserDetailBean detailBean) {
        // The alias "userid_japan_" plus the user id is read from Constants.User.userId, so
        // saveUserInfos runs first.
        UserInfoUtils.saveUserInfos(detailBean.getData());
        PushAgent.getInstance(LoginActivity.this).addAlias(StringHelper.newBuilder("userid_japan_").append(Constants.User.userId).toString(), "WEIXIN", (bol, msg) -> {
        });
        loadingDialog6.dismiss();

        EventBus.getDefault().post(new LoginSuccessEvent(detailBean));


        long createTime = detailBean.getData().getCreateTime();
        long currentTimeMillis = System.currentTimeMillis();
        long tempTimeLong = 60 * 1000L;
        // createTime is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds. An account created within the last 60,000 ms counts as new: created at
        // 1,000,000 and checked at 1,030,000, it is new. A new user with isGet 0 is routed to
        // /Welfare/Welfare; every other case posts getWindowEvent.
        if (currentTimeMillis <= (createTime + tempTimeLong)) {
            if (Constants.AppConfig.isGet == 0) {
                ARouter.getInstance().build("/Welfare/Welfare").navigation();
            } else {
                EventBus.getDefault().post(new getWindowEvent());
            }
        } else {
            EventBus.getDefault().post(new getWindowEvent());
        }
        this.finish();
    }


    @Override
    public void saveAppConfig(AppConfig appConfig) {
        // A null config or null data returns before anything is saved; each later section runs
        // only when its own part is present.
        if (appConfig == null || appConfig.getData() == null) return;
        AppConfigUtils.saveAppConfig(appConfig);
        if (appConfig.getData().getDownload() != null) {
            Constants.AppConfig.downloadIconUrl = appConfig.getData().getDownload().getTestOverIconUrl();
            SharedPreferenceUtil.getInstance().put("APPCONFIG_DOWNLOAD_ICON", Constants.AppConfig.downloadIconUrl);
        }

        if (appConfig.getData().getUserExtend() != null) {
            // A null or non-numeric isGet keeps the earlier value.
            try {
                Constants.AppConfig.isGet = Integer.parseInt(appConfig.getData().getUserExtend().getIsGet());
            } catch (NumberFormatException ignored) {
            }
        }
        if (appConfig.getData().getWxSwitch() != null) {
            // initData reads wxSwitch before this response arrives, so its visibility choice uses
            // the value held at that time.
            Constants.AppConfig.wxSwitch = appConfig.getData().getWxSwitch().getWx();
        }

        Map<String, AppConfig.DataBean.AllWindowData> allWindow = appConfig.getData().getAllWindow();
        // An empty or missing window map leaves the previously stored JSON in place.
        if (allWindow != null && allWindow.size() > 0) {
            Constants.AppConfig.allWindowJson = GsonUtil.toJson(allWindow);
            SharedPreferenceUtil.getInstance().put("APPCONFIG_ALLWINDOW", Constants.AppConfig.allWindowJson);
        }

    }

    @Override
    public void onWechatLoginFailed(String mMessage) {
        showToast(mMessage);
        loadingDialog6.dismiss();
    }

    @Override
    public void onSendCodeFailed(String mMessage) {
        showToast(mMessage);
        loadingDialog6.dismiss();
    }

    @Override
    public void onCourseTokenFailed(String mMessage) {
        showToast(mMessage);
        // A failed token request overwrites any earlier token with an empty string.
        SharedPreferenceUtil.getInstance().put("CourseSchoolToken", "");
    }

    @Override
    public void onInterWebToken(InterWebToken bean) {
        SharedPreferenceUtil.getInstance().put("CourseSchoolToken", bean.getData().getToken());
    }

    @Override
    public void onLoginSuccess(LoginData loginData) {
        completeLogin(loginData.getData().getToken());

    }

    @Override
    public void onLoginFailed(String message) {
        showToast(message);
        loadingDialog6.dismiss();
    }

    @Override
    public void onAreaListLoaded(List<AreaNumData.DataBean> areaNumDataBeans) {
        // Clearing and refilling, rather than replacing the list, keeps the instance that popup
        // adapters hold. The argument must be non-null, because addAll throws on null.
        areaNumList.clear();
        areaNumList.addAll(areaNumDataBeans);
    }

    @Override
    public void saveFestivalAd(FestivalAdBean bean) {
        // Returns when the payload has no data, leaving the previous festival values in place;
        // bean itself must be non-null.
        if (bean.getData() == null) return;
        Constants.FestivalAD.prizeImage = bean.getData().getPrizeImage();
        Constants.FestivalAD.jumpUrl = bean.getData().getJumpUrl();
        Constants.FestivalAD.extendString = bean.getData().getExtendString();
        Constants.FestivalAD.jumpUrl = bean.getData().getJumpUrl();
        Constants.FestivalAD.miniprogramPath = bean.getData().getMiniprogramPath();
        Constants.FestivalAD.prizeOpen = bean.getData().getPrizeOpen();
        Constants.FestivalAD.button = bean.getData().getButton();
    }

}
