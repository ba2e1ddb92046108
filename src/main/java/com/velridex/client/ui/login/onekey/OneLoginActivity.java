/*
 * Drives a one-key login. On start it sets up the one-login helper, shows a loading dialog and
 * requests a carrier token. A received token goes to the presenter, while any failure, back press
 * or custom button closes the auth screen and opens LoginActivity. After the server accepts the
 * login, the activity stores the session token and starts four follow-up requests whose callbacks
 * write config, festival-ad data and a web token into Constants and SharedPreferences. The
 * user-detail callback ends the flow, and mIsTokenReceived with firstResume makes a return here
 * without a token close the activity.
 */
package com.velridex.client.ui.login.onekey;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.velridex.client.R;
import com.velridex.client.event.SaveByUUIDEvent;
import com.velridex.client.ui.login.LoginActivity;
import com.velridex.client.utils.OneLoginUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OneLoginActivity extends BaseActivity<OneLoginPresenter> implements OneLoginConstract.View {

    /**
     * Shown before requestToken and again when a token arrives; dismissed when token pre-fetch
     * finishes, in showRequestError and when user detail loads.
     */
    public LoadingDialog loadingDialog7;

    public OneLoginUtils oneLoginUtils;
    //是否获取过token,返回键区分
    public boolean mIsTokenReceived = false;
    /**
     * True only until the first onResume runs, so onResume can tell the initial resume from a
     * later return to this screen.
     */
    public boolean firstResume = true;

    /**
     * Fallback shared by every failure and cancel callback of the helper: the auth screen is
     * closed first, then the activity navigates to LoginActivity.
     */
    public static void closeAuthAndGoLogin(OneLoginActivity activity) {
        activity.oneLoginUtils.closeAuthActivity();
        activity.navigateAndFinish(LoginActivity.class);
    }

    @Override
    public OneLoginPresenter createPresenter() {
        return new OneLoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_login;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // A stored value below 1 means the analytics event has not fired yet; saving 1 makes it
        // fire once until preferences are cleared.
        int LOGIN_VERSION = (int) SharedPreferenceUtil.getInstance().get("LOGIN_VERSION", 0);
        if (LOGIN_VERSION < 1) {
            MobclickAgent.onEvent(getActivity(), "new_user_action", "登录页面");
            SharedPreferenceUtil.getInstance().put("LOGIN_VERSION", 1);
        }
        // The null checks keep a repeated initData from building a second dialog or helper, but
        // oneLoginInit and requestToken still run on each call.
        if (loadingDialog7 == null) {
            loadingDialog7 = createLoadingDialog();
        }
        if (oneLoginUtils == null) {
            oneLoginUtils = new OneLoginUtils(this, new OneLoginUtils.OneLoginListener() {
                @Override
                public void onRequestTokenFilad() {
                    OneLoginActivity.closeAuthAndGoLogin(OneLoginActivity.this);
                }

                @Override
                public void onRequestTokenSuccess(String token, String operator, String YDToken) {
                    // Set before the auth screen closes, so the onResume that follows does not
                    // finish the activity while the login request is in flight.
                    mIsTokenReceived = true;
                    loadingDialog7.show();
                    oneLoginUtils.closeAuthActivity();
                    presenter.oneKeyLogin(token, operator, YDToken);
                }

                @Override
                public void onPreGetTokenFaild() {
                    OneLoginActivity.closeAuthAndGoLogin(OneLoginActivity.this);
                }

                @Override
                public void onPreGetTokenFinish() {
                    loadingDialog7.dismiss();
                }

                @Override
                public void onCustomButtonClick() {
                    OneLoginActivity.closeAuthAndGoLogin(OneLoginActivity.this);
                }

                @Override
                public void onAuthBackPressed() {
                    OneLoginActivity.closeAuthAndGoLogin(OneLoginActivity.this);
                }
            });
        }
        // Order matters: the helper is initialised, the dialog shown, then the token requested;
        // the result comes back through the listener above.
        oneLoginUtils.oneLoginInit();
        loadingDialog7.show();
        oneLoginUtils.requestToken();
    }

    @Override
    public void showNotice(String msg) {

    }

    @Override
    public void onLoginSuccess(LoginData loginData) {
        // The token is set in memory, announced and saved before the four follow-up requests
        // start; their callbacks may arrive in any order, and only the user-detail one finishes
        // the activity.
        String token = loginData.getData().getToken();
        BaseApplication.token = token;
        BaseApplication.getInstance().onTokenUpdated();
        SharedPreferenceUtil.getInstance().put("token", token);
        presenter.loadAppConfig();
        presenter.requestUserDetail();
        presenter.requestInterWebToken();
        presenter.loadFestivalAd();
    }

    @Override
    public void onUserDetailLoaded(UserDetailBean info) {
        UserInfoUtils.saveUserInfos(info.getData());
        //注册别名
        PushAgent.getInstance(OneLoginActivity.this).addAlias("userid_japan_" + Constants.User.userId, "WEIXIN", (isSuccess, message) -> {
        });

        loadingDialog7.dismiss();
        EventBus.getDefault().post(new LoginSuccessEvent(info));
        // 注册时间不足60秒的新用户，按配置跳转福利页或请求弹窗
        if (System.currentTimeMillis() <= (info.getData().getCreateTime() + 60 * 1000)) {
            if (Constants.AppConfig.isGet == 0) {
                ARouter.getInstance().build("/Welfare/Welfare").navigation();
            } else {
                EventBus.getDefault().post(new getWindowEvent());
            }
        } else {
            EventBus.getDefault().post(new getWindowEvent());
        }
        // Every branch reaches this finish, so this callback ends the login screen.
        finish();
    }


    @Override
    public void onAppConfigLoaded(AppConfig config) {
        // A null config or null data saves nothing and keeps earlier Constants values.
        if (config == null) return;
        if (config.getData() == null) {
            return;
        }
        AppConfigUtils.saveAppConfig(config);
        // Each section is written only when present, so a missing section keeps its earlier value.
        if (config.getData().getDownload() != null) {
            Constants.AppConfig.downloadIconUrl = config.getData().getDownload().getTestOverIconUrl();
            SharedPreferenceUtil.getInstance().put("APPCONFIG_DOWNLOAD_ICON", Constants.AppConfig.downloadIconUrl);
        }
        if (config.getData().getUserExtend() != null) {
            String isGet = config.getData().getUserExtend().getIsGet();
            // A null or non-numeric isGet keeps the earlier value.
            try {
                Constants.AppConfig.isGet = Integer.parseInt(isGet);
            } catch (NumberFormatException ignored) {
            }
        }
        if (config.getData().getWxSwitch() != null) {
            Constants.AppConfig.wxSwitch = config.getData().getWxSwitch().getWx();
        }
        Map<String, AppConfig.DataBean.AllWindowData> allWindow = config.getData().getAllWindow();
        // An empty map leaves the earlier stored JSON in place.
        if (allWindow != null && allWindow.size() > 0) {
            Constants.AppConfig.allWindowJson = GsonUtil.toJson(allWindow);
            SharedPreferenceUtil.getInstance().put("APPCONFIG_ALLWINDOW", Constants.AppConfig.allWindowJson);
        }
    }

    @Override
    public void onLoginFailed(String msg) {
        // Called only from the web-token request; clears the stored CourseSchoolToken to an empty
        // string.
        showToast(msg);
        SharedPreferenceUtil.getInstance().put("CourseSchoolToken", "");
    }

    @Override
    public void showRequestError(String msg) {
        // Used by the festival-ad and user-detail requests; a user-detail failure lands here and
        // leaves the activity open with the dialog dismissed.
        loadingDialog7.dismiss();
        showToast(msg);
    }

    @Override
    public void showLoginError(String msg) {
        showToast(msg);
        // A rejected or failed one-key login finishes this screen instead of falling back to
        // LoginActivity.
        finish();
    }

    @Override
    public void onFestivalAdLoaded(FestivalAdBean festivalAdBean) {
        // Only null data skips the update; otherwise each field overwrites its
        // Constants.FestivalAD value.
        if (festivalAdBean.getData() == null) return;
        Constants.FestivalAD.prizeImage = festivalAdBean.getData().getPrizeImage();
        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
        Constants.FestivalAD.extendString = festivalAdBean.getData().getExtendString();
        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
        Constants.FestivalAD.miniprogramPath = festivalAdBean.getData().getMiniprogramPath();
        Constants.FestivalAD.prizeOpen = festivalAdBean.getData().getPrizeOpen();
        Constants.FestivalAD.button = festivalAdBean.getData().getButton();
    }

    @Override
    public void onInterWebTokenLoaded(InterWebToken interWebToken) {
        // Stored under the key that onLoginFailed clears.
        SharedPreferenceUtil.getInstance().put("CourseSchoolToken", interWebToken.getData().getToken());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // First resume: firstResume is true, nothing happens and the flag drops. A later resume
        // with no token received finishes the activity; once a token has arrived, resumes keep it
        // open.
        if (!mIsTokenReceived && !firstResume) {
            finish();
        }
        firstResume = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Posts on every focus change, gained or lost, with this class name.
        EventBus.getDefault().post(new SaveByUUIDEvent(OneLoginActivity.class.getName()));
    }


}
