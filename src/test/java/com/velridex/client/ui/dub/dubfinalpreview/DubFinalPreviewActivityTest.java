package com.velridex.client.ui.dub.dubfinalpreview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.google.gson.Gson;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubSubtitleBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.dub.DubLogin;
import com.velridex.client.widgets.CustomManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The final preview opened as the recording screen opens it: the composed work is published, or saved to the phone. */
@RunWith(RobolectricTestRunner.class)
public class DubFinalPreviewActivityTest {

    @Before
    public void setUp() {
        DubLogin.asNewUser(StandInServer.start());
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        BaseApplication.token = "";
    }

    @Test
    public void theComposedWorkIsPublished() throws IOException {
        DubFinalPreviewActivity activity = openComposed();

        activity.btn_upload_work.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.commitDialogView.findViewById(R.id.tv_commit).performClick();
        StandInServer.idleUntil(() -> "作品发布成功，审核通过后会进入榜单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theComposedWorkIsSavedToThePhone() throws IOException {
        DubFinalPreviewActivity activity = openComposed();

        activity.ll_save_local.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("文件已保存至："));
        File saved = new File(toast.substring("文件已保存至：".length()));
        assertTrue(saved.getName().matches("dub_\\d+\\.mp4"));
        assertArrayEquals(Files.readAllBytes(new File(activity.composedVideoPath).toPath()), Files.readAllBytes(saved.toPath()));
        List<Intent> sent = shadowOf(activity).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getPath(), scan.getData().getPath());
    }

    @Test
    public void onASilentPhoneThePreviewPlaysMuted() throws IOException {
        AudioManager audio = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        DubFinalPreviewActivity activity = openComposed();
        assertTrue(CustomManager.getManagerByKey(activity.ivvDubVideo.getKey()).isNeedMute());
    }

    @Test
    public void aTitleOverTheLimitIsCutToItInThePublishDialog() throws IOException {
        DubFinalPreviewActivity activity = openComposed("名场面 第1话 名场面 第2话 名场面 第3话 名场面 第4话");

        activity.btn_upload_work.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.commitDialogView.findViewById(R.id.et_title);
        assertEquals("名场面 第1话 名场面 第2话 名场面 第3话 ", title.getText().toString());
        assertEquals("24/24", ((TextView) activity.commitDialogView.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void aRecompositionThatFinishesAfterTheScreenClosedStartsNoNewTimer() throws IOException {
        DubFinalPreviewActivity activity = openComposed();
        StandInServer.idleUntil(() -> activity.progressTimer != null);
        Timer timer = activity.progressTimer;

        activity.composeAudio();
        activity.finish();
        StandInServer.idleUntil(() -> !activity.progressDialog.isShowing());
        assertSame(timer, activity.progressTimer);
    }

    private static DubFinalPreviewActivity openComposed() throws IOException {
        return openComposed("名场面 第1话");
    }

    /** Opens the screen with one recorded line and waits until the work is composed. */
    private static DubFinalPreviewActivity openComposed(String title) throws IOException {
        File video = media("video.mp4");
        DubSubtitleBean.DataBean.DataSubBean line = new Gson().fromJson("{\"startTime\":0,\"endTime\":2,\"recordFinish\":true,"
                + "\"videoRole\":{\"roleName\":\"小明\"},\"jpSentence\":\"おはようございます。\"}", DubSubtitleBean.DataBean.DataSubBean.class);
        // The recording screen keeps its recordings in the cache's dub folder, where the composed files go too.
        File dub = new File(BaseApplication.getContext().getCacheDir(), "dub");
        dub.mkdirs();
        File record = new File(dub, "record_0.aac");
        Files.write(record.toPath(), "recorded line".getBytes());
        line.setRecordFilePath(record.getPath());
        ArrayList<DubSubtitleBean.DataBean.DataSubBean> lines = new ArrayList<>();
        lines.add(line);
        Intent intent = new Intent(BaseApplication.getContext(), DubFinalPreviewActivity.class)
                .putExtra("videoId", 101).putExtra("roleId", 12).putExtra("videoTitle", title)
                .putExtra("audioUrl", media("audio.mp3").getPath()).putExtra("videoUrl", video.getPath())
                .putExtra("subtitleDatas", lines);
        DubFinalPreviewActivity activity = Robolectric.buildActivity(DubFinalPreviewActivity.class, intent).setup().get();
        StandInServer.idleUntil(() -> new File(activity.composedVideoPath).isFile());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    private static File media(String name) throws IOException {
        File file = File.createTempFile("dub", name);
        Files.write(file.toPath(), ("media " + name).getBytes());
        return file;
    }
}
