/*
 * Runs the launch screen. It first requires privacy consent through a dialog that cannot be
 * cancelled, then reads an optional dub id from the launch link, sends presenter requests for
 * user, config, version, ad and token data, and moves on to the splash or main screen. Navigation
 * comes from a 3-second delayed handler message and from onVersionChecked. The shared flag
 * updateRequired decides whether the delayed message may navigate, so a pending update dialog
 * keeps the user here. Update downloads report progress back through handler messages, and a
 * downloaded package is installed only when its signing certificates match the installed app's.
 */
package com.velridex.client.ui.init;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.velridex.client.R;
import com.velridex.client.common.MyApplication;
import com.velridex.client.module.CheckVersionData;
import com.velridex.client.ui.dub.dubpreview.DubPreviewActivity;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.ui.splash.SplashActivity;
import com.velridex.client.ui.web.WebViewActivity;
import com.velridex.client.utils.ShowPopWinowUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import unnamed.StringHelper;

public class InitActivity extends BaseActivity<InitPresenter> implements InitConstract.View{

    /**
     * Anchor view for the update and exit popups; it is assigned by the view binding.
     */
    public ImageView ivWelcome;
    /**
     * Bound optionally, so it may be null and every use checks it first.
     */
    @Nullable
    public ProgressBar sbDownload;
    public TextView tvSb;
    /**
     * Package URL from the last version check; the download in message 191030 uses it as is.
     */
    public String apkUrl;
    /**
     * Update popup returned by ShowPopWinowUtil, kept so it can be dismissed when the download
     * starts.
     */
    public PopupWindow popupWindow;
    public boolean privacyAgreed = false;
    /**
     * Holds a numeric string taken from the launch URI, or null when the parameter is absent or
     * not an integer.
     */
    public String dubId = null;
    public PushAgent pushAgent;
    /**
     * While true, the delayed message 191028 does not navigate. It is cleared on request failure,
     * on download failure or when no update is needed.
     */
    public boolean updateRequired = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_init;
    }

    @Override
    public void onRequestFailed(String msg)
    {
        // Clearing the flag lets the delayed navigation message proceed after a failed request.
        updateRequired = false;
    }

    @Override
    public void initListeners() {

        // Depends on privacyAgreed having been loaded by initData; without prior consent nothing
        // else starts until the user agrees in the dialog.
        if (!privacyAgreed)
        {
            showPrivacyDialog();
        }
        else
        {
            //初始化
            handleLaunchIntent();
        }
    }

    @Override
    public void initData() {
        // Reading the persisted consent here means a user who agreed once does not see the dialog
        // again.
        privacyAgreed = SharedPreferenceUtil.getInstance().isAgreePrivacy();

    }

    /**
     * Starts the navigation timer, resolves the deep-link dub id and fires the data requests; it
     * is reached only once consent exists, either at startup or from the agree button.
     */
    public final void handleLaunchIntent() {
        // The timer is posted first, so navigation still happens if every request fails or never
        // answers.
        if (handler!=null) {
            //3秒跳转
            handler.sendEmptyMessageDelayed(191028, 3000);
        }

        Uri data = getIntent().getData();

        if (data!=null) {

            // Example: "dubid=42" keeps "42"; "dubid=abc" or a missing parameter makes parseInt
            // throw NumberFormatException (parseInt(null) throws it too), so dubId becomes null.
            dubId = data.getQueryParameter("dubid");
            try {
                Integer.parseInt(dubId);
            } catch (NumberFormatException e) {
                dubId = null;
            }

            // Stays true unless another running task rooted in this package is found; any
            // exception while querying keeps it true.
            boolean otherAppOpen = true;
            try {
                String selfName = InitActivity.this.getClass().getName();
                String packageName = getPackageName();
                ActivityManager mAm = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                // Looks at up to 10 tasks and skips those whose base activity is this class, so
                // the launch task itself does not count.
                List<ActivityManager.RunningTaskInfo> mList = mAm.getRunningTasks(10);
                int count = mList.size();
                for (ActivityManager.RunningTaskInfo task : mList) {

                    if (task.baseActivity.getClassName().equals(selfName)) {
                        continue;
                    }
                    if (task.baseActivity.getPackageName().equals(packageName)) {
                        otherAppOpen = false;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When the app is already running in another task, the dub preview opens directly and
            // this screen finishes. Otherwise dubId is carried through goToNextScreen to
            // MainActivity. The requests below are sent in either case.
            if (!otherAppOpen && !TextUtils.isEmpty(dubId)) {
                DubPreviewActivity.launch(InitActivity.this, Integer.parseInt(dubId));
                finish();
            }
        }
        // User detail and online status need a logged-in session; the config, version, ad and
        // token requests go out for everyone.
        if(BaseApplication.isLoggedIn()){
            presenter.getUserDetail();
            presenter.getOnlineStatus();
        }
        presenter.getAppConfig();
        presenter.checkVersion();
        presenter.getFestivalAd();
        presenter.getInterWebToken();

    }

    public final void showPrivacyDialog() {
        // A new Dialog is built on each call, so reopening it after "再想想" creates a fresh one.
        Dialog dialog = new Dialog(this);
        View container = View.inflate(this, R.layout.dialog_agree_provacy, null);

        dialog.setContentView(container);
        dialog.setCanceledOnTouchOutside(false);
        // Neither outside taps nor the back key close it, so the only way out is through the two
        // buttons.
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        // Without a window the dialog cannot be sized, so nothing is shown.
        if (window == null) {
            return;
        }

        //居中显示
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Fixed height of 406 dp converted to pixels; the width wraps the content.
        attributes.height = DensityUtil.dip2px(this, 406);

        //去除背景
        window.setBackgroundDrawable(null);
        window.setAttributes(attributes);
        dialog.show();

        //拼接内容区内容
        SpannableString text1 = new SpannableString(StringHelper.newBuilder( "欢迎使用“").append(getString(R.string.app_name)).append( "”！我们非常重视每一位用户的信息和隐私保护。在您使用“").append(getString(R.string.app_name)).append( "”服务前，请仔细阅读").toString());
        //隐私协议文本
        SpannableString text2 = new SpannableString(StringHelper.newBuilder("《").append(getString(R.string.app_name)).append("隐私政策》").toString());

        SpannableString text4 = new SpannableString("以及");

        //用户许可协议文本
        SpannableString text5 = new SpannableString(StringHelper.newBuilder("《").append(getString(R.string.app_name)).append("用户协议》").toString());

        SpannableString text3 = new SpannableString("，我们将严格按照各项条款使用您的个人信息，为您提供更好的服务。");
        text2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // 处理点击事件
                StringBuilder builder = new StringBuilder();
                builder.append(BaseApplication.getInstance().getString(R.string.privacy_url));
                if (NetWorkUtil.isNetworkConnected(getActivity())) {
                    builder.append("&clientVersion=" + MajiaUtils.getMaJiaVersion());
                    builder.append("&channel=" + MateDataUtils.getChannelCode(getActivity()));
                } else {
                    builder.append(Constants.OFFLINE_PRIVACY_SUFFIX);
                }

                WebViewActivity.startWebViewSimple(getActivity(), builder.toString(), getString(R.string.app_name) + "隐私政策", true, false, "", "");

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0085ff")); // 文本颜色
            }
        },  0, text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        text5.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A connected network opens the user agreement URL; otherwise its offline
                // counterpart opens.
                String url = NetWorkUtil.isNetworkConnected(InitActivity.this) ? Constants.USER_AGREEMENT_URL : Constants.USER_AGREEMENT_OFFLINE_URL;
                Log.i(className, "onClick: " + url);
                WebViewActivity.startWebViewSimple(InitActivity.this, url, getString(R.string.app_name) + "用户协议", true, false, "", "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0085ff")); // 文本颜色
            }
        }, 0, text5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tv_provacy = container.findViewById(R.id.tv_provacy);
        // Appended in reading order: intro, privacy link, "以及", user agreement link, closing
        // sentence.
        tv_provacy.append(text1);
        tv_provacy.append(text2);
        tv_provacy.append(text4);
        tv_provacy.append(text5);
        tv_provacy.append(text3);

        // LinkMovementMethod routes taps to the ClickableSpans; without it the links do not
        // respond.
        tv_provacy.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight hides the tap background on the links.
        tv_provacy.setHighlightColor(Color.parseColor("#00000000"));

        // Cancel dismisses the dialog and offers a popup: "再想想" rebuilds the consent dialog, and
        // "退出" exits the app.
        container.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();

            // The popup is shown only while the activity is alive, because it needs a live window
            // to attach to.
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                try {
                    ShowPopWinowUtil.showAlrtPopup(getActivity(), ivWelcome, "", "我们非常重视对您个人信息的保护，承诺严格按照《隐私政策》保护您的个人信息。如果您不同意该政策，很遗憾我们将无法为您提供服务。", "再想想", "退出", new ShowPopWinowUtil.OnDialogButtonClickListener() {
                        @Override
                        public void onCancelButtonClick() {
                            showPrivacyDialog();
                        }

                        @Override
                        public void onCommitButtonClick() {
                            BaseApplication.getInstance().exitApp();//退出应用
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        container.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // Consent is persisted first so later launches skip the dialog. SDKs are initialized
            // only after consent, and launch handling follows.
            SharedPreferenceUtil.getInstance().setAgreePrivacy(true);
            privacyAgreed = true;
            MyApplication.getInstance().initSdks();
            //初始化
            handleLaunchIntent();
            dialog.dismiss();
        });
    }

    /**
     * Picks the next screen: splash while SPLASH_VERSION is below 1 and MajiaUtils.isMajiabao() is
     * false, otherwise main, passing the dub id in a Bundle when one is present.
     */
    public final void goToNextScreen() {
        // The consent event is logged only while the stored rule version is below 1; it is then
        // set to 1, so later calls skip this block.
        if (((int)SharedPreferenceUtil.getInstance().get("RULE_VERSION", 0) < 1)) {//协议版本号
            MobclickAgent.onEvent(getActivity(), "new_user_action", "同意隐私政策");
            SharedPreferenceUtil.getInstance().put("RULE_VERSION", 1);//重新设置新的版本号
        }
        if (((int)SharedPreferenceUtil.getInstance().get("SPLASH_VERSION", 0) < 1) && !MajiaUtils.isMajiabao()) {//启动页版本号
            navigateAndFinish(SplashActivity.class);
        } else if(TextUtils.isEmpty(dubId)) {
            navigateAndFinish(MainActivity.class);
        }else{
            Bundle bundle = new Bundle();
            // dubId was checked as an integer in handleLaunchIntent, so this parse does not throw.
            bundle.putInt("dubId", Integer.parseInt(dubId));
            navigateWithBundleAndFinish(MainActivity.class, bundle);
        }
    }

    @Override
    public InitPresenter createPresenter() {
        return new InitPresenter(this);
    }

    /**
     * Returns true only when the archive's signature array equals the installed package's, with
     * the same count and order. An unreadable archive, empty signatures or any exception give
     * false.
     */
    private boolean hasSameSignature(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Handles the codes this activity posts to handler: delayed navigation, next screen, update
     * download and download progress.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 191028://自动跳转
                if (sbDownload!=null) {
                    sbDownload.setVisibility(View.INVISIBLE);
                }
                tvSb.setVisibility(View.INVISIBLE);
                // A pending update dialog keeps the user here. isFinishing stops a second
                // navigation when an earlier step, such as the dub preview launch, has already
                // finished this activity.
                if (!updateRequired) {
                    if(!isFinishing()) {
                        goToNextScreen();
                    }
                }
                break;
            case 191029://进入下一页
                // Navigates directly, without the updateRequired and isFinishing checks used by
                // 191028.
                goToNextScreen();
                break;
            case 191030://下载安装包
                // The download runs only after write-storage permission is granted; a denial shows
                // a toast and leaves the screen as it is.
                PermissionHelper.runOnPermissionGranted(this, ivWelcome, () -> {
                    // The update popup is closed first so the progress bar and text become
                    // visible.
                    if (popupWindow != null && popupWindow.isShowing() ) {
                        popupWindow.dismiss();
                    }
                    if (sbDownload != null) {
                        sbDownload.setVisibility(View.VISIBLE);
                    }

                    tvSb.setVisibility(View.VISIBLE);
                    // Always targets the same file name inside AppUtils.getApkDir().
                    DownloadUtil.download(apkUrl, AppUtils.getApkDir() + "ytjapaneseClient.apk", new DownloadListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int progress) {
                            if (handler != null) {
                                // Progress is forwarded as message 191031 with the percentage
                                // boxed in obj, so the view updates happen in dispatchMessage and
                                // not inside the callback.
                                Message message = Message.obtain(handler, 191031, progress);
                                if (message != null && message.getTarget() != null) {
                                    message.sendToTarget();
                                }
                            }
                        }

                        @Override
                        public void onFinish(String path) {
                            File apk = new File(path);
                            // A package signed differently is deleted and handled as a failure
                            // instead of being installed.
                            if (hasSameSignature(apk)) {
                                AppUtils.installationApk(InitActivity.this, apk);
                            } else {
                                apk.delete();
                                onFail("signature mismatch");
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            // Clearing updateRequired and posting 191028 resumes the normal
                            // navigation. The toast goes through runOnUiThread because this
                            // callback may run off the main thread.
                            updateRequired = false;
                            if (handler != null) {
                                handler.sendEmptyMessage(191028);
                            }
                            runOnUiThread(() -> {
                                showToast("更新下载失败");
                            });
                        }
                    });
                }, () -> {
                    showToast("内存卡存储权限被拒绝，该功能无法正常使用");
                }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
            case 191031://下载进度
                // obj holds the Integer sent from onProgress; for example, 37 shows "已下载 : 37%".
                int progress = (int) msg.obj;
                if (sbDownload != null) {
                    sbDownload.setVisibility(View.VISIBLE);
                    sbDownload.setSecondaryProgress(progress);
                }

                tvSb.setVisibility(View.VISIBLE);
                tvSb.setText("正在下载中.....已下载 : " + progress + "%");
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onRawResponse(ResponseBody response) {

    }

    @Override
    public void onNoData(String msg) {

    }

    @Override
    public void onInfo(String msg) {

    }

    @Override
    public void onUserInfoLoaded(UserDetailBean userDetailBean) {
        // The user data is stored first; the push alias below is then built from
        // Constants.User.userId.
        UserInfoUtils.saveUserInfos(userDetailBean.getData());

        //友盟设置ALIAS
        if (pushAgent == null) {
            // The push agent is fetched once and reused on later calls.
            pushAgent = PushAgent.getInstance(this);
        }

        // The alias is "userid_japan_" plus the user id, under alias type "WEIXIN"; the callback
        // only logs the result.
        pushAgent.setAlias(StringHelper.newBuilder("userid_japan_").append(Constants.User.userId).toString(), "WEIXIN", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                if (isSuccess) {
                    Log.i(className, "onMessage: " + message);
                } else {
                    Log.i(className, "onMessage: " + message);
                }
            }
        });
    }

    @Override
    public void onAppConfigLoaded(AppConfig appConfig) {
        // Each section is saved only when present; absent sections leave the earlier static values
        // unchanged.
        if (appConfig != null && appConfig.getData()!=null) {
            AppConfigUtils.saveAppConfig(appConfig);

            if (appConfig.getData().getDownload() != null) {
                // The download icon URL is kept both in the static field and in preferences.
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
            //微信开关
            if (appConfig.getData().getWxSwitch() != null) {
                Constants.AppConfig.wxSwitch = appConfig.getData().getWxSwitch().getWx();
            }
            Map<String, AppConfig.DataBean.AllWindowData> allWindowAppConfigMap = appConfig.getData().getAllWindow();
            // An empty or missing map keeps the JSON stored earlier.
            if (allWindowAppConfigMap != null && allWindowAppConfigMap.size()>0) {
                Constants.AppConfig.allWindowJson = GsonUtil.toJson(allWindowAppConfigMap);
                SharedPreferenceUtil.getInstance().put("APPCONFIG_ALLWINDOW", Constants.AppConfig.allWindowJson);
            }
        }
    }

    @Override
    public void onVersionChecked(CheckVersionData versionData) {
        // Missing version data shows a retry toast; navigation then relies on the delayed 191028
        // message.
        if (versionData != null && versionData.getData()!=null && versionData.getData().getAppVersion()!=null) {
            apkUrl = versionData.getData().getAppVersion().getUrl();
            String content = "";

            // A missing description leaves the popup text empty.
            if (versionData.getData().getAppVersion().getDecription()!=null) {
                content = versionData.getData().getAppVersion().getDecription();
            }


                // A local version newer than the server's (compare > 0) sets both
                // isVersionAhead and isReviewVersion. An equal or older version clears both.
                if (AppUtils.compareVersion(AppUtils.getVersion(),versionData.getData().getAppVersion().getAppVersion()) <= 0) {
                    BaseApplication.isVersionAhead = false;
                    BaseApplication.isReviewVersion = false;
                } else {
                    BaseApplication.isVersionAhead = true;
                    BaseApplication.isReviewVersion = true;
                }
                // needUpate 1 means an update is available. forcibly 1 gives a throttled reminder,
                // 2 shows the dialog every time, and other forcibly values change nothing.
                if (versionData.getData().getNeedUpate() == 1) {//1:需要更新

                    if (versionData.getData().getAppVersion().getForcibly()==1) {

                        int lastCode = (int)SharedPreferenceUtil.getInstance().get("UPDATE_LAST_VERSIONCODE", 0);

                        long lastTime = (long)SharedPreferenceUtil.getInstance().get("UPDATE_LAST_TIME", 0L);

                        long remindNum = (long)SharedPreferenceUtil.getInstance().get("UPDATE_REMIND_NUM", 0L);

                        // gap is 0 when the last reminder was today. Because && binds tighter than
                        // ||, the reminder shows when the stored code differs from 81, or on a
                        // later day with fewer than 3 reminders. Trace: the first check stores
                        // count 1, the next day 2, the day after 3, and after that no more
                        // reminders; a second check on the same day is skipped.
                        int gap = TimeUtil.getGapDay(new Date(lastTime), new Date(System.currentTimeMillis()));
                        //同一版本每天最多提醒一次，最多提醒3次
                        if (lastCode != 81 || gap != 0 && remindNum < 3) {

                            if (!isFinishing()) {
                                updateRequired = true;
                                // A different stored code restarts the count at 1; otherwise it
                                // goes up by one.
                                SharedPreferenceUtil.getInstance().put("UPDATE_REMIND_NUM", lastCode != 81 ? 1L : remindNum + 1);

                                SharedPreferenceUtil.getInstance().put("UPDATE_LAST_VERSIONCODE", 81);

                                SharedPreferenceUtil.getInstance().put("UPDATE_LAST_TIME", System.currentTimeMillis());

                                popupWindow = ShowPopWinowUtil.ShowVersionUpdate(InitActivity.this, ivWelcome, content, true);//版本更新提示框
                            }
                        }

                    } else if (versionData.getData().getAppVersion().getForcibly()==2) {
                        // Set before the finishing check, so navigation stays blocked even if the
                        // popup is not shown.
                        updateRequired = true;
                        if (!isFinishing()) {
                            popupWindow = ShowPopWinowUtil.ShowVersionUpdate(InitActivity.this, ivWelcome, content, false);//版本更新提示框
                        }
                    }
                }
                else
                {
                    // No update is needed, so the app navigates right away instead of waiting for
                    // the timer.
                    updateRequired = false;
                    if (!isFinishing())
                    {
                        goToNextScreen();
                    }
                }
        } else {
            showToast("请求失败，请稍后重试");
        }
    }

    @Override
    public void onOnlineStatusLoaded(OnlineStatusBean onlineStatusBean) {
        // The raw bean is persisted before the status is derived, so the stored JSON keeps the
        // server's status and not the computed one.
        SharedPreferenceUtil.getInstance().put("USER_ONLINE", GsonUtil.toJson(onlineStatusBean));
        // Derives the status from the current time: 2 after endTime, 1 after startTime, 0 before
        // it. Example: start 100, end 200 and now 150 give 1; now exactly 200 still gives 1.
        if (System.currentTimeMillis() > onlineStatusBean.getData().getEndTime()) {
            onlineStatusBean.getData().setOnlineStatus(2);
        } else if (System.currentTimeMillis() > onlineStatusBean.getData().getStartTime()) {
            onlineStatusBean.getData().setOnlineStatus(1);
        } else {
            onlineStatusBean.getData().setOnlineStatus(0);
        }
        // Published in a static field for other screens.
        Constants.User.onlineStatusBean = onlineStatusBean;
    }

    @Override
    public void onFestivalAdLoaded(FestivalAdBean festivalAdBean) {
        //节日广告图
        if(festivalAdBean.getData() == null) {
            // Null data leaves the previous festival values in place.
            return;
        }
        Constants.FestivalAD.prizeImage = festivalAdBean.getData().getPrizeImage();
        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
        Constants.FestivalAD.extendString = festivalAdBean.getData().getExtendString();
        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
        Constants.FestivalAD.miniprogramPath = festivalAdBean.getData().getMiniprogramPath();
        Constants.FestivalAD.prizeOpen = festivalAdBean.getData().getPrizeOpen();
        Constants.FestivalAD.button = festivalAdBean.getData().getButton();
    }

    @Override
    public void onTokenLoaded(InterWebToken interWebToken) {
        // The token is stored under the preference key "CourseSchoolToken".
        SharedPreferenceUtil.getInstance().put("CourseSchoolToken", interWebToken.getData().getToken());
    }
}
