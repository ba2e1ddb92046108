/*
 * Login screen offering WeChat, Google and phone-based sign-in. It hosts two pager pages that
 * change only through ChangePagerEvent. Every path ends in a presenter call, and a successful
 * login response stores the token and starts four requests: user detail, app config, inter-web
 * token and festival ad. pendingUserDetail and appConfigReceived act as a join. routeWhenReady
 * goes ahead only once the user detail and some app-config outcome (data, empty, or error) have
 * both arrived, in either order. It then posts LoginSuccessEvent, whose subscriber here finishes
 * the activity, and either opens the welfare page or posts getWindowEvent.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.foreignlogin.event.ChangePagerEvent;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.event.WxLoginEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForeignLoginActivity extends BaseActivity<ForeignLoginPresenter> implements ForeignLoginConstract.View
        , GoogleApiClient.OnConnectionFailedListener
        , GoogleApiClient.ConnectionCallbacks {

    /**
     * Built in initData. The null checks in onStart and onStop cover calls that come before it
     * exists.
     */
    public GoogleApiClient mGoogleApiClient;
    /**
     * These view fields are filled by ForeignLoginActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and set back to null by its unbind.
     */
    public TextView mName;
    public ImageView mImage1;
    public ImageView mImage2;
    public ImageView mClose;
    public CustomViewPager mViewPager;
    /**
     * List order fixes the pager indices: 0 is TypeLoginFragment and 1 is InputPhoneFragment.
     * ChangePagerEvent positions refer to these indices.
     */
    public List<MvpBaseFragment> mFragments = new ArrayList<>();
    /**
     * Nothing here adds titles, so the adapter receives an empty title list.
     */
    public List<String> mTitles = new ArrayList<>();

    /**
     * Holds a user detail that arrived before the config outcome. routeWhenReady takes it and
     * clears it, so one login is routed at most once.
     */
    private UserDetailBean pendingUserDetail;
    /**
     * Becomes true once the app-config request ends in any way. Each new login response resets it
     * to false.
     */
    private boolean appConfigReceived;

    @Override
    public void onConnected(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_foreign_login;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setLightMode(getActivity());

        // The close button finishes the activity without signing in.
        mClose.setOnClickListener(v -> {
            finish();
        });
        // Requesting the ID token is what lets onActivityResult read acct.getIdToken() for
        // presenter.loginByToken. Without this request that value would be null.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        // enableAutoManage ties the client to this activity's lifecycle and sends connection
        // failures it cannot resolve to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .enableAutoManage(getActivity(), this)  /* FragmentActivity */
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .build();

        mFragments.add(TypeLoginFragment.newInstance());
        mFragments.add(InputPhoneFragment.newInstance());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList<MvpBaseFragment>) mFragments, mTitles);
        // The limit equals the page count (2), so both fragments stay alive and the phone page
        // keeps its state when the user switches away and back.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through changeViewPager.
        mViewPager.setPagingEnabled(false);//禁止滑动
    }

    /**
     * 微信登录
     */
    public void launchWxLogin() {
        // The WeChat SDK reply is not returned here. loginEvent below is the subscriber for
        // WxLoginEvent, which carries a success flag and the code.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        BaseApplication.wxApi.sendReq(req);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(WxLoginEvent event) {
        // On success loginCode is the WeChat code passed to presenter.verifyCode. On failure it is
        // only appended to the toast text.
        if (event.loginSuc) {
            // The loading dialog opened here is closed by an error callback or by routeWhenReady.
            showDialog();
            presenter.verifyCode(event.loginCode);
        } else {
            showToast("WeChat login failed" + event.loginCode);
        }
    }


    /**
     * 谷歌登录
     */
    public void launchGoogleSignIn() {
        // 9001 is the request code that onActivityResult matches to recognise the Google result.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, 9001);
    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are left to super.
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            Log.d(className, "handleSignInResult:" + result.isSuccess());
            // A failed or cancelled sign-in does nothing further, and no dialog was opened on this
            // path.
            if (result.isSuccess()) {
                // Signed
                GoogleSignInAccount acct = result.getSignInAccount();
                if (acct != null){
                    // The dialog is shown only once an account exists, and then the ID token goes
                    // to the server login.
                    showDialog();
                    presenter.loginByToken(acct.getIdToken());
                    Log.i(className, "用户名是:" + acct.getDisplayName() +
                            " ,用户email是:" + acct.getEmail() +
                            " ,用户头像是:" + acct.getPhotoUrl() +
                            " ,用户Id是:" + acct.getId() +
                            "scope:" + acct.getGrantedScopes() + "|||" +
                            acct.getServerAuthCode());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the generated binding, so they are null until this call
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnects only a client that is connected. One that is still connecting is left as it
        // is.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public ForeignLoginPresenter createPresenter() {
        return new ForeignLoginPresenter(this);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Only closes the loading dialog and shows no message.
        dismissLoadingDialog();
    }

    @Override
    public void showUserDetail(UserDetailBean userDetailBean) {
        // The push alias is built from Constants.User.userId as it stands after saveUserInfos. Its
        // result callback is empty, so whether setting the alias succeeds is ignored.
        UserInfoUtils.saveUserInfos(userDetailBean.getData());

        PushAgent mPushAgent = PushAgent.getInstance(getActivity());
        mPushAgent.setAlias("userid_japan_" + Constants.User.userId, "WEIXIN", (isSuc, message) -> {
        });

        // If the config outcome has not arrived yet, routing waits for showAppConfig or
        // showConfigError to call routeWhenReady again.
        pendingUserDetail = userDetailBean;
        routeWhenReady();
    }

    private void routeWhenReady() {
        // Returns until both halves are present. A later call for the same login also returns
        // here, because pendingUserDetail has already been cleared.
        if (pendingUserDetail == null || !appConfigReceived) {
            return;
        }
        // The detail is taken and cleared before any event is posted, so a re-entrant call cannot
        // route the same login twice.
        UserDetailBean userDetailBean = pendingUserDetail;
        pendingUserDetail = null;
        dismissLoadingDialog();
        EventBus.getDefault().post(new LoginSuccessEvent(userDetailBean));
        // The window is one minute after account creation, with createTime treated as epoch
        // milliseconds to match currentTimeMillis. For example, createTime 1,000,000 gives
        // 1,060,000: logging in at 1,030,000 counts as new, and logging in at 1,070,000 does not.
        long onceWelfareWindow = userDetailBean.getData().getCreateTime() + 60000L;
        if (System.currentTimeMillis() <= onceWelfareWindow) {
            //是否首次福利
            if (Constants.AppConfig.isGet == 0) {
                // isGet is set by showAppConfig, whose response has arrived by now.
                // Only a new account with isGet 0 is routed to the welfare page; every other case
                // posts getWindowEvent.
                ARouter.getInstance()
                        .build("/Welfare/Welfare").navigation();
            } else {
                EventBus.getDefault().post(new getWindowEvent());
            }
        } else {
            EventBus.getDefault().post(new getWindowEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        // Finishes this login screen for any LoginSuccessEvent, including the one routeWhenReady
        // posts.
        finish();
    }

    @Override
    public void showInterWebToken(InterWebToken tokenBean) {
        // Stores the token from the inter-web token response under the "CourseSchoolToken"
        // preference key.
        SharedPreferenceUtil.getInstance().put("CourseSchoolToken", tokenBean.getData().getToken());
    }

    @Override
    public void showFestivalAd(FestivalAdBean festivalAdBean) {
        // A response without data leaves every earlier FestivalAD value unchanged.
        if (festivalAdBean.getData() == null) {
            return;
        }
        // Copies the ad fields into static Constants.FestivalAD, where they stay for the rest of
        // the process.
        Constants.FestivalAD.prizeImage = festivalAdBean.getData().getPrizeImage();
        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
        Constants.FestivalAD.extendString = festivalAdBean.getData().getExtendString();
        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
        Constants.FestivalAD.miniprogramPath = festivalAdBean.getData().getMiniprogramPath();
        Constants.FestivalAD.prizeOpen = festivalAdBean.getData().getPrizeOpen();
        Constants.FestivalAD.button = festivalAdBean.getData().getButton();
    }

    @Override
    public void showAppConfig(AppConfig config) {
        // An empty config still counts as an outcome, so the login route does not wait forever,
        // and it uses whatever isGet was set earlier.
        if (config == null || config.getData() == null) {
            appConfigReceived = true;
            routeWhenReady();
            return;
        }

        // The whole config is saved before the individual sections are read out of it.
        AppConfigUtils.saveAppConfig(config);

        // Each section is optional, and a missing section leaves the previous static value in
        // place.
        if (config.getData().getDownload() != null) {
            Constants.AppConfig.downloadIconUrl = config.getData().getDownload().getTestOverIconUrl();
            SharedPreferenceUtil.getInstance().put("APPCONFIG_DOWNLOAD_ICON", Constants.AppConfig.downloadIconUrl);
        }

        if (config.getData().getUserExtend() != null) {
            // A null or non-numeric isGet keeps the earlier value.
            try {
                Constants.AppConfig.isGet = Integer.parseInt(config.getData().getUserExtend().getIsGet());
            } catch (NumberFormatException ignored) {
            }
        }

        if (config.getData().getWxSwitch() != null) {
            Constants.AppConfig.wxSwitch = config.getData().getWxSwitch().getWx();
        }

        Map<String, AppConfig.DataBean.AllWindowData> allWindow = config.getData().getAllWindow();
        // A null or empty window map leaves the earlier allWindowJson and its stored preference
        // untouched.
        if (allWindow != null && allWindow.size() > 0) {
            Constants.AppConfig.allWindowJson = GsonUtil.toJson(allWindow);
            SharedPreferenceUtil.getInstance().put("APPCONFIG_ALLWINDOW", Constants.AppConfig.allWindowJson);
        }
        // Marked only after isGet is updated, so routeWhenReady reads the new value.
        appConfigReceived = true;
        routeWhenReady();
    }

    @Override
    public void showError(String error) {
        // Closes the loading dialog without showing a message.
        dismissLoadingDialog();
    }

    @Override
    public void showConfigError(String error) {
        // A failed config request also counts as arrival, so routing goes on with the existing
        // isGet.
        appConfigReceived = true;
        routeWhenReady();
    }

    @Override
    public void onVerifyCodeSent(BaseData base) {

    }

    @Override
    public void showVerifyCodeError(String error) {

    }

    @Override
    public void onConnectionSuspended(int second) {

    }

    @Override
    public void onVerifyCodeWrong(String userCode) {
        // Closes the dialog and opens /main/BindPhone with userCode in the bundle, without storing
        // any token.
        dismissLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("userCode", userCode);
        ARouter.getInstance()
                .build("/main/BindPhone")
                .with(bundle).navigation();
    }

    @Override
    public void onLoginSuccess(LoginData loginData) {

    }

    @Override
    public void onThirdPartyLoginSuccess(LoginData result) {
        // A missing result or missing data closes the dialog and stops, leaving the stored token
        // unchanged.
        if (result == null || result.getData() == null) {
            dismissLoadingDialog();
            return;
        }
        // The token is kept both in memory and in preferences under "token", and then the
        // application is notified.
        BaseApplication.token = result.getData().getToken();
        SharedPreferenceUtil.getInstance().put("token", result.getData().getToken());

        BaseApplication.getInstance().onTokenUpdated();
        // The join state is reset before the requests start, so results left over from an earlier
        // login cannot combine with this one.
        pendingUserDetail = null;
        appConfigReceived = false;
        // The four requests run independently, and their responses can arrive in any order. Only
        // the user detail and the config outcome hold back routing.
        presenter.loadUserDetail();

        presenter.loadAppConfig();

        presenter.loadInterWebToken();

        presenter.loadFestivalAd();
    }

    @Override
    public void onCodeLoginSuccess(LoginData result) {
        // Follows the same steps as onThirdPartyLoginSuccess: keep the token, reset the join, then
        // make the four requests.
        if (result == null || result.getData() == null) {
            dismissLoadingDialog();
            return;
        }
        BaseApplication.token = result.getData().getToken();
        SharedPreferenceUtil.getInstance().put("token", result.getData().getToken());

        BaseApplication.getInstance().onTokenUpdated();
        pendingUserDetail = null;
        appConfigReceived = false;
        presenter.loadUserDetail();

        presenter.loadAppConfig();

        presenter.loadInterWebToken();

        presenter.loadFestivalAd();
    }

    @Override
    public void onThirdPartyLoginError(String error) {
        // Closes the loading dialog and shows the error text as a toast.
        dismissLoadingDialog();
        showToast(error);
    }


    /**
     * 切换用户  ViewPager页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeViewPager(ChangePagerEvent event) {
        // The null check covers events that arrive before binding or after unbind.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(event.getPosition());
        }
    }
}
