package com.velridex.client.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.ShareSuccEvent;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.velridex.client.common.MyApplication;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat's replies reach the app through {@code <package>.wxapi.WXEntryActivity}: a share result
 * and a sign-in code. The test plays the WeChat app: it sends the reply the way WeChat does (the
 * open SDK's message channel, with its checksum), and the app's WeChat API reads it back.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private Application app;
    private final List<ShareSuccEvent> shares = new ArrayList<>();

    @Before
    public void setUp() {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        MyApplication.getInstance().preInitSdks();
        BaseApplication.token = "";
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        BaseApplication.token = "";
    }

    @Subscribe
    public void onShare(ShareSuccEvent event) {
        shares.add(event);
    }

    /** WeChat's reply to the app, sent to the entry activity of targetClass (null: the app's own). */
    public static Intent replyFromWechat(Application app, BaseResp resp, String targetClass) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = targetClass;
        args.content = "weixin://sendresp";
        args.launchMode = 1;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    public static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wx_login";
        return resp;
    }

    @Test
    public void aSignInCodeFromWechatSignsTheUserInOnTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent reply = replyFromWechat(app, auth(BaseResp.ErrCode.ERR_OK, "wx:wx-open-sakura:r1"), null);
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
        ActivityInfo entry = app.getPackageManager().getActivityInfo(reply.getComponent(), 0);
        assertTrue(entry.exported);

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        assertTrue(activity.isFinishing());
        StandInServer.idleUntil(login::isFinishing);
        assertFalse(BaseApplication.token.isEmpty());
    }

    @Test
    public void aCancelledSignInTellsTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent reply = replyFromWechat(app, auth(BaseResp.ErrCode.ERR_USER_CANCEL, null), null);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertTrue(BaseApplication.token.isEmpty());
    }

    @Test
    public void aShareResultReachesTheApp() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class,
                replyFromWechat(app, resp, null)).setup().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shares.size());
        assertEquals(1, shares.get(0).getSharedType());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMiniProgramsReplyClosesTheEntryScreen() {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.extMsg = "";
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class,
                replyFromWechat(app, resp, null)).setup().get();
        assertTrue(activity.isFinishing());
        assertTrue(shares.isEmpty());
    }
}
