/*
 * Shows one web page inside an activity, configured by intent extras that start() writes and
 * initData() reads back under the same keys. A header gives back, close and share buttons; back,
 * whether tapped or pressed as a key, first leaves video fullscreen, then steps through page
 * history, then finishes. Pages call into the app through the JsOperation bridge named Android,
 * and a page request or a login success event pushes the user id into the page through
 * SendUidToPageRunnable. customView, fullscreenContainer and customViewCallback are set together
 * when a page video enters fullscreen and are cleared together by hideCustomView.
 */
package com.client.ytkorean.module_experience.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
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
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.module_experience.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

public class MvpWebViewActivity extends BaseActivity<MvpWebViewPresenter> implements MvpWebViewConstract.View {
    public String TAG = "MvpWebViewActivity";
    public WebView wvM;
    public ImageView ivLeft;
    public ImageView ivLeft2;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public ProgressBar progressBar;
    /**
     * Non-null only while a page video is in fullscreen; both back paths check it first.
     */
    public View customView;
    public FrameLayout fullscreenContainer;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public String webUrl;
    public String webTitle;
    public String shareTitle;
    /**
     * Created in initWebView, registered with EventBus there and unregistered in onDestroy.
     */
    private JsOperation jsOperation;
    /**
     * Layout used both for the video view inside its holder and for the holder on the window's
     * decor view.
     */
    public static final FrameLayout.LayoutParams FULLSCREEN_PARAMS = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


    @Override
    public int getLayoutId() {
        return R.layout.activity_mvp_webview;
    }

