/*
 * Drives the code-entry step of phone login and the setup that follows it. initData shows the
 * number from the launching intent, and once the code input is confirmed it calls loginByPhone.
 * onLoginSuccess stores the token and starts four loads in parallel. The user detail and app
 * config results are joined through pendingUserDetail and appConfigReceived, and routeWhenReady
 * routes and finishes only after both have arrived, in whichever order they come. The token and
 * festival results are stored as they arrive and take no part in that join.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.client.ytkorean.library_base.widgets.OnInputListener;
import com.client.ytkorean.library_base.widgets.SplitEditTextView;
import com.umeng.message.PushAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InputCodeActivity extends BaseActivity<ForeignLoginPresenter> implements ForeignLoginConstract.View {


    /**
     * The fields from mPhone through mCode are assigned by InputCodeActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate.
     */
    public TextView mPhone;
    public TextView mSign;
    public ImageView mImage1;
    public ImageView mImage2;
    public ImageView mClose;
    public SplitEditTextView mCode;

    /**
     * Read from the intent extras in initData and sent with each login attempt.
     */
    public String phoneNumber;
    public int areaCode;

    /**
     * Join state for routeWhenReady. It holds the user detail until the app config result has also
     * arrived, and is reset on each successful login.
     */
    private UserDetailBean pendingUserDetail;
    /**
     * Set by every app config outcome, including errors and empty data, so a failed config request
     * never blocks routing.
     */
    private boolean appConfigReceived;


    @Override
    public int getLayoutId() {
        return R.layout.activity_input_code;
    }


    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The keys "phone" and "area" match the extras that InputPhoneFragment puts in
        // onVerifyCodeSent. A missing area falls back to 86.
        phoneNumber = getIntent().getStringExtra("phone");
        areaCode = getIntent().getIntExtra("area", 86);
        // For area 82 and phone 5550100 the label reads "+82   5550100", with three spaces between
        // the two parts.
        mPhone.setText(new StringBuilder("+").append(areaCode).append("   ").append(phoneNumber).toString());
        mClose.setOnClickListener(view -> finish());

        mCode.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputConfirmed(String s) {
                // The loading dialog stays up until onLoginSuccess without data, showError or
                // showUserDetail dismisses it.
                showDialog();
                // Each confirmation sends a new request with the entered code, so confirming again
                // while one is pending starts a second login.
                presenter.loginByPhone(new LoginByPhoneBody(s, phoneNumber, areaCode));
            }

            @Override
            public void onTextChanged(String s) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public ForeignLoginPresenter createPresenter() {
        return new ForeignLoginPresenter(this);
    }

    @Override
    public void onLoginSuccess(LoginData loginData) {
        // A response without data only closes the loading dialog; nothing further is loaded.
        if (loginData != null && loginData.getData() != null) {
            // The token is set on BaseApplication and persisted before onTokenUpdated and the follow-up
            // loads run.
            BaseApplication.token = loginData.getData().getToken();
            SharedPreferenceUtil.getInstance().put("token", loginData.getData().getToken());
            BaseApplication.getInstance().onTokenUpdated();
            // Clearing the join state here discards any user detail or config flag left over from
            // an earlier login attempt.
            pendingUserDetail = null;
            appConfigReceived = false;
            // The four requests run independently, and only the first two feed routeWhenReady.
            presenter.loadUserDetail();
            presenter.loadAppConfig();
            presenter.loadInterWebToken();
            presenter.loadFestivalAd();
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showUserDetail(UserDetailBean userDetailBean) {
        UserInfoUtils.saveUserInfos(userDetailBean.getData());
        // The alias is built after saveUserInfos, so it reads Constants.User.userId as that call
        // leaves it. The result callback does nothing.
        PushAgent.getInstance(this).setAlias(new StringBuilder("userid_japan_").append(Constants.User.userId).toString(), "WEIXIN", (isSuc, msg) -> {
        });

        // The dialog closes and LoginSuccessEvent is posted as soon as the user detail arrives,
        // even while routing still waits for the config.
        dismissLoadingDialog();
        EventBus.getDefault().post(new LoginSuccessEvent(userDetailBean));
        pendingUserDetail = userDetailBean;
        routeWhenReady();
    }

    private void routeWhenReady() {
        // Whichever of showUserDetail or the config callbacks runs second passes this check; the
        // first one returns early.
        if (pendingUserDetail == null || !appConfigReceived) {
            return;
        }
        UserDetailBean userDetailBean = pendingUserDetail;
        // Cleared before routing so that a later call cannot navigate or finish a second time.
        pendingUserDetail = null;
        // 一分钟内创建的账号视为新用户
        if (System.currentTimeMillis() <= userDetailBean.getData().getCreateTime() + (1000 * 60)) {

            // Reached for accounts created no more than 60,000 ms ago: with createTime 1,000,000,
            // any clock reading up to 1,060,000 lands here. An isGet of 0 opens the
            // /Welfare/Welfare route, and any other value posts getWindowEvent, the same as for an
            // older account.
            if (Constants.AppConfig.isGet == 0) {
                ARouter.getInstance().build("/Welfare/Welfare").navigation();
            } else {
                EventBus.getDefault().post(new getWindowEvent());
            }

        } else {
            EventBus.getDefault().post(new getWindowEvent());
        }
        // The screen closes in every branch once the user detail and the app config have arrived.
        finish();
    }

    @Override
    public void showAppConfig(AppConfig appConfig) {
        if (appConfig == null || appConfig.getData() == null) {
            appConfigReceived = true;
            routeWhenReady();
            return;
        }
        // saveAppConfig runs before the field-by-field copies below. Each copy is skipped when its
        // section is null, which leaves the earlier Constants value in place.
        AppConfigUtils.saveAppConfig(appConfig);
        if (appConfig.getData().getDownload() != null) {
            Constants.AppConfig.downloadIconUrl = appConfig.getData().getDownload().getTestOverIconUrl();
            SharedPreferenceUtil.getInstance().put("APPCONFIG_DOWNLOAD_ICON", Constants.AppConfig.downloadIconUrl);
        }
        if (appConfig.getData().getUserExtend() != null) {
            // A null or non-numeric isGet keeps the earlier value.
            try {
                // isGet is written before routeWhenReady below reads it, which is why routing
                // waits for the config. Integer.parseInt throws NumberFormatException for null as
                // well.
                Constants.AppConfig.isGet = Integer.parseInt(appConfig.getData().getUserExtend().getIsGet());
            } catch (NumberFormatException ignored) {
            }
        }
        if (appConfig.getData().getWxSwitch() != null) {
            Constants.AppConfig.wxSwitch = appConfig.getData().getWxSwitch().getWx();
        }
        Map<String, AppConfig.DataBean.AllWindowData> allWindow = appConfig.getData().getAllWindow();
        // An empty map is treated like a missing one, so the window JSON stored earlier is kept.
        if (allWindow != null && allWindow.size() > 0) {
            Constants.AppConfig.allWindowJson = GsonUtil.toJson(allWindow);
            SharedPreferenceUtil.getInstance().put("APPCONFIG_ALLWINDOW", Constants.AppConfig.allWindowJson);
        }
        appConfigReceived = true;
        routeWhenReady();
    }

    @Override
    public void showConfigError(String msg) {
        // A config failure still completes the join, so the screen routes with whatever Constants
        // values are already present.
        appConfigReceived = true;
        routeWhenReady();
    }

    @Override
    public void showInterWebToken(InterWebToken bean) {
        // Persists the token under "CourseSchoolToken"; nothing is shown to the user.
        SharedPreferenceUtil.getInstance().put("CourseSchoolToken", bean.getData().getToken());
    }

    @Override
    public void showFestivalAd(FestivalAdBean festivalAdBean) {
        // Missing data leaves every festival value in Constants as it was.
        if (festivalAdBean.getData() == null) {
            return;
        }
        Constants.FestivalAD.prizeImage = festivalAdBean.getData().getPrizeImage(); // 图片地址
        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl(); // 跳转链接
        Constants.FestivalAD.extendString = festivalAdBean.getData().getExtendString(); // 扩展参数

        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
        Constants.FestivalAD.miniprogramPath = festivalAdBean.getData().getMiniprogramPath();// 小程序路径

        Constants.FestivalAD.prizeOpen = festivalAdBean.getData().getPrizeOpen();// 广告位打开状态
        Constants.FestivalAD.button = festivalAdBean.getData().getButton();// 按钮文字
    }

    /**
     * This screen never calls sendVerifyCode, verifyCode or loginByToken, so this callback and the
     * other empty ones tied to those requests receive nothing.
     */
    @Override
    public void showVerifyCodeError(String msg) {

    }

    @Override
    public void onVerifyCodeSent(BaseData body) {

    }

    @Override
    public void onThirdPartyLoginSuccess(LoginData loginData) {

    }

    @Override
    public void showError(String message) {
        // Closing the dialog leaves the code input in place for another attempt; the message
        // itself is not shown.
        dismissLoadingDialog();
    }

    @Override
    public void onThirdPartyLoginError(String message) {

    }

    @Override
    public void onVerifyCodeWrong(String msg) {

    }

    /**
     * Failures of loadUserDetail, loadInterWebToken and loadFestivalAd arrive here and are
     * dropped.
     */
    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void onCodeLoginSuccess(LoginData data) {

    }


}
