/*
 * Drives a one-tap phone-number login through OneLoginHelper and reports each outcome to a
 * caller-supplied OneLoginListener. The usual order is oneLoginInit, then oneLoginPreGetToken,
 * whose success chains straight into oneLoginRequestToken. requestToken is the re-entry point: it
 * re-initialises if needed, then reuses a still-valid prefetch or prefetches again. Before each
 * token request, initView registers two custom views on the authorization page and initConfig
 * builds its theme. The token callback sorts results into success, user dismissal or failure, and
 * on a parse error closes the authorization page itself.
 */
package com.velridex.client.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.velridex.client.R;
import com.velridex.client.ui.web.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginUtils {
    /**
     * Used to init the SDK, build the custom views and open web pages; requestToken skips
     * re-initialising when it is null.
     */
    public Context context;
    public static final String TAG = "OneLogin";
    /**
     * Compared against the token result's errorCode; either code is treated as the user closing
     * the authorization page rather than as a failure.
     */
    public static final String ONE_LOGIN_EXIT = "-20301";
    public static final String ONE_LOGIN_BACK_KEY_EXIT = "-20302";// 用户点返回
    /**
     * 一键登录预取号接口超时时间（毫秒）
     */
    public static final int ONE_LOGIN_PRE_GET_TOKEN_CONNECT_TIMEOUT = 5000;
    /**
     * Status value that marks success for both the prefetch result and the token result.
     */
    public static final int ONE_LOGIN_SUCCESS_PRE_GET_STATUS = 200;
    public OneLoginListener oneLoginListener;

    public OneLoginUtils(@NonNull Context context, @NonNull OneLoginListener oneLoginListener) {
        this.context = context;
        this.oneLoginListener = oneLoginListener;
    }

    /**
     * 初始化 SDK
     */
    public void oneLoginInit() {
        OneLoginHelper.with().init(context);
    }

    /**
     * Asks the SDK to prefetch the number with a 5000 ms timeout, using the app id held in
     * BaseApplication.
     */
    public void oneLoginPreGetToken() {
        OneLoginHelper.with().preGetToken(BaseApplication.oneLoginAppId, ONE_LOGIN_PRE_GET_TOKEN_CONNECT_TIMEOUT, new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject res) {
                // Fires before the status is read, so the listener learns the prefetch has ended
                // whether it succeeded or not.
                oneLoginListener.onPreGetTokenFinish();
                Log.i(TAG, "预取号结果为：" + res.toString());
                try {
                    // getInt throws when status is missing or not numeric; that case is reported
                    // as a prefetch failure, the same as any status other than 200.
                    int status = res.getInt("status");
                    if (status == ONE_LOGIN_SUCCESS_PRE_GET_STATUS) {
                        // A successful prefetch goes straight on to opening the authorization
                        // page, so callers do not request the token themselves.
                        oneLoginRequestToken();
                    } else {
                        oneLoginListener.onPreGetTokenFaild();
                    }
                } catch (JSONException e) {
                    oneLoginListener.onPreGetTokenFaild();
                }
            }
        });
    }

    /**
     * 释放 SDK
     */
    public void onDestory() {
        OneLoginHelper.with().cancel();
    }

    private void oneLoginRequestToken() {
        /*
          请求运营商一键登录的 requestToken 方法
         */
        initView();
        // The custom views are registered first so they appear on the page this call opens; each
        // call registers them again under the same ids.
        OneLoginHelper.with().requestToken(initConfig(), new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject jsonObject) {
                try {
                    int status = jsonObject.getInt("status");
                    if (status == ONE_LOGIN_SUCCESS_PRE_GET_STATUS) {
                        // process_id and token are required, because getString throws if either is
                        // missing and control lands in the catch below. authcode uses optString,
                        // which gives an empty string when it is absent.
                        String processID = jsonObject.getString("process_id");
                        String token = jsonObject.getString("token");
                        String authcode = jsonObject.optString("authcode");
                        oneLoginListener.onRequestTokenSuccess(processID, token, authcode);
                    } else {
                        // getString also throws if errorCode is absent, which the catch then
                        // reports as a failure.
                        String errorCode = jsonObject.getString("errorCode");
                        if (ONE_LOGIN_EXIT.equals(errorCode) || ONE_LOGIN_BACK_KEY_EXIT.equals(errorCode)) {
                            // 用户点击手动关闭界面
                            oneLoginListener.onAuthBackPressed();
                        } else {
                            // 其它操作
                            oneLoginListener.onRequestTokenFilad();
                        }
                    }
                } catch (Exception e) {
                    // Only this error path dismisses the page here; the dismissal and failure
                    // branches above leave it open, and callers can close it with
                    // closeAuthActivity.
                    OneLoginHelper.with().dismissAuthActivity(); // 请求数据失败时，需要关闭授权页
                    oneLoginListener.onRequestTokenFilad();
                }
            }
        });
    }

    /**
     * 关闭授权页面方法
     */
    public void closeAuthActivity() {
        OneLoginHelper.with().dismissAuthActivity();
    }


    private OneLoginThemeConfig initConfig() {
        //默认登录方式
        String btnText = "一键登录";

        // The brace block below only scopes the many layout locals so they are visible to the
        // builder chain and nowhere else.
        OneLoginThemeConfig config;
        {
            String authPageBgPath = "gt_one_login_bg";

            /*导航*/
            int navColor = 0xFF3973FF;
            boolean hiddenNavBackBtn = false;
            int navBackIconWidth = 24;
            int navBackIconHeight = 24;
            int navBackOffsetX = 12;
            String navBackIconPath = "gt_one_login_ic_chevron_left_black";
            boolean hiddenNavLine = true;
            int navHeight = 49;

            /*状态栏*/
            int statusBarColor = Color.WHITE;
            boolean statusBarFontDarkMode = true;

            /*LOGO*/
            int logoImgWidth = 233;
            int logoImgHeight = 66;
            boolean hiddenLogoImg = false;
            int logoOffsetX = 0;
            int logoTopYOffset = 110;
            String logoImgPath = "asxry";

            /* 号码显示 textview*/
            int phoneNumberColor = 0xFF3D424C;
            int phoneNumberSize = 24;
            int phoneNumberTopYOffset = 260;
            int phoneNumberOffsetX = 0;
            /*slogon*/
            int sloganTextColor = 0xFFA8A8A8;
            int sloganTextSize = 10;
            int sloganOffsetX = 0;
            // Evaluates to 382, which places the slogan below the login button, since the button
            // starts at 320 and is 45 high.
            int sloganTopYOffset = 340 + 42;

            /* 登陆按钮 textview*/
            int logBtnWidth = 309;
            int logBtnHeight = 45;
            int logBtnTopYOffset = 320;
            int logBtnOffsetX = 0;
            int loginBtnTextColor = 0xFFFFFFFF;
            int loginBtnTextSize = 17;
            String loginBtnBgPath = "shape_one_login_btn_normal";

            /* 切换按钮 */
            String switchAccHintText = "切换账号";
            int switchAccTextColor = 0xFF3973FF;
            int switchAccTextSize = 14;
            int switchOffsetX = 0;
            int switchTopYOffset = 249;
            // The built-in switch-account link stays hidden; initView adds its own "other login
            // methods" button instead.
            boolean hiddenSwitchBtn = true;

            /*check*/
            boolean defaultCheckBoxState = "1".equals(SharedPreferenceUtil.getInstance().get("ruleVersion", "0"));
            // The privacy checkbox starts checked only when the stored ruleVersion is exactly "1";
            // a missing value defaults to "0" and leaves it unchecked.
            String checkedImgPath = "gt_one_login_checked";

            String uncheckedImgPath = "gt_one_login_unchecked";
            int checkBoxWidth = 12;
            int checkBoxHeight = 12;
            int privacyLayoutWidth = 256;

            /*弹窗*/
            int dialogWidth = 300;
            int dialogHeight = 500;
            int dialogOffestX = 0;
            int dialogOffsetY = 0;
            boolean dialogBottom = false;
            boolean loginBtnClickDismissDialog = false;

            /* LoadingView */
            String loadingViewImgPath = "umcsdk_load_dot_white";
            int loadingViewWidth = 20;
            int loadingViewHeight = 20;
            int loadingOffsetY = 12;


            // The built-in privacy clause texts are passed as empty strings; the policy and
            // agreement links are supplied instead by the protocolView that initView registers.
            // Every text view gets Typeface.DEFAULT.
            config = new OneLoginThemeConfig.Builder()

                    /** 背景图*/
                    .setAuthBGImgPath(authPageBgPath)

                    /* 授权页面弹窗模式*/
                    .setDialogTheme(false, dialogWidth, dialogHeight, dialogOffestX, dialogOffsetY, dialogBottom, loginBtnClickDismissDialog)

                    /* 状态栏*/
                    .setStatusBar(statusBarColor, 0, statusBarFontDarkMode)

                    /* 导航条*/
                    .setAuthNavLayout(navColor, navHeight, hiddenNavLine, hiddenNavBackBtn)

                    /* 导航条文字*/
                    .setAuthNavTextView("一键登录", Color.WHITE, 17, false, "服务条款", Color.BLACK, 17)

                    /* 导航条左边返回图片*/
                    .setAuthNavReturnImgView(navBackIconPath, navBackIconWidth, navBackIconHeight, false, navBackOffsetX)

                    /* Logo*/
                    .setLogoImgView(logoImgPath, logoImgWidth, logoImgHeight, hiddenLogoImg, logoTopYOffset, logoOffsetX, 0)

                    /* 号码*/
                    .setNumberView(phoneNumberColor, phoneNumberSize, phoneNumberTopYOffset, phoneNumberOffsetX, 0)

                    /* 切换文案*/
                    .setSwitchView(switchAccHintText, switchAccTextColor, switchAccTextSize, hiddenSwitchBtn, switchTopYOffset, switchOffsetX, 0)

                    /* 登录按钮*/
                    .setLogBtnLayout(loginBtnBgPath, logBtnWidth, logBtnHeight, logBtnTopYOffset, logBtnOffsetX, 0)

                    /* 登录按钮文案*/
                    .setLogBtnTextView(btnText, loginBtnTextColor, loginBtnTextSize)

                    /* loading框*/
                    .setLogBtnLoadingView(loadingViewImgPath, loadingViewWidth, loadingViewHeight, loadingOffsetY)

                    /*Slogan*/
                    .setSloganView(sloganTextColor, sloganTextSize, sloganTopYOffset, sloganOffsetX, 0)

                    /*隐私条款check选择框*/
                    .setPrivacyCheckBox(uncheckedImgPath, checkedImgPath, defaultCheckBoxState, checkBoxWidth, checkBoxHeight)


                    /*隐私条款文案*/
                    .setPrivacyClauseText("", "", "", "", "", "")

                    /* 隐私条款contain*/
                    .setPrivacyLayout(privacyLayoutWidth, 0, 18, 0, true)
                    .setPrivacyClauseView(Color.parseColor("#FFA8A8A8"), Color.parseColor("#FF3973ff"), 10)
                    .setPrivacyTextView("我同意", "和", "、", "以及")

                    .setAuthNavTextViewTypeface(Typeface.DEFAULT, Typeface.DEFAULT)
                    .setNumberViewTypeface(Typeface.DEFAULT)
                    .setSwitchViewTypeface(Typeface.DEFAULT)
                    .setLogBtnTextViewTypeface(Typeface.DEFAULT)
                    .setSloganViewTypeface(Typeface.DEFAULT)
                    .setPrivacyClauseViewTypeface(Typeface.DEFAULT, Typeface.DEFAULT)
                    .setPrivacyUnCheckedToastText("请同意服务条款")
                    .build();
        }

        return config;
    }

    // 自定义登录按钮
    private void initView() {
        // The "other login methods" button is centered at the bottom with a 140 px bottom margin.
        // Tapping it reaches onCustomButtonClick through the custom interface given below.
        Button btnCustom = new Button(context);
        btnCustom.setText("其他方式登录");
        btnCustom.setBackgroundColor(Color.TRANSPARENT);
        btnCustom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        btnCustom.setTextColor(0xFF3A404C);
        RelativeLayout.LayoutParams customButtonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customButtonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        customButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        customButtonLayoutParams.bottomMargin = 140;
        btnCustom.setLayoutParams(customButtonLayoutParams);
        OneLoginHelper.with().addOneLoginRegisterViewConfig("text_button", new AuthRegisterViewConfig.Builder()
                .setView(btnCustom).setCustomInterface(context -> oneLoginListener.onCustomButtonClick())
                .build());

        /* 第二个View-*/
        View customView = LayoutInflater.from(context).inflate(R.layout.item_onelogin_protocol, null);
        RelativeLayout.LayoutParams customViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        customViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Unlike the button's raw 140 px margin, this 10 dp margin is converted to pixels for the
        // screen density.
        customViewLayoutParams.bottomMargin = DensityUtil.dip2px(context, 10);
        customView.setLayoutParams(customViewLayoutParams);
        // Each link span covers its whole bracketed title, built from app_name, so the entire
        // title is clickable.
        SpannableString first = new SpannableString("《" + context.getString(R.string.app_name) + "隐私政策" + "》");
        SpannableString center = new SpannableString("、");
        SpannableString last = new SpannableString("《" + context.getString(R.string.app_name) + "用户协议" + "》");
        first.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                StringBuilder stringBuilder = new StringBuilder();
                // The URL is built on every tap, so connectivity is checked at that moment. When
                // online it appends client version and channel parameters; when offline it appends
                // the offline suffix from Constants.
                stringBuilder.append(BaseApplication.getInstance().getString(R.string.privacy_url));
                if (NetWorkUtil.isNetworkAvailable(context)) {
                    stringBuilder.append("&clientVersion=");
                    stringBuilder.append(MajiaUtils.getMaJiaVersion());
                    stringBuilder.append("&channel=");
                    stringBuilder.append(MateDataUtils.getChannelCode(context));
                } else {
                    stringBuilder.append(Constants.PRIVACY_OFFLINE_PARAMS);
                }
                WebViewActivity.startWebViewSimple(context, stringBuilder.toString(), context.getString(R.string.app_name) +
                        "隐私政策", true, false, "", "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link styling from super and overrides only the color.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF3973FF"));//设置颜色
            }
        }, 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        last.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url;
                // The online and offline agreements use different fixed URLs from Constants,
                // chosen at tap time.
                if (NetWorkUtil.isNetworkAvailable(context)) {
                    url = Constants.USER_AGREEMENT_URL;
                } else {
                    url = Constants.USER_AGREEMENT_OFFLINE_URL;
                }
                WebViewActivity.startWebViewSimple(context, url, context.getString(R.string.app_name) +
                        "用户协议", true, false, "", "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF3973FF"));//设置颜色
            }
        }, 0, last.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvProtocol = customView.findViewById(R.id.tv_provacy);
        tvProtocol.append(first);
        tvProtocol.append(center);
        tvProtocol.append(last);
        // LinkMovementMethod lets the ClickableSpans receive taps. The transparent highlight color
        // hides the selection tint while a link is pressed.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(Color.parseColor("#00000000"));
        // No custom interface is set here, because clicks are handled by the spans inside the
        // view.
        OneLoginHelper.with().addOneLoginRegisterViewConfig("protocolView", new AuthRegisterViewConfig.Builder()
                .setView(customView).setCustomInterface(null)
                .build());

    }

    public void requestToken() {
        // Re-initialises only when the SDK reports no successful init and a context is available.
        if (!OneLoginHelper.with().isInitSuccess() && context != null) {
            OneLoginHelper.with().init(context);
        }
        // A successful prefetch whose access code has not expired is reused, going straight to the
        // authorization page.
        if (OneLoginHelper.with().isPreGetTokenSuccess() && !OneLoginHelper.with().isAccessCodeExpired()) {
            oneLoginRequestToken();
        } else {
            //预取号未完成时回调失败，否则重新进行预取号
            if (!OneLoginHelper.with().isPreGetTokenComplete()) {
                // A prefetch still in progress is reported as a failure rather than waited for. A
                // completed one that failed or expired is run again, and its success chains into
                // the token request.
                oneLoginListener.onRequestTokenFilad();
            } else {
                oneLoginPreGetToken();
            }
        }
    }


    /**
     * Callbacks arrive from the SDK result listeners. onPreGetTokenFinish comes before either
     * prefetch outcome, and onRequestTokenFilad can come both from requestToken and from the token
     * result.
     */
    public interface OneLoginListener {

        /**
         * 一键登录预取号结束(不论成功失败均会回调)
         */
        void onPreGetTokenFinish();

        /**
         * 一键登录请求token成功
         */
        void onRequestTokenSuccess(String processID, String token, String authcode);

        /**
         * 一键登录直接拉起失败
         */
        void onRequestTokenFilad();

        /**
         * 一键登录预取号失败
         */
        void onPreGetTokenFaild();

        /**
         * 授权页被用户dismiss
         */
        void onAuthBackPressed();

        /**
         * 一键登录其它登录方式按钮点击
         */
        void onCustomButtonClick();


    }


}
