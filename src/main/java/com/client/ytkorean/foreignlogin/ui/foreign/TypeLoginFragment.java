/*
 * Shows the third-party sign-in choices on the foreign login screen and completes the login once a
 * third-party token arrives. The list offers WeChat only when the device reports it installed, and
 * Google always. Taps go to the host activity, and the phone label posts an event to switch pager
 * pages. After a successful third-party login the token is stored and four presenter loads are
 * started. The user-detail and app-config answers may come back in either order, so appConfigDone
 * and pendingUserDetail hold whichever comes first, and decideAfterLogin runs once detail has
 * arrived and config has answered or failed.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.foreignlogin.event.ChangePagerEvent;
import com.client.ytkorean.foreignlogin.module.TypeLoginBean;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view; the verification-code callbacks stay empty, and only third-party
 * login, user detail, config, web token and festival ad answers are acted on.
 */
public class TypeLoginFragment extends BaseFragment<ForeignLoginPresenter> implements ForeignLoginConstract.View {

    /**
     * Set by TypeLoginFragment_ViewBinding from the layout and set back to null on unbind, so they
     * are usable only between binding and unbind.
     */
    public RecyclerView mRecycle;
    public TextView mPhoneType;

    public TypeLoginAdapter adapter;
    /**
     * Taken from getActivity() in initView; the cast throws ClassCastException if the fragment
     * sits in any other activity.
     */
    public ForeignLoginActivity loginActivity;

    public static TypeLoginFragment newInstance() {
        Bundle args = new Bundle();
        TypeLoginFragment fragment = new TypeLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_type_login;
    }

