/*
 * Shows a web page in a WebView with a native header, share button and optional WeChat button, set
 * up from Intent extras that the static startWebView helpers pack. initData reads the extras and
 * sets up the header, then initWebView applies the settings, installs the JsOperation bridge under
 * the name "Android" and the two clients, and loads the URL. Page scripts call the bridge to
 * share, open WeChat mini programs, get the user id, open the FiftyWordStudyActivity and
 * FiftyWordSinglePracticeActivity screens or download files, and results go back through injected
 * JavaScript calls. Fullscreen video state lives in customView, fullscreenHolder and
 * customViewCallback, which back handling checks first. onDestroy tears down the bridge, its
 * EventBus registration and the WebView in a fixed order.
 */
package com.velridex.client.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.utils.WxUtil;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.event.ChooseComitEvent;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordSinglePracticeActivity;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyActivity;
import com.velridex.client.utils.ShowPopWinowUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.OnClick;

public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewConstract.View {

    /**
     * Holder, custom view and callback are set together in onShowCustomView and cleared in
     * exitFullscreen; a non-null customView is the test for fullscreen video, used by the back key
     * and the left header button.
     */
    public FrameLayout fullscreenHolder;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * One shared MATCH_PARENT params object, used both for the video inside the holder and for the
     * holder inside the decor view.
     */
    public static final FrameLayout.LayoutParams FULLSCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    public WebView wvM;
    public ProgressBar progressBar;
    public LinearLayout headAll;
    public TextView tvHeadback, tvTitle, tvPostWechat;
    public String webUrl, webTitle, shareTitle, miniProgramPath, wechatContent;
    public ImageView ivLeft, ivLeft2;
    public ImageView ivRight;
    /**
     * Defaults to an empty string, so openMiniProgram reports "" rather than null when the launch
     * Intent has no extendString extra.
     */
    public String extendString = "";
    /**
     * Kept so onDestroy can unregister from EventBus the same object that registered itself in the
     * JsOperation constructor.
     */
    public JsOperation jsOperation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public WebViewPresenter createPresenter() {
        return new WebViewPresenter(this);
    }

    @Override
    public void initListeners() {
    }

    /**
     * Runs setup in order: close button, Intent extras, header, share button, WeChat button, and
     * initWebView last, so the fields read here are set before the page loads and calls the
     * bridge.
     */
    @Override
    public void initData() {
        // 图片
        ivLeft2.setVisibility(View.VISIBLE);
        ivLeft2.setImageResource(R.drawable.close_b191013);
        // This close button finishes at once, unlike iv_left in onViewClicked, which first leaves
        // fullscreen or goes back in page history.
        ivLeft2.setOnClickListener(view -> {
            finish();
        });

        webUrl = getIntent().getStringExtra("webUrl");
        webTitle = getIntent().getStringExtra("webTitle");
        shareTitle = getIntent().getStringExtra("shareTitle");
        String shareDesc = getIntent().getStringExtra("shareDesc");
        // Both flags default to true, so a caller that omits them gets the header and share button
        // shown.
        boolean showShareBtn = getIntent().getBooleanExtra("showShareBtn", true);
        boolean showTitle = getIntent().getBooleanExtra("showTitle", true);
        String bottomContent = getIntent().getStringExtra("bottomContent");
        String wxCode = getIntent().getStringExtra("wxCode");
        miniProgramPath = getIntent().getStringExtra("path");
        // Only overwritten when the extra exists; the 10-argument startWebView never sets it, so
        // the "" default stays.
        if (getIntent().hasExtra("extendString")) {
            extendString = getIntent().getStringExtra("extendString");
        }

        tvTitle.setText(webTitle);
        headAll.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        // 隐私声明点过才显示分享按钮
        if (SharedPreferenceUtil.getInstance().isAgreePrivacy()) {
            ivRight.setVisibility(showShareBtn ? View.VISIBLE : View.GONE);
            ivRight.setImageResource(R.drawable.share190805);
            ivRight.setColorFilter(Color.BLACK);
            ivRight.setOnClickListener((View view) -> {
                MobclickAgent.onEvent(WebViewActivity.this, "home_clockin_wx_share");
                if (TextUtils.isEmpty(shareTitle)) {
                    // wvM.getUrl() is the page shown now, which can differ from webUrl after
                    // navigation inside the WebView.
                    ShowPopWinowUtil.showShareLink(this, wvM.getUrl(), webTitle, wvM.getUrl(), R.drawable.h5img);
                } else {
                    if (TextUtils.isEmpty(shareDesc)) {
                        ShowPopWinowUtil.showShareLink(this, wvM.getUrl(), shareTitle, wvM.getUrl(), R.drawable.h5img);
                    } else {
                        if (wvM.getUrl().contains("&uid=")) {
                            ShowPopWinowUtil.showShareLink(this, Constants.FestivalAD.jumpUrl, shareTitle, shareDesc, R.drawable.h5img);
                        } else {
                            ShowPopWinowUtil.showShareLink(this, wvM.getUrl(), shareTitle, shareDesc, R.drawable.h5img);
                        }
                    }

                }
            });
        }


        // The bottom WeChat button is shown only when WeChat is installed and bottomContent is
        // non-empty; without WeChat it is forced hidden, otherwise its layout visibility is kept.
        if (IsInstallWeChatOrAliPay.isWeixinAvilible(this)) {
            if (bottomContent != null && !TextUtils.isEmpty(bottomContent)) {
                tvPostWechat.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bottomContent)) {
                    tvPostWechat.setText(bottomContent);
                } else {
                    tvPostWechat.setText("跳转微信");
                }
            }
        } else {
            tvPostWechat.setVisibility(View.GONE);
        }


        initWebView();
    }

    /**
     * Both analytics events are sent for every ChooseComitEvent, but only type 3 copies
     * wechatContent and opens WeChat; postWechatApi sets that text just before posting type 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comitEvent(ChooseComitEvent event) {
        MobclickAgent.onEvent(this, "course_courseshare");
        MobclickAgent.onEvent(this, "home_clockin_wx");
        if (event.getType() == 3) {
            WxUtil.copyWxAndOpen(getActivity(), wechatContent, "已成功复制助教老师的微信账号");
        }
    }

    /**
     * Static forwarders used by JsOperation; each only calls the matching instance method.
     */
    public static void openWechatMiniProgramFrom(WebViewActivity activity, String path) {
        activity.openMiniProgram(path);
    }

    public static void showFlowDialogFrom(WebViewActivity activity, String path) {
        activity.showFlowDialog(path);
    }

    /**
     * An empty or null path falls back to WxConfigUtils.onBackFlow; otherwise ShowFlowDialogUtils
     * shows its common dialog for that path.
     */
    public void showFlowDialog(String path) {
        if (TextUtils.isEmpty(path)) {
            WxConfigUtils.onBackFlow();
        } else {
            ShowFlowDialogUtils.showCommonDialog(path);
        }
    }

    /**
     * The counselor operation event is posted before the branch, so it is sent even when the path
     * is empty and only the fallback flow runs.
     */
    public void openMiniProgram(String path) {
        EventBus.getDefault().post(new SaveUserOperationEvent("counselor", extendString));
        if (!TextUtils.isEmpty(path)) {
            WxShareUtil.openMiniProgram(path);
        } else {
            WxConfigUtils.onBackFlow();
        }
    }

    /**
     * Settings and the "Android" bridge are applied before loadUrl so the first page already sees
     * them.
     */
    public void initWebView() {
        WebSettings settings = wvM.getSettings();
        settings.setJavaScriptEnabled(true);//是否启用js脚本,h5需要开启
        settings.setBlockNetworkImage(false);//不阻塞图片加载(手机网络默认不加载图片)

        // The fixed token is appended with no separator; pages can look for it in the user agent
        // string.
        settings.setUserAgentString(settings.getUserAgentString() + "alpacajapan");

        //setDomStorageEnabled加载html5本地存储
        settings.setDomStorageEnabled(true);

        // Together with the script injected in onPageFinished, this lets audio start without a
        // tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        //这两个方法和下面的 setLoadWithOverviewMode 联合使用, html自适应屏幕
        settings.setUseWideViewPort(true);
        // Lets the WebView load file URLs.
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);

        // LOAD_DEFAULT follows the HTTP cache headers of each response.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // setMixedContentMode exists from API 21, hence the version check; compatibility mode lets
        // some HTTP subresources load on HTTPS pages.
        boolean overFiveThird = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (overFiveThird) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //H5调用原生方法，此方法不能少（Android）
        wvM.addJavascriptInterface(jsOperation = new JsOperation(this), "Android");

        WebViewClient webviewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page load, runs a script that finds every audio element on the page
                // and calls play on it.
                view.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('audio');"
                        + " for(var i=0;i<videos.length;i++){videos[i].play();}})()");
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {

                // In debug builds a dialog lets the tester continue past or cancel the failed
                // certificate check; other builds always cancel, which stops that load.
                if (BaseApplication.isDebug) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                    builder.setMessage("ssl证书验证失败");
                    builder.setPositiveButton("继续", (dialogInterface, i) -> handler.proceed());
                    builder.setNegativeButton("取消", (dialogInterface, i) -> handler.cancel());
                    // The back key on the dialog cancels the request as well, so the handler still
                    // gets an answer when the dialog is dismissed this way.
                    builder.setOnKeyListener((dialogInterface, i, keyEvent) -> {
                        if (keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialogInterface.dismiss();
                            return true;
                        }
                        return false;
                    });
                    final AlertDialog dialog = builder.create();
                    // Skips showing the dialog when the activity is finishing, since adding a
                    // dialog window to a finishing activity can throw.
                    if (!WebViewActivity.this.isFinishing()) {
                        dialog.show();
                    }
                } else {
                    handler.cancel();
                }
            }

            // Both overloads route through AppUtils.shouldOverrideUrlLoading; the String form is
            // called on older Android versions and the WebResourceRequest form from API 24.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return AppUtils.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return AppUtils.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        };
        wvM.setWebViewClient(webviewClient);
        setWebChromeClient();
        wvM.loadUrl(webUrl);
    }

    private void setWebChromeClient() {
        wvM.setWebChromeClient(new WebChromeClient() {

            @Override
            public Bitmap getDefaultVideoPoster() {
                try {
                    return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);
                } catch (Exception e) {
                    return super.getDefaultVideoPoster();
                }
            }

            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(WebViewActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (customView != null) {
                    callback.onCustomViewHidden();
                } else {
                    FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
                    fullscreenHolder = new FullscreenHolder(WebViewActivity.this);
                    fullscreenHolder.addView(view, FULLSCREEN_PARAMS);
                    decorView.addView(fullscreenHolder, FULLSCREEN_PARAMS);
                    customView = view;
                    setFullscreen(false);
                    customViewCallback = callback;
                }

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                // exitFullscreen returns early when no custom view is showing; portrait is
                // requested either way.
                exitFullscreenView(WebViewActivity.this);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // When the caller passed the app name as title, the share title follows the page's
                // own title.
                if (null != webTitle && !TextUtils.isEmpty(webTitle) && webTitle.equals(getResources().getString(R.string.app_name))) {
                    shareTitle = title;
                }
                // 未设置标题或标题为应用名时才随网页修改title
                if (TextUtils.isEmpty(webTitle) || webTitle.equals(getResources().getString(R.string.app_name))) {
                    if (!view.getUrl().contains(title)) {
                        tvTitle.setText(title);
                    }
                }

            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    /**
     * Static forwarder to exitFullscreen, called from the chrome client's onHideCustomView.
     */
    public static void exitFullscreenView(WebViewActivity activity) {
        activity.exitFullscreen();
    }

    // 为 false 时隐藏状态栏
    public void setFullscreen(boolean enabled) {
        // setFlags with FLAG_FULLSCREEN as mask changes only that flag: true passes 0 and clears
        // it, false sets it.
        Window win = getWindow();
        int flag = enabled ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        win.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Restores the status bar, detaches the holder, clears the state fields, then tells the
     * WebView through the saved callback that the custom view is gone.
     */
    public void exitFullscreen() {
        if (customView == null) {
            return;
        }

        setFullscreen(true);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenHolder);
        fullscreenHolder = null;
        customView = null;
        // customViewCallback is non-null here because onShowCustomView sets it in the same branch
        // that sets customView.
        customViewCallback.onCustomViewHidden();
        wvM.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void notifyShareLinkSuccess() {
        // Calls the page function shareLinkInNativeSuccess; shareLink passes this method as its
        // success callback.
        wvM.loadUrl("javascript:shareLinkInNativeSuccess()");
    }

    // js and java交互
    public class JsOperation {

        public JsOperation(Activity activity) {
            EventBus.getDefault().register(this);
        }

        /**
         * 打开外部浏览器
         */
        @JavascriptInterface
        public void openUrl(String url) {
            AppUtils.openWeb(getActivity(), url);
        }

        /**
         * 给app评分
         */
        @JavascriptInterface
        public void goRate(String packageName) {
            // Tries the store app through a market URI first; if no activity handles it, opens the
            // Play Store web page for the same package.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Uri storeUrl = Uri.parse("http://play.google.com/store/apps/details?id=" + packageName);
                startActivity(new Intent(Intent.ACTION_VIEW, storeUrl));
            }

        }

        /**
         * 分享
         *
         * @param link    分享链接
         * @param title   标题
         * @param contont 分享内容
         */
        @JavascriptInterface
        public void webShare(String link, String title, String contont) {
            // Unlike shareLink, this calls the popup straight from the bridge thread and sends
            // nothing back to the page.
            ShowPopWinowUtil.showShareLink(WebViewActivity.this, link, title, contont);
        }

        /**
         * 分享链接，分享成功后通知网页
         */
        @JavascriptInterface
        public void shareLink(String link, String content) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses the header title passed in at launch and the launcher icon; on success
                    // notifyShareLinkSuccess calls back into the page.
                    ShowPopWinowUtil.showShareLink(WebViewActivity.this, link, webTitle, content, R.mipmap.ic_launcher,
                            () -> notifyShareLinkSuccess());
                }
            });
        }

        /**
         * 关闭页面
         */
        @JavascriptInterface
        public void webfinish() {
            // Finishing the activity leads to onDestroy, which removes this bridge and destroys
            // the WebView.
            finish();
        }

        /**
         * 点击复制微信号
         */
        @JavascriptInterface
        public void postWechatApi(String path) {
            try {
                // wechatContent must be set before the event is posted, because comitEvent reads
                // it when the type-3 event is delivered on the main thread.
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(WebViewActivity.this)) {
                    wechatContent = path;
                    EventBus.getDefault().post(new ChooseComitEvent(3));
                } else {
                    showToast("检测到未安装微信APP");
                }


            } catch (android.content.ActivityNotFoundException anfe) {
            }
        }

        /**
         * 点击打开微信小程序
         */
        @JavascriptInterface
        public void postWechatMiniProgram() {
            // Opens the mini program path passed in at launch as the "path" extra; the overload
            // below takes the path from the page.
            openWechatMiniProgramFrom(WebViewActivity.this, miniProgramPath);
        }

        /**
         * 点击打开指定路径的微信小程序
         */
        @JavascriptInterface
        public void postWechatMiniProgram(String path) {
            openWechatMiniProgramFrom(WebViewActivity.this, path);
        }

        @JavascriptInterface
        public void webNeedLoginMessage() {
            // The id is sent only when checkLogin returns true and a userId exists; the posted
            // runnable checks wvM again because onDestroy sets it to null.
            if (BaseApplication.checkLogin(getActivity())) {
                if (!TextUtils.isEmpty(Constants.User.userId) && wvM != null) {
                    wvM.post(new Runnable() {
                        @Override
                        public void run() {
                            if (wvM != null) {
                                // The id is placed between single quotes in the script, e.g.
                                // userId 42 gives getUidFromApp('42').
                                wvM.evaluateJavascript("javascript:getUidFromApp('" + Constants.User.userId + "')", null);
                            }
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void showFlowDialogForCourse(String path) {
            showFlowDialogFrom(WebViewActivity.this, path);
        }

        /**
         * 课程
         */
        @JavascriptInterface
        public void showFlowDialogForCourse() {
            // Passing "" makes showFlowDialog take the WxConfigUtils.onBackFlow branch.
            showFlowDialogFrom(WebViewActivity.this, "");
        }

        /**
         * 五十音
         */
        @JavascriptInterface
        public void fiftywordstudy(int id, int index1) {
            // Requires login; the page's id and index arrive in the study screen as the "id" and
            // "wordIndex" extras.
            if (BaseApplication.checkLogin(WebViewActivity.this)) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putInt("wordIndex", index1);
                navigateWithBundle(FiftyWordStudyActivity.class, bundle);
            }
        }

        @JavascriptInterface
        public void fiftywordtest(int id, int index1, int index2) {
            // Key mapping differs from fiftywordstudy: id goes to "wordId", index1 to "wordIndex"
            // and index2 to "lineId".
            if (BaseApplication.checkLogin(WebViewActivity.this)) {
                Bundle bundle = new Bundle();
                bundle.putInt("wordId", id);
                bundle.putInt("lineId", index2);
                bundle.putInt("wordIndex", index1);
                navigateWithBundle(FiftyWordSinglePracticeActivity.class, bundle);
            }
        }

        /**
         * 下载合同
         */
        @JavascriptInterface
        public void downLoadContract(String downloadUrl) {
            if (!TextUtils.isEmpty(downloadUrl)) {
                DownloadUtil.download(downloadUrl, AppUtils.getPictureDri() + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1), new DownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int currentLength) {

                    }

                    @Override
                    public void onFinish(String localPath) {

                        // The finished file is also inserted into the system image gallery; a
                        // failure there is only logged, and the toast with the saved path still
                        // shows.
                        if (!TextUtils.isEmpty(localPath)) {
                            try {
                                MediaStore.Images.Media.insertImage(BaseApplication.getContext().getContentResolver(),
                                        localPath, new File(localPath).getName(), null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ToastUtil.showToastShort(BaseApplication.getContext(), "图片已保存至：" + localPath);
                        }
                    }

                    @Override
                    public void onFail(String errorInfo) {

                    }
                });
            }
        }

        /**
         * Any LoginSuccessEvent while this bridge is registered pushes the current userId to the
         * page, the same call webNeedLoginMessage makes.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void loginSuc(LoginSuccessEvent event) {

            if (wvM != null) {
                wvM.post(new Runnable() {
                    @Override
                    public void run() {
                        if (wvM != null) {
                            wvM.evaluateJavascript("javascript:getUidFromApp('" + Constants.User.userId + "')", null);
                        }
                    }
                });
            }
        }
    }


    @Override
    public void onDestroy() {
        // Teardown order: stop loading, remove the bridge before destroy, unregister it from
        // EventBus, detach both clients, then destroy and null the view; runnables posted later
        // check wvM against this null.
        wvM.stopLoading();
        //一定要先删除
        wvM.removeJavascriptInterface("Android");
        EventBus.getDefault().unregister(jsOperation);
        wvM.setWebChromeClient(null);
        wvM.setWebViewClient(null);
        wvM.destroy();
        wvM = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it leaves fullscreen video first, otherwise steps back
        // in page history, otherwise finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (customView != null) {
                exitFullscreen();
                return true;
            }
            if (wvM.canGoBack()) {
                wvM.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers acts on every WebView in the process, so it must stay paired with
        // resumeTimers in onResume.
        wvM.onPause();
        wvM.pauseTimers();// 小心这个！！！暂停整个 WebView 所有布局、解析、JS。
    }

    @Override
    public void onResume() {
        super.onResume();
        wvM.onResume();
        wvM.resumeTimers();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.iv_left, R.id.tv_post_wechat})
    public void onViewClicked(@NonNull View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (customView != null) {
                    exitFullscreen();
                    break;
                }
                if (wvM.canGoBack()) {
                    wvM.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_post_wechat:
                MobclickAgent.onEvent(getActivity(), "home_AD", webUrl);
                openMiniProgram(miniProgramPath);
                break;
        }
    }

    /**
     * Black full-screen container for video; returning true from onTouchEvent consumes touches so
     * they do not reach the views underneath.
     */
    public static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Packs the extras initData reads. In this overload path comes before wxCode and no
     * extendString is set.
     */
    public static void startWebView(Context context, @NonNull String webUrl,
                                    @NonNull String webTitle, boolean showTitle, boolean showShareBtn, String shareTitle,
                                    String shareDesc, String bottomContent, String path, String wxCode) {
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", webUrl);
        bundle.putString("webTitle", webTitle);
        bundle.putBoolean("showTitle", showTitle);
        bundle.putBoolean("showShareBtn", showShareBtn);
        bundle.putString("shareTitle", shareTitle);
        bundle.putString("shareDesc", shareDesc);
        bundle.putString("bottomContent", bottomContent);
        bundle.putString("path", path);
        bundle.putString("wxCode", wxCode);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Here wxCode comes before path, the reverse of the 10-argument overload, and extendString is
     * added; startWebViewWithExtend uses this overload.
     */
    public static void startWebView(Context context, @NonNull String webUrl,
                                    @NonNull String webTitle, boolean showTitle, boolean showShareBtn, String shareTitle,
                                    String shareDesc, String bottomContent, String wxCode, String path, String extendString) {
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", webUrl);
        bundle.putString("webTitle", webTitle);
        bundle.putBoolean("showTitle", showTitle);
        bundle.putBoolean("showShareBtn", showShareBtn);
        bundle.putString("shareTitle", shareTitle);
        bundle.putString("shareDesc", shareDesc);
        bundle.putString("bottomContent", bottomContent);
        bundle.putString("wxCode", wxCode);
        bundle.putString("path", path);
        bundle.putString("extendString", extendString);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens a page from a banner/ad item: the mini-program id becomes the page's mini-program path and the
     * product code its extend string (reported with the counselor event). flowName and shareImage are not
     * read by this page.
     */
    public static void startWebViewWithExtend(Context context, @NonNull String webUrl, @NonNull String webTitle,
                                              boolean showTitle, boolean showShareBtn, String shareTitle, String shareDesc,
                                              String newProductCode, String flowName, String miniId, String shareImage) {
        startWebView(context, webUrl, webTitle, showTitle, showShareBtn, shareTitle, shareDesc, "", "", miniId, newProductCode);
    }

    /**
     * Empty bottomContent keeps the WeChat button hidden, and an empty path makes openMiniProgram
     * fall back to WxConfigUtils.onBackFlow.
     */
    public static void startWebViewSimple(Context context, @NonNull String webUrl,
                                          @NonNull String webTitle, boolean showTitle, boolean showShareBtn, String shareTitle,
                                          String shareDesc) {
        startWebView(context, webUrl, webTitle, showTitle, showShareBtn, shareTitle, shareDesc, "", "", "");
    }


}
