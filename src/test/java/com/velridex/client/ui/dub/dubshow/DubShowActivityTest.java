package com.velridex.client.ui.dub.dubshow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The recording screen: the material's subtitle segments load; compose is refused until every line is recorded. */
@RunWith(RobolectricTestRunner.class)
public class DubShowActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void subtitlesLoadAndComposeWaitsForEveryLine() {
        Intent intent = new Intent(BaseApplication.getContext(), DubShowActivity.class)
                .putExtra("videoId", 101).putExtra("videoTitle", "名场面 第1话").putExtra("roleId", 11)
                .putExtra("videoUrl", "/files/video.mp4").putExtra("audioUrl", "/files/audio.mp3");
        DubShowActivity activity = Robolectric.buildActivity(DubShowActivity.class, intent).setup().get();
        StandInServer.idleUntil(() -> activity.subtitleAdapter.getData().size() == 4);
        assertEquals("おはようございます。", activity.subtitleAdapter.getData().get(0).getJpSentence());

        activity.footerView.findViewById(R.id.btn_dub_compound).performClick();
        assertEquals(activity.getString(R.string.dub_toast_amix_all_first), ShadowToast.getTextOfLatestToast());
    }
}