    @Override
    public void initView(View view) {
        loginActivity = (ForeignLoginActivity) getActivity();
        // Colours the word Mobile inside the label's existing layout text; the rest of the text
        // keeps its own colour.
        mPhoneType.setText(SpannableUtil.changeTextColor(Color.parseColor("#ff3176"), mPhoneType.getText().toString(), "Mobile"));
        mPhoneType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the pager to move to page index 1; the switch is done by whatever listens
                // for ChangePagerEvent.
                EventBus.getDefault().post(new ChangePagerEvent(1));
            }
        });

        mRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        List<TypeLoginBean> list = new ArrayList<>();


        // WeChat is listed only when the helper reports it installed, while Google is always
        // added, so the list holds one or two rows.
        if (IsInstallWeChatOrAliPay.isWeixinAvilible(BaseApplication.getInstance())) {
            list.add(new TypeLoginBean(R.drawable.wechat_icon2, "Continue with Wechat"));
        }
        list.add(new TypeLoginBean(R.drawable.google_icon2, "Continue with Google"));

        adapter = new TypeLoginAdapter(list);
        mRecycle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TypeLoginBean item = TypeLoginFragment.this.adapter.getItem(position);
                // Rows are told apart by label text: a label containing Google starts Google
                // sign-in, and every other row, a null item included, takes the WeChat branch.
                if (item != null && !TextUtils.isEmpty(item.getContent()) && item.getContent().contains("Google")) {
                    if (loginActivity != null) {
                        loginActivity.launchGoogleSignIn();
                    }
                } else {
                    IWXAPI wxApi = BaseApplication.wxApi;
                    // The toast appears only when both the helper check and the SDK's
                    // isWXAppInstalled report no WeChat; if either one finds it, WeChat login is
                    // launched.
                    if (!IsInstallWeChatOrAliPay.isWeixinAvilible(BaseApplication.getInstance()) && !wxApi.isWXAppInstalled()) {
                        showToast("Install WeChat first");
                        return;
                    } else {
                        if (loginActivity != null) {
                            loginActivity.launchWxLogin();
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onVerifyCodeSent(BaseData data) {

    }

    @Override
    public void showVerifyCodeError(String msg) {

    }

    @Override
    public void onLoginSuccess(LoginData data) {

    }

    @Override
    public void onCodeLoginSuccess(LoginData data) {

    }

    @Override
    public void onVerifyCodeWrong(String msg) {

    }

    @Override
    public void onThirdPartyLoginError(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onThirdPartyLoginSuccess(LoginData data) {
        // Without a response payload nothing is stored and no follow-up loads start.
        if (data != null && data.getData() != null) {
            // The token is kept both in memory and in preferences, and the application is then
            // told of it through onTokenUpdated.
            BaseApplication.token = data.getData().getToken();
            SharedPreferenceUtil.getInstance().put("token", data.getData().getToken());
            BaseApplication.getInstance().onTokenUpdated();
            // Resets the join state before the new answers can arrive, which clears anything left
            // over from an earlier login attempt.
            appConfigDone = false;
            pendingUserDetail = null;
            presenter.loadUserDetail();
            presenter.loadAppConfig();
            presenter.loadInterWebToken();
            presenter.loadFestivalAd();
        }
    }

    /**
     * True once the config request has answered, whether it succeeded or failed; together with
     * pendingUserDetail it lets detail and config finish in either order.
     */
    private boolean appConfigDone;
    /**
     * Holds a user-detail answer that arrived before config did; onAppConfigDone consumes it and
     * clears it.
     */
    private UserDetailBean pendingUserDetail;

    @Override
    public ForeignLoginPresenter createPresenter() {
        return new ForeignLoginPresenter(this);
    }

    @Override
    public void showErrorMessage(String msg) {
        hideLoading();
    }

    @Override
    public void showUserDetail(UserDetailBean data) {
        UserInfoUtils.saveUserInfos(data.getData());
        //友盟推送
        String uidpushqq = "userid_japan_" + Constants.User.userId;
        // Registers a push alias made of userid_japan_ plus the current user id; the callback
        // result is ignored.
        PushAgent.getInstance(getContext()).setAlias(uidpushqq, "WEIXIN", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String s) {
            }
        });

        hideLoading();

        // If config has already answered, the decision runs now; otherwise the detail waits.
        // Example: detail arrives first and is parked, then config calls onAppConfigDone, which
        // runs decideAfterLogin exactly once.
        if (appConfigDone) {
            decideAfterLogin(data);
        } else {
            pendingUserDetail = data;
        }
    }

    private void onAppConfigDone() {
        appConfigDone = true;
        // The field is cleared before decideAfterLogin, so a second done signal finds nothing
        // waiting and does not run it again.
        if (pendingUserDetail != null) {
            UserDetailBean detail = pendingUserDetail;
            pendingUserDetail = null;
            decideAfterLogin(detail);
        }
    }

    private void decideAfterLogin(UserDetailBean data) {
        // Posted only now: the host finishes on it, which would drop a config answer still on its way.
        EventBus.getDefault().post(new LoginSuccessEvent(data));
        // An account created within the last 60000 ms counts as new. Example: createTime 1000 and
        // now 50000 gives 50000 <= 61000, so with isGet 0 the user is routed to the welfare page;
        // every other case posts getWindowEvent.
        if (System.currentTimeMillis() <= (data.getData().getCreateTime() + 60000)) {
            if (Constants.AppConfig.isGet == 0) {
                ARouter.getInstance().build("/Welfare/Welfare").navigation();
            } else {
                EventBus.getDefault().post(new getWindowEvent());
            }

        } else {
            EventBus.getDefault().post(new getWindowEvent());
        }
    }

    @Override
    public void showConfigError(String msg) {
        // A config failure still counts as done, so a waiting user detail goes ahead and isGet
        // keeps its earlier value.
        onAppConfigDone();
    }

    @Override
    public void showAppConfig(AppConfig data) {

        // Each config section is applied only when present, and values from missing sections stay
        // as before; onAppConfigDone runs afterwards even for a null answer.
        if (data != null && data.getData() != null) {
            AppConfigUtils.saveAppConfig(data);

            if (data.getData().getDownload() != null) {
                Constants.AppConfig.downloadIconUrl = data.getData().getDownload().getTestOverIconUrl();
                SharedPreferenceUtil.getInstance().put("APPCONFIG_DOWNLOAD_ICON", Constants.AppConfig.downloadIconUrl);
            }
            if (data.getData().getUserExtend() != null) {
                // A null or non-numeric isGet keeps the earlier value.
                try {
                    Constants.AppConfig.isGet = Integer.parseInt(data.getData().getUserExtend().getIsGet());
                } catch (NumberFormatException ignored) {
                }
            }


            if (data.getData().getWxSwitch() != null) {
                Constants.AppConfig.wxSwitch = data.getData().getWxSwitch().getWx();
            }


            //分模块弹窗数据
            Map<String, AppConfig.DataBean.AllWindowData> allWindowDataMap = data.getData().getAllWindow();
            if (allWindowDataMap != null && allWindowDataMap.size() > 0) {
                // Written only when the map has entries, so an empty map leaves the previously
                // stored JSON in place.
                Constants.AppConfig.allWindowJson = GsonUtil.toJson(allWindowDataMap);
                SharedPreferenceUtil.getInstance().put("APPCONFIG_ALLWINDOW", Constants.AppConfig.allWindowJson);
            }
        }
        onAppConfigDone();
    }

    @Override
    public void showInterWebToken(InterWebToken result) {
        SharedPreferenceUtil.getInstance().put("CourseSchoolToken", result.getData().getToken());
    }

    @Override
    public void showFestivalAd(FestivalAdBean bean) {
        // With no data, the earlier festival values stay unchanged.
        if (bean.getData() == null) return;
        Constants.FestivalAD.prizeImage = bean.getData().getPrizeImage();
        Constants.FestivalAD.jumpUrl = bean.getData().getJumpUrl();
        Constants.FestivalAD.extendString = bean.getData().getExtendString();
        Constants.FestivalAD.jumpUrl = bean.getData().getJumpUrl();
        Constants.FestivalAD.miniprogramPath = bean.getData().getMiniprogramPath();

        Constants.FestivalAD.prizeOpen = bean.getData().getPrizeOpen();
        Constants.FestivalAD.button = bean.getData().getButton();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void initData() {
    }
}
