/*
 * Collects the phone number and area code for login and offers the other sign-in entry points.
 * initView wires the buttons: the code button calls sendVerifyCode, after which onVerifyCodeSent
 * opens InputCodeActivity with the phone and area. The Google and WeChat buttons hand off to the
 * hosting ForeignLoginActivity. areaCode starts at 86 and changes only through changePhoneArea. Of
 * the contract's callbacks, only showVerifyCodeError and onVerifyCodeSent have bodies, since
 * sendVerifyCode is the only request this fragment issues.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.event.ChangePhoneAreaEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

public class InputPhoneFragment extends BaseFragment<ForeignLoginPresenter> implements ForeignLoginConstract.View {
    public TextView mSignIn;
    public TextView numArea;
    public LinearLayout llAreaNum;
    public EditText mPhone;
    public RelativeLayout rlInput;
    public TextView mGetCode;
    public ImageView mGoogle;
    public LinearLayout rlApp;
    public TextView mCl;
    public ImageView mWeChat;
    /**
     * The numeric code sent with the verify request and passed on to InputCodeActivity.
     * changePhoneArea keeps it in step with the numArea label.
     */
    public int areaCode = 86;

    /**
     * Captured once in initView; the click handlers below skip their hand-off when it is null.
     */
    public ForeignLoginActivity activity;

    public static InputPhoneFragment newInstance() {
        Bundle args = new Bundle();
        InputPhoneFragment fragment = new InputPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_input_phone;
    }

    @Override
    public void initView(View bindView) {
        // The cast requires a ForeignLoginActivity host; any other host throws ClassCastException
        // here.
        activity = (ForeignLoginActivity) getActivity();
        mGetCode.setOnClickListener(view -> {
            // The check and the request (StringHelper.getTrimmedText) both use the trimmed text.
            if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                showToast("请先输入手机号码");
            } else {
                String phone = StringHelper.getTrimmedText(mPhone);
                // The area goes as a string, so area 82 is sent as "82" alongside the trimmed
                // phone.
                presenter.sendVerifyCode(new GetVerifyCodeBody(phone, new StringBuilder("").append(areaCode).toString()));
            }

        });
        mGoogle.setOnClickListener(view -> {
            if (activity != null) {
                activity.launchGoogleSignIn();
            }


        });

        // Visibility is decided once in initView, so the button's state does not change until the
        // view is set up again.
        if (IsInstallWeChatOrAliPay.isWeixinAvilible(BaseApplication.getInstance())) {
            mWeChat.setVisibility(View.VISIBLE);
        } else {
            mWeChat.setVisibility(View.GONE);
        }
        mWeChat.setOnClickListener(v -> {
            IWXAPI wx = BaseApplication.wxApi;
            // The toast appears only when both isWeixinAvilible and isWXAppInstalled report no
            // app. If either reports it installed, launchWxLogin runs.
            if (!IsInstallWeChatOrAliPay.isWeixinAvilible(BaseApplication.getInstance()) && !wx.isWXAppInstalled()) {
                showToast("Install WeChat first");
            } else {
                if (activity != null) {
                    activity.launchWxLogin();
                }

            }

        });
        llAreaNum.setOnClickListener(v -> {
            // Opens the /main/Area route; areaCode stays unchanged until a ChangePhoneAreaEvent
            // arrives.
            ARouter.getInstance().build("/main/Area").navigation();
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePhoneArea(ChangePhoneAreaEvent event) {
        numArea.setText(new StringBuilder("+").append(event.getCode()).toString());
        this.areaCode = event.getCode();
    }

    @Override
    public void showVerifyCodeError(String msg) {
        // Shows either the server msg or the exception message from sendVerifyCode.
        showToast(msg);

    }

    @Override
    public void onVerifyCodeSent(BaseData body) {
        Bundle data = new Bundle();
        // The phone is read from the field again when the response arrives, trimmed as on send, so
        // any edit made in the meantime is what InputCodeActivity receives.
        data.putString("phone", mPhone.getText().toString().trim());
        data.putInt("area", areaCode);
        openActivity(InputCodeActivity.class, data);

    }

    @Override
    public void showUserDetail(UserDetailBean userDetailBean) {

    }

    @Override
    public void showAppConfig(AppConfig appConfig) {

    }

    @Override
    public void showConfigError(String msg) {

    }

    @Override
    public void showFestivalAd(FestivalAdBean festivalAdBean) {

    }

    @Override
    public void showInterWebToken(InterWebToken interWebToken) {

    }


    @Override
    public void lazyLoad() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoginSuccess(LoginData loginData) {

    }

    @Override
    public void onThirdPartyLoginError(String message) {

    }

    @Override
    public void onThirdPartyLoginSuccess(LoginData loginData) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public ForeignLoginPresenter createPresenter() {
        return new ForeignLoginPresenter(this);
    }


    @Override
    public void onVerifyCodeWrong(String msg) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void onCodeLoginSuccess(LoginData data) {

    }
}
