package com.velridex.client.ui.fiftytones.fiftygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyGameGateActivity;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyGameNewLevelActivity;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyGamePreviousInformationActivity;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyGameSplashActivity;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyLegionActivity;

import apiserver.ApiServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The way into the game: the splash downloads the game videos, then a new player gets the story;
 * the gate's quiz shows each question's title; past the gate, the level map shows the levels from
 * the server and opens the unlocked ones only.
 */
@RunWith(RobolectricTestRunner.class)
public class FiftyGameMapTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        GameLogin.asNewUser(server);
        GameLogin.freshDatabase();
    }

    @After
    public void tearDown() {
        GameLogin.forgetTaps();
    }

    @Test
    public void theSplashDownloadsThenTellsANewPlayerTheStory() {
        FiftyGameSplashActivity splash = Robolectric.buildActivity(FiftyGameSplashActivity.class).setup().get();
        StandInServer.idleUntil(() -> splash.loadingDone);

        GameLogin.forgetTaps();
        splash.findViewById(R.id.iv_bg).performClick();
        // Butter Knife takes clicks again once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FiftyGamePreviousInformationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theGateShowsItsListeningQuestionsTitle() {
        FiftyGameSplashActivity splash = Robolectric.buildActivity(FiftyGameSplashActivity.class).setup().get();
        StandInServer.idleUntil(() -> splash.loadingDone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FiftyGameGateActivity.class).putExtra("bossUrl", "/files/image.png");
        FiftyGameGateActivity gate = Robolectric.buildActivity(FiftyGameGateActivity.class, intent).setup().get();

        gate.btDialogBoxOk.performClick();

        // The first question is a listening one: the screen shows its title, not its sound's address.
        StandInServer.idleUntil(() -> gate.questionIndex == 0);
        assertEquals("选出读音为 a 的平假名", gate.tvDesc.getText().toString());
    }

    @Test
    public void theGateQuizStaysAfterTheAppComesBack() {
        FiftyGameSplashActivity splash = Robolectric.buildActivity(FiftyGameSplashActivity.class).setup().get();
        StandInServer.idleUntil(() -> splash.loadingDone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FiftyGameGateActivity.class).putExtra("bossUrl", "/files/image.png");
        ActivityController<FiftyGameGateActivity> controller = Robolectric.buildActivity(FiftyGameGateActivity.class, intent).setup();
        FiftyGameGateActivity gate = controller.get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(gate.currentVideoUrl), new ShadowMediaPlayer.MediaInfo(10000, 0));
        gate.btDialogBoxOk.performClick();
        StandInServer.idleUntil(() -> gate.questionIndex == 0);

        // Back from the background, the video is prepared again behind the quiz.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, gate.rlPractice.getVisibility());
        assertEquals(0, gate.questionIndex);
    }

    @Test
    public void theMapOpensOnlyUnlockedLevels() {
        StandInServer.get(server, "api/fiftyGame/updateGameGate");
        FiftyGameNewLevelActivity map = Robolectric.buildActivity(FiftyGameNewLevelActivity.class).setup().get();
        // Wait on the views the test taps; the cache (an earlier player's, at the gate) may come first.
        StandInServer.idleUntil(() -> map.levelViews.size() == 6 && !map.levelBeans.get(1).isLock());
        assertEquals("清音军团", map.levelBeans.get(1).getTitle());
        assertTrue(map.levelBeans.get(2).isLock());

        map.levelViews.get(2).findViewById(R.id.ll_root).performClick();
        assertEquals(map.getString(R.string.fifty_game_toast_3), ShadowToast.getTextOfLatestToast());

        GameLogin.forgetTaps();
        map.levelViews.get(1).findViewById(R.id.ll_root).performClick();
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(FiftyLegionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("gcId"));
    }
}
