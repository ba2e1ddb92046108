package com.velridex.client.ui.dub.dubshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubSubtitleBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.utils.MyRecordUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The recording screen: the material's subtitle segments load; compose is refused until every line is recorded. */
@RunWith(RobolectricTestRunner.class)
public class DubShowActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    private ActivityController<DubShowActivity> controller;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is closed, so nothing it still has in flight lays it out during the next test.
        controller.pause().stop().destroy();
    }

    private DubShowActivity open() {
        Intent intent = new Intent(BaseApplication.getContext(), DubShowActivity.class)
                .putExtra("videoId", 101).putExtra("videoTitle", "名场面 第1话").putExtra("roleId", 11)
                .putExtra("videoUrl", "/files/video.mp4").putExtra("audioUrl", "/files/audio.mp3");
        controller = Robolectric.buildActivity(DubShowActivity.class, intent).setup();
        DubShowActivity activity = controller.get();
        StandInServer.idleUntil(() -> activity.subtitleAdapter.getData().size() == 4);
        return activity;
    }

    @Test
    public void subtitlesLoadAndComposeWaitsForEveryLine() {
        DubShowActivity activity = open();
        assertEquals("おはようございます。", activity.subtitleAdapter.getData().get(0).getJpSentence());

        activity.footerView.findViewById(R.id.btn_dub_compound).performClick();
        assertEquals(activity.getString(R.string.dub_toast_amix_all_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecorderThatCannotPrepareLeavesTheLineUnrecordedAndTheScreenFree() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DubShowActivity activity = open();
        // For example, the output file cannot be written.
        MyRecordUtil.mRecorder = new MediaRecorder() {
            @Override
            public void prepare() throws IOException {
                throw new IOException("cannot write the output file");
            }
        };
        View record = new View(activity);
        record.setId(R.id.iv_dub_record);
        activity.subtitleAdapter.getOnItemChildClickListener().onItemChildClick(activity.subtitleAdapter, record, 0);

        DubSubtitleBean.DataBean.DataSubBean line = activity.subtitleAdapter.getData().get(0);
        assertFalse(activity.recording);
        assertEquals(0, line.getRecordStatus());
        assertFalse(line.isRecordFinish());
    }
}
