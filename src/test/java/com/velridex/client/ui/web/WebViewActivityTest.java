package com.velridex.client.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.velridex.client.R;
import com.velridex.client.common.MyApplication;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui._test.TestActivity;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyActivity;
import com.velridex.client.ui.login.onekey.OneLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;

/**
 * The app's web page: it loads its address and answers the page's JavaScript bridge ("Android"),
 * whose methods the WebView calls on its own thread: share, open a screen, ask for the user, save a
 * picture, close.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        SharedPreferenceUtil.getInstance().setAgreePrivacy(true);
    }

    @After
    public void tearDown() {
        SharedPreferenceUtil.getInstance().setAgreePrivacy(false);
        BaseApplication.token = "";
        Constants.User.userId = "";
    }

    private static WebViewActivity open(String url) {
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        WebViewActivity.startWebViewSimple(host, url, "活动", true, true, null, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebViewActivity.JsOperation bridge(WebViewActivity activity) {
        return (WebViewActivity.JsOperation) shadowOf(activity.wvM).getJavascriptInterface("Android");
    }

    /**
     * Runs a bridge call as the WebView does: on its JavaScript thread (a looper thread), then lets
     * the main thread run.
     */
    private static void fromPage(Runnable call) {
        HandlerThread js = new HandlerThread("JavaBridge");
        js.start();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        new Handler(js.getLooper()).post(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                failure.set(t);
            }
            done.countDown();
        });
        try {
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        js.quitSafely();
        if (failure.get() != null) {
            throw new AssertionError("the bridge call failed on the JavaScript thread", failure.get());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void loadsThePageAndItsBridgeSharesOpensAScreenAndCloses() {
        WebViewActivity activity = open("http://127.0.0.1/activity.html");
        ShadowWebView web = shadowOf(activity.wvM);
        assertEquals("http://127.0.0.1/activity.html", web.getLastLoadedUrl());
        assertEquals("活动", activity.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.ivRight.getVisibility());
        WebViewActivity.JsOperation bridge = bridge(activity);

        // shareLink: the share sheet; copying the link tells the page the share went out.
        fromPage(() -> bridge.shareLink("http://127.0.0.1/invite.html", "来学日语"));
        PopupWindow sheet = latestPopup();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.rl_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/invite.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("javascript:shareLinkInNativeSuccess()", web.getLastLoadedUrl());

        // webShare: the share sheet with the page's own title.
        fromPage(() -> bridge.webShare("http://127.0.0.1/card.html", "打卡", "第3天"));
        assertTrue(latestPopup() != sheet && latestPopup().isShowing());

        // fiftywordstudy: the kana study screen at the page's kana, for a signed-in user.
        BaseApplication.token = "t";
        fromPage(() -> bridge.fiftywordstudy(3, 1));
        Intent study = shadowOf(activity).getNextStartedActivity();
        assertEquals(FiftyWordStudyActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(3, study.getIntExtra("id", 0));
        assertEquals(1, study.getIntExtra("wordIndex", 0));

        // openUrl: the outside browser.
        fromPage(() -> bridge.openUrl("https://www.example.com/"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/", browser.getDataString());

        fromPage(bridge::webfinish);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFestivalPageIsSharedWithoutTheUsersUid() {
        Constants.FestivalAD.jumpUrl = "http://127.0.0.1/festival.html?type=demoapp&uid=";
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        WebViewActivity.startWebViewSimple(host, Constants.FestivalAD.jumpUrl + "42", "活动详情", true, true,
                "双节专属福利", "开101份盲盒大礼");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        activity.ivRight.performClick();
        latestPopup().getContentView().findViewById(R.id.rl_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Constants.FestivalAD.jumpUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Constants.FestivalAD.jumpUrl = "";
    }

    @Test
    public void thePageAsksForTheUserAndGetsTheUidOnceSignedIn() {
        WebViewActivity activity = open("http://127.0.0.1/course.html");
        fromPage(bridge(activity)::webNeedLoginMessage);
        assertEquals(OneLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The login screen signs the user in and tells the app; the page gets the uid.
        String uid = StandInServer.signIn(server, "13900000901").get("uid").getAsString();
        Constants.User.userId = uid;
        EventBus.getDefault().post(new LoginSuccessEvent(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:getUidFromApp('" + uid + "')", shadowOf(activity.wvM).getLastEvaluatedJavascript());
    }

    @Test
    public void savesTheContractPictureThePageNames() {
        WebViewActivity activity = open("http://127.0.0.1/contract.html");
        String url = server.baseUrl() + "files/image.png";
        fromPage(() -> bridge(activity).downLoadContract(url));
        StandInServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(toast, toast.startsWith("图片已保存至："));
        File saved = new File(toast.substring("图片已保存至：".length()));
        assertEquals("image.png", saved.getName());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void theTeachersWechatIdIsCopiedWhenWechatIsThere() {
        WebViewActivity activity = open("http://127.0.0.1/teacher.html");
        fromPage(() -> bridge(activity).postWechatApi("teacher_wx"));
        assertEquals("检测到未安装微信APP", ShadowToast.getTextOfLatestToast());

        // With WeChat on the device the teacher's WeChat id is copied and WeChat opened.
        MyApplication.getInstance().preInitSdks();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        fromPage(() -> bridge(activity).postWechatApi("teacher_wx"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("teacher_wx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已成功复制助教老师的微信账号", ShadowToast.getTextOfLatestToast());
    }
}
