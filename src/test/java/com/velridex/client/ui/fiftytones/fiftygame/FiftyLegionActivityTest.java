package com.velridex.client.ui.fiftytones.fiftygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import com.client.ytkorean.library_base.constants.Constants;
import com.google.gson.Gson;
import com.velridex.client.module.fifty.FiftyGameMainBaseBean;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;
import com.velridex.client.testing.RecordingView;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyGameMainPracticeActivity;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameMainContract;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyGameMainPresenter;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyGameDownLoadFileActivity;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyGameMainActivity;
import com.velridex.client.utils.SceneMediaManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyLegionBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyLegionActivity;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The legion map as the level map opens it (level 2, the kana legions): the legions come from the
 * server with their locks, and a locked legion only says so; an open one downloads its lessons'
 * videos and opens the lessons.
 */
@RunWith(RobolectricTestRunner.class)
public class FiftyLegionActivityTest {

    @Before
    public void setUp() {
        ApiServer server = StandInServer.start();
        GameLogin.asNewUser(server);
        StandInServer.get(server, "api/fiftyGame/updateGameGate");
        GameLogin.freshDatabase();
    }

    @After
    public void tearDown() {
        GameLogin.forgetTaps();
    }

    /**
     * The screen shows first what the database cached (maybe another user's, saved by an earlier
     * test's late answer), then the server's rows: only those carry their legions.
     */
    private static boolean fromServer(FiftyLegionActivity activity) {
        return !activity.levelAdapter.getData().isEmpty() && activity.levelAdapter.getData().get(0).getLegions() != null;
    }