    /**
     * The sense is inverted: hideCustomView passes true to leave video fullscreen and
     * onShowCustomView passes false to enter it; the second argument is the mask, so no other
     * window flag changes.
     */
    public final void setFullscreen(boolean enabled) {
        // true clears FLAG_FULLSCREEN, false sets it
        int flags = enabled ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initData() {
        ivLeft2.setVisibility(View.VISIBLE);
        ivLeft2.setImageResource(R.drawable.close_b191013);
        ivLeft2.setOnClickListener(view -> finish());
        // A missing webUrl or webTitle extra leaves the field null; start() always supplies both.
        webUrl = getIntent().getStringExtra("webUrl");
        webTitle = getIntent().getStringExtra("webTitle");
        String bottomContent = getIntent().getStringExtra("bottomContent");
        String wxCode = getIntent().getStringExtra("wxCode");
        shareTitle = getIntent().getStringExtra("shareTitle");
        String shareContent = getIntent().getStringExtra("shareDesc");
        // Both flags default to true when the extra is absent.
        boolean showShareBtn = getIntent().getBooleanExtra("showShareBtn", true);
        boolean showTitle = getIntent().getBooleanExtra("showTitle", true);
        // Same order as onKeyDown: fullscreen video first, then page history, then closing the
        // activity.
        ivLeft.setOnClickListener(view -> {
            if (customView != null) {
                hideCustomView();
            } else if (wvM.canGoBack()) {
                wvM.goBack();
            } else {
                finish();
            }
        });
        tvTitle.setText(webTitle);
        headAll.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        ivRight.setVisibility(showShareBtn ? View.VISIBLE : View.GONE);
        ivRight.setImageResource(R.drawable.share190805);
        ivRight.setColorFilter(Color.BLACK);
        ivRight.setOnClickListener(view -> {
            MobclickAgent.onEvent(MvpWebViewActivity.this, "home_clockin_wx_share");
            // Share fallback: with no share title, the supplied page title is used and the current
            // URL doubles as the description; with a title but no description, the URL again fills
            // the description; otherwise both supplied strings are used. shareTitle may already
            // have been replaced by onReceivedTitle when this runs.
            if (TextUtils.isEmpty(shareTitle)) {
                ShowPopWinowUtil.showShareLink(this, wvM.getUrl(), webTitle, wvM.getUrl(), R.mipmap.ic_launcher);
            } else if (TextUtils.isEmpty(shareContent)) {
                ShowPopWinowUtil.showShareLink(this, wvM.getUrl(), shareTitle, wvM.getUrl(), R.mipmap.ic_launcher);
            } else {
                ShowPopWinowUtil.showShareLink(this, wvM.getUrl(), shareTitle, shareContent, R.mipmap.ic_launcher);
            }
        });
        int sdkInt = Build.VERSION.SDK_INT;
        initWebView();
        Log.i(TAG, webUrl);
    }

    /**
     * Reverses onShowCustomView: restores the window flag, detaches the black holder from the
     * decor view, clears the shared references, then tells WebView the custom view is gone.
     * Returns at once when no video is shown.
     */
    public final void hideCustomView() {
        if (customView == null) {
            return;
        }
        setFullscreen(true);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        wvM.setVisibility(View.VISIBLE);
    }

    public void initWebView() {
        wvM.loadUrl(webUrl);
        WebSettings webSettings = wvM.getSettings();
        webSettings.setJavaScriptEnabled(true);  //使能JS交互
        webSettings.setBlockNetworkImage(false);
        String UA = webSettings.getUserAgentString();
        // Appends a fixed marker to the default user agent so pages can detect this app from the
        // user agent string.
        webSettings.setUserAgentString(UA + "alpacakorean");
        webSettings.setDomStorageEnabled(true);
        // Lets the audio script injected in onPageFinished start playback; without it, play()
        // without a tap would be refused.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        jsOperation = new JsOperation(this);
        // Checked first because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(jsOperation)) {
            EventBus.getDefault().register(jsOperation);
        }
        // Page scripts reach the bridge's @JavascriptInterface methods as window.Android; methods
        // without that annotation, such as loginSuc, are not exposed.
        wvM.addJavascriptInterface(jsOperation, "Android");
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each page load and starts every audio element on the page.
                String js = "javascript:(function() { var videos = document.getElementsByTagName('audio'); for(var i=0;i<videos.length;i++){videos[i].play();}})()";
                //调用js代码
                view.loadUrl(js);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load instead of showing the page.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overloads forward to the same helper, so older and newer WebView versions
                // route links the same way; returning true keeps WebView from loading the URL
                // itself.
                return AppUtils.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                return AppUtils.shouldOverrideUrlLoading(webView, request.getUrl().toString());
            }
        };
        wvM.setWebViewClient(webViewClient);
        wvM.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                try {
                    // Poster shown before a video starts; falls back to WebView's default if
                    // decoding the launcher icon throws.
                    return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);
                } catch (Exception e) {
                    return super.getDefaultVideoPoster();
                }
            }

            @Override
            public View getVideoLoadingProgressView() {

                // An empty full-size frame, so no loading indicator is drawn while a video
                // buffers.
                FrameLayout frameLayout = new FrameLayout(MvpWebViewActivity.this);

                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                return frameLayout;
            }

            @Override
            public void onHideCustomView() {
                // 退出窗口
                MvpWebViewActivity.this.exitFullscreen();
                // Leaving video fullscreen always returns the screen to portrait.
                MvpWebViewActivity.this.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at exactly 100; any lower value shows it with that progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // When the caller passed the app name as the title, the page's own title becomes
                // the share title. Example: webTitle equals app_name and the page reports its
                // heading, so shareTitle becomes that heading.
                if (webTitle != null && !TextUtils.isEmpty(webTitle)) {
                    if (webTitle.equals(getResources().getString(R.string.app_name))) {
                        shareTitle = title;
                    }
                }
                // The header shows the page title only when no real title was supplied; titles
                // contained in the URL are skipped, since WebView reports the address as the title
                // for pages that have none.
                if (TextUtils.isEmpty(webTitle) || webTitle.equals(getResources().getString(R.string.app_name))) {
                    if (!view.getUrl().contains(title)) {
                        tvTitle.setText(title);
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second request while a video is already shown is refused at once by reporting
                // it hidden, yet the orientation below is still forced to landscape.
                if (customView != null) {
                    callback.onCustomViewHidden();
                } else {
                    FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
                    // The black holder goes straight onto the decor view, above the activity
                    // layout and the WebView.
                    fullscreenContainer = new FullscreenHolder(MvpWebViewActivity.this);
                    fullscreenContainer.addView(view, FULLSCREEN_PARAMS);
                    decorView.addView(fullscreenContainer, FULLSCREEN_PARAMS);
                    customView = view;
                    setFullscreen(false);
                    customViewCallback = callback;
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        wvM.loadUrl(webUrl);
    }

    @Override
    public void initListeners() {

    }

    public class JsOperation {

        /**
         * The activity argument is ignored; the bridge reaches the activity as its enclosing
         * instance.
         */
        public JsOperation(Activity activity) {

        }

        @JavascriptInterface
        public void openUrl(String url) {
            AppUtils.openWeb(getActivity(), url);
        }

        /**
         * Bridge methods run on a WebView background thread, so the page call is posted to the
         * WebView's UI thread. Nothing is sent when the user is not logged in or has an empty id.
         */
        @JavascriptInterface
        public void webNeedLoginMessage() {
            if (BaseApplication.isLogin(MvpWebViewActivity.this.getActivity()) && !TextUtils.isEmpty(Constants.User.userId)) {
                wvM.post(new SendUidToPageRunnable(MvpWebViewActivity.this));
            }
        }

        @JavascriptInterface
        public void webfinish() {
            MvpWebViewActivity.this.finish();
        }

        /**
         * Delivered on the main thread after a login; sends the id without the login checks that
         * webNeedLoginMessage makes.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void loginSuc(LoginSuccessEvent event) {
            wvM.post(new SendUidToPageRunnable(MvpWebViewActivity.this));
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the WebView is destroyed, so a later login event cannot post to a
        // destroyed view.
        if (jsOperation != null && EventBus.getDefault().isRegistered(jsOperation)) {
            EventBus.getDefault().unregister(jsOperation);
        }
        wvM.stopLoading();
        // Detaching both clients stops callbacks into this activity during teardown.
        wvM.setWebChromeClient(null);
        wvM.setWebViewClient(null);
        // 释放资源
        wvM.destroy();
        wvM = null;
        super.onDestroy();
    }

    public static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch that reaches the holder, so touches do not fall through to the
            // page underneath.
            return true;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    hideCustomView();
                } else if (wvM.canGoBack()) {
                    wvM.goBack();
                } else {
                    finish();
                }
                // Back is always consumed here, so the default handler never sees it.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        wvM.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one; onResume resumes them.
        wvM.pauseTimers();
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
        // The current page is reloaded each time the activity stops.
        wvM.reload();
    }

    private void exitFullscreen() {
        hideCustomView();
    }

    /**
     * Writes exactly the extra keys that initData reads; bottomContent and wxCode are always empty
     * strings.
     */
    public static void start(Context mContext, @NonNull String webUrl, @NonNull String title, boolean showTitle,
                             boolean showShareBtn, String shareTitle, String shareDesc) {
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", webUrl);
        bundle.putString("webTitle", title);
        bundle.putBoolean("showTitle", showTitle);
        bundle.putBoolean("showShareBtn", showShareBtn);
        bundle.putString("shareTitle", shareTitle);
        bundle.putString("shareDesc", shareDesc);
        bundle.putString("bottomContent", "");
        bundle.putString("wxCode", "");
        Intent intent = new Intent(mContext, MvpWebViewActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public MvpWebViewPresenter createPresenter() {
        return new MvpWebViewPresenter(this);
    }

    /**
     * handler must be set before the dialog button is tapped; proceed continues the load despite
     * the certificate error.
     */
    static class SslProceedClickListener implements DialogInterface.OnClickListener {
        public SslErrorHandler handler;

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            handler.proceed();
        }
    }

    /**
     * Cancels the load when its dialog button is tapped; handler must be set first.
     */
    static class SslCancelClickListener implements DialogInterface.OnClickListener {
        public SslErrorHandler handler;

        @Override
        public void onClick(DialogInterface dialog, int i) {
            handler.cancel();
        }
    }

    static class SslBackKeyListener implements DialogInterface.OnKeyListener {
        public SslErrorHandler handler;

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {

            // Acts only when the back key is released, so the press and the release do not both
            // cancel; other keys return false and keep their normal handling.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                handler.cancel();
                dialog.dismiss();
                return true;
            } else {
                return false;
            }
        }
    }

    static class SendUidToPageRunnable implements Runnable {
        public final MvpWebViewActivity activity;

        @Override
        public void run() {
            // Calls the page function getUidFromApp with the id wrapped in single quotes; the id
            // is read when the runnable runs, not when it is created, and the script result is
            // ignored.
            activity.wvM.evaluateJavascript(StringHelper.newBuilder("javascript:getUidFromApp('").append(Constants.User.userId).append("')").toString(), null);
        }

        public SendUidToPageRunnable(MvpWebViewActivity activity) {
            this.activity = activity;
        }
    }
}
