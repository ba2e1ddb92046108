package com.velridex.client.ui.fiftytones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyTonesBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftyWordEdit.FiftyWordEditFragment;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyActivity;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.utils.MyRecordUtil;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Word study: a line's kana on their buttons, each kana viewed the first time recorded as studied;
 * one's own voice recorded and played back, tracing the kana, sharing the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FiftyWordStudyActivityTest {
    private FiftyWordStudyActivity activity;

    @Before
    public void setUp() {
        FiftyLogin.asNewUser(StandInServer.start());
    }

    private static FiftyTonesBean.DataBean line(int index) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.API_URL).create(FiftyService.class)
                .getHierarchyList().blockingFirst().getData().get(index);
    }

    private void open() {
        Intent intent = new Intent().putExtra("id", 2).putExtra("title", "か");
        activity = Robolectric.buildActivity(FiftyWordStudyActivity.class, intent).setup().get();
        StandInServer.idleUntil(() -> activity.wordDetail != null);
    }

    /** Taps the floating toolbar's item: 0 play, 1 record, 2 edit, 3 practice. */
    private void tapTool(int item) {
        activity.fbToolbar.getChildAt(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheKanaAndRecordsEachOneViewed() {
        open();
        assertEquals("か", activity.rbWord1.getText().toString());
        assertEquals("こ", activity.rbWord5.getText().toString());
        assertTrue(activity.rbWord1.isChecked());
        StandInServer.idleUntil(() -> line(1).getVocabularys().get(0).isStudy());

        activity.rbWord2.performClick();
        assertEquals(1, activity.wordIndex);
        StandInServer.idleUntil(() -> line(1).getVocabularys().get(1).isStudy());
        assertEquals(false, line(1).getVocabularys().get(2).isStudy());

        activity.rbKatakana.performClick();
        assertEquals("キ", activity.rbWord2.getText().toString());
    }

    @Test
    public void recordsOnesOwnVoiceAndPlaysItBack() {
        open();
        tapTool(0);
        assertEquals("您当前还没有录音，请录音后重试", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tapTool(1);
        assertTrue(activity.isRecording);
        ShadowMediaRecorder recorder = shadowOf(MyRecordUtil.mRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(android.media.MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        tapTool(1);
        assertFalse(activity.isRecording);
        String recording = activity.recordPaths[0];
        assertTrue(recording, recording.endsWith(".aac"));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(800, 0));
        tapTool(0);
        assertTrue(activity.isPlayingAudio);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer player = shadowOf(MyMediaPlayerUtil.mediaPlayer);
        assertEquals(DataSource.toDataSource(recording), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isPlayingAudio);
    }

    @Test
    public void tracesTheKanaOnItsPad() {
        open();
        FiftyWordEditFragment page = (FiftyWordEditFragment) activity.fragments.get(0);
        assertEquals(View.GONE, page.svUsersign.getVisibility());
        tapTool(2);
        assertTrue(activity.isEditing);
        assertEquals(View.VISIBLE, page.svUsersign.getVisibility());
        assertEquals(View.GONE, page.ivDisplay.getVisibility());
        tapTool(2);
        assertEquals(View.GONE, page.svUsersign.getVisibility());
        assertEquals(View.VISIBLE, page.ivDisplay.getVisibility());
    }

    @Test
    public void sharesTheLineToWeChat() {
        open();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        List<Object> sent = new ArrayList<>();
        IWXAPI realApi = BaseApplication.wxApi;
        BaseApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if ("sendReq".equals(method.getName())) {
                        sent.add(args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        try {
            activity.ivShare.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertNotNull(sheet);
            sheet.getContentView().findViewById(R.id.rl_wechat).performClick();
        } finally {
            BaseApplication.wxApi = realApi;
        }
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("static/50share/study.html?rid=2"));
        assertEquals("【五十音】学习，超萌趣味速记插画，名师视频详解", req.message.title);
    }
}
