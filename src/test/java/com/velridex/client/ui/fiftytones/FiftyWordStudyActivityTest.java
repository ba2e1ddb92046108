package com.velridex.client.ui.fiftytones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.app.Dialog;
import android.graphics.PathMeasure;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.widgets.SignatureView1;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyTonesBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftyWordEdit.FiftyWordEditFragment;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordLinePracticeActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Word study: a line's kana on their buttons, each kana viewed the first time recorded as studied;
 * one's own voice recorded and played back, a kana's strokes shown and played or (without stroke
 * data) traced, sharing the page; the whole line studied, back offers the line test.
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
        open(2, "か");
    }

    private void open(int lineId, String title) {
        Intent intent = new Intent().putExtra("id", lineId).putExtra("title", title);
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

    /** Opened on a kana of the line (く), that kana is the one recorded as studied. */
    @Test
    public void theKanaOpenedIsTheOneRecordedAsStudied() {
        Intent intent = new Intent().putExtra("id", 2).putExtra("title", "か").putExtra("wordId", 8);
        activity = Robolectric.buildActivity(FiftyWordStudyActivity.class, intent).setup().get();
        StandInServer.idleUntil(() -> activity.wordDetail != null);
        assertEquals(2, activity.wordIndex);
        StandInServer.idleUntil(() -> line(1).getVocabularys().get(2).isStudy());
        assertFalse(line(1).getVocabularys().get(0).isStudy());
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
    public void showsTheStrokesOfAKanaAndPlaysThemAfterAWrongOne() {
        open(1, "あ");
        tapTool(2);
        assertFalse(activity.isEditing);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SignatureView1 pad = dialog.findViewById(R.id.write_sign);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // あ has three strokes; the first runs from (0.25, 0.30) to (0.72, 0.27) of the pad.
        assertEquals(3, pad.templatePaths.size());
        assertEquals(7, pad.mode);
        assertFalse(pad.animating);

        // A stroke written far from the first one starts its demonstration.
        int w = pad.getWidth();
        assertTrue(w > 0);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, w * 0.9f, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w * 0.9f, w * 0.5f, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.9f, w * 0.5f, 0));
        assertTrue(pad.animating);
        assertSame(pad.templatePaths.get(0), pad.animPath);
        // (that stroke laid out on the pad: about 0.47 of its width long)
        assertEquals(0.47f * w, new PathMeasure(pad.animPath, false).getLength(), 0.02f * w);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1f, pad.animProgress, 0f);

        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void afterAWholeLineItOffersTheLineTest() {
        open();
        for (RadioButton word : new RadioButton[]{activity.rbWord2, activity.rbWord3, activity.rbWord4, activity.rbWord5}) {
            word.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.ivLeft.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        View prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("真棒！你已学完か行", ((TextView) prompt.findViewById(R.id.tv_title1)).getText().toString());

        prompt.findViewById(R.id.tv_continuance).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FiftyWordLinePracticeActivity.class.getName(), next.getComponent().getClassName());
        FiftyWordLinePracticeActivity test = Robolectric.buildActivity(FiftyWordLinePracticeActivity.class, next).setup().get();
        StandInServer.idleUntil(() -> test.questionList != null);
        assertEquals(2, test.lineId);
        assertEquals(6, test.questionList.size());
    }

    @Test
    public void backBeforeTheLineIsStudiedJustCloses() {
        open();
        activity.ivLeft.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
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