    @Test
    public void showsTheLegionsWithTheirLocks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FiftyLegionActivity.class)
                .putExtra("gcId", "2").putExtra("bossUrl", "");
        FiftyLegionActivity activity = Robolectric.buildActivity(FiftyLegionActivity.class, intent).setup().get();
        StandInServer.idleUntil(() -> fromServer(activity));

        FiftyLegionBean.DataBean first = activity.legionAdapter.getData().get(0);
        FiftyLegionBean.DataBean second = activity.legionAdapter.getData().get(1);
        assertEquals("あ行军团", first.getName());
        assertFalse(first.isLock());
        assertEquals("か行军团", second.getName());
        assertTrue(second.isLock());
        assertEquals("2", activity.levelAdapter.getData().get(0).getGcId());

        activity.legionAdapter.getOnItemClickListener().onItemClick(activity.legionAdapter, null, 1);
        assertEquals(activity.getString(R.string.fifty_game_toast_2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOpenLegionDownloadsItsLessonsAndOpensThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FiftyLegionActivity.class).putExtra("gcId", "2");
        FiftyLegionActivity legions = Robolectric.buildActivity(FiftyLegionActivity.class, intent).setup().get();
        StandInServer.idleUntil(() -> fromServer(legions));
        GameLogin.forgetTaps();
        legions.legionAdapter.getOnItemClickListener().onItemClick(legions.legionAdapter, null, 0);
        Intent download = shadowOf(legions).getNextStartedActivity();
        assertEquals(FiftyGameDownLoadFileActivity.class.getName(), download.getComponent().getClassName());

        FiftyGameDownLoadFileActivity downloading = Robolectric.buildActivity(FiftyGameDownLoadFileActivity.class, download).setup().get();
        StandInServer.idleUntil(() -> shadowOf(downloading).peekNextStartedActivity() != null);
        Intent lessons = shadowOf(downloading).getNextStartedActivity();
        assertEquals(FiftyGameMainActivity.class.getName(), lessons.getComponent().getClassName());
        ArrayList<FiftyGameMainBaseBean> data = lessons.getParcelableArrayListExtra("data");
        assertEquals(5, data.size());
        assertTrue(new File(Constants.getGameDir(downloading, "1") + data.get(0).getVideoName1()).exists());
    }

    @Test
    public void aLessonWithoutItsKanaStillPlays() {
        FiftyLegionBean.DataBean legion = new FiftyLegionBean.DataBean();
        legion.setId("1");
        legion.setExerciseType(1);
        // Lessons as the server sends them, here without their kana ("vocabulary").
        ArrayList<FiftyGameMainBaseBean> data = new ArrayList<>();
        for (String name : new String[]{"あ", "い"}) {
            data.add(new Gson().fromJson("{\"id\":\"1\",\"name\":\"" + name + "\",\"status\":0,\"videoUrl2\":\"/files/video.mp4\"}",
                    FiftyGameMainBaseBean.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FiftyGameMainActivity.class)
                .putExtra("legion", legion).putParcelableArrayListExtra("data", data).putExtra("pageType", 1);
        FiftyGameMainActivity activity = Robolectric.buildActivity(FiftyGameMainActivity.class, intent).setup().get();

        // Choosing the second lesson plays its video while its practice is fetched ahead.
        activity.catalogueAdapter.getOnItemClickListener().onItemClick(activity.catalogueAdapter, null, 1);
        assertEquals(1, activity.currentIndex);
        assertFalse(activity.isFinishing());
    }

    /** A one-lesson screen on which the user has recorded a take of 1 s. */
    private static FiftyGameMainActivity openWithARecordedTake() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ArrayList<FiftyGameMainBaseBean> data = new ArrayList<>();
        data.add(new Gson().fromJson("{\"id\":\"1\",\"name\":\"あ\",\"status\":0}", FiftyGameMainBaseBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FiftyGameMainActivity.class)
                .putExtra("legion", new FiftyLegionBean.DataBean()).putParcelableArrayListExtra("data", data).putExtra("pageType", 1);
        FiftyGameMainActivity activity = Robolectric.buildActivity(FiftyGameMainActivity.class, intent).setup().get();
        activity.findViewById(R.id.bt_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.findViewById(R.id.bt_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void aSecondTapOnTheOwnTakeStopsItAndBringsTheMusicBackUp() {
        FiftyGameMainActivity activity = openWithARecordedTake();
        SceneMediaManager media = SceneMediaManager.getInstance();

        // The user plays the take, which lowers the music.
        activity.findViewById(R.id.bt_my_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(media.mRoleMediaPlayer.isPlaying());
        assertEquals(0.1f, shadowOf(media.mBgMediaPlayer).getLeftVolume(), 0.001f);

        // Tapped again while it plays, it stops and the music comes back up.
        activity.findViewById(R.id.bt_my_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(media.mRoleMediaPlayer.isPlaying());
        assertEquals(media.initialBgVolume, shadowOf(media.mBgMediaPlayer).getLeftVolume(), 0.001f);
    }

    @Test
    public void anOwnTakeThatPlayedToItsEndPlaysAgainOnTheNextTap() {
        FiftyGameMainActivity activity = openWithARecordedTake();
        SceneMediaManager media = SceneMediaManager.getInstance();

        // The take plays to its end, then the user taps it again.
        activity.findViewById(R.id.bt_my_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(media.mRoleMediaPlayer.isPlaying());
        activity.findViewById(R.id.bt_my_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(media.mRoleMediaPlayer.isPlaying());
    }

    @Test
    public void aLessonsListeningQuestionAsksForTheSoundWithoutNamingIt() {
        RecordingView lesson = new RecordingView();
        new FiftyGameMainPresenter(lesson.as(FiftyGameMainContract.View.class)).loadPractice(1, "1", 1, true);
        StandInServer.idleUntil(() -> lesson.has("showPractice"));
        List<FiftyGamePracticeBean.DataBean> questions = lesson.last("showPractice");
        assertEquals(1, questions.get(0).getType());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FiftyGameMainPracticeActivity.launchWithLock(host, new ArrayList<>(questions), "1", 1, false);
        FiftyGameMainPracticeActivity practice = Robolectric.buildActivity(FiftyGameMainPracticeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(practice.getString(R.string.fifty_break_through_desc_1), practice.tvDesc.getText().toString());
    }
}
