package com.velridex.client.ui.fiftytones.fiftygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velridex.client.module.fifty.FiftyGamePracticeBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyGameMagicKingActivity;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyGameMainPracticeActivity;

import apiserver.ApiServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The magic king (the collected kana cards) as the level map opens it: the counter and the lines
 * come from the server, and "next" starts the review of the collected kana.
 */
@RunWith(RobolectricTestRunner.class)
public class FiftyGameMagicKingActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        GameLogin.asNewUser(server);
        StandInServer.get(server, "api/fiftyGame/updateGameGate");
        StandInServer.get(server, "api/fiftyGame/finishVocabularyTest?userTestId=1");
    }

    @After
    public void tearDown() {
        GameLogin.forgetTaps();
    }

    @Test
    public void showsTheCollectedCardsAndReviewsThem() {
        FiftyGameMagicKingActivity activity = Robolectric.buildActivity(FiftyGameMagicKingActivity.class).setup().get();
        StandInServer.idleUntil(() -> "1/18".equals(activity.tvCardNum.getText().toString()));
        assertEquals(4, activity.rightAdapter.getData().size());
        assertEquals("あ", activity.rightAdapter.getData().get(0).getJpVocabularyHierarchy().getName());

        GameLogin.forgetTaps();
        activity.btNextBreakThrough.performClick();
        StandInServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent practice = shadowOf(activity).getNextStartedActivity();
        assertEquals(FiftyGameMainPracticeActivity.class.getName(), practice.getComponent().getClassName());
        ArrayList<FiftyGamePracticeBean.DataBean> questions = practice.getParcelableArrayListExtra("data");
        assertNotNull(questions);
        assertEquals(1, questions.size());
        assertEquals(1, questions.get(0).getWordId());
    }

    @Test
    public void aReviewWithNoCardsSaysSoAndDropsTheLoadingDialog() {
        GameLogin.asNewUser(server);
        StandInServer.get(server, "api/fiftyGame/updateGameGate");
        FiftyGameMagicKingActivity activity = Robolectric.buildActivity(FiftyGameMagicKingActivity.class).setup().get();
        StandInServer.idleUntil(() -> "0/18".equals(activity.tvCardNum.getText().toString()));

        activity.btNextBreakThrough.performClick();
        StandInServer.idleUntil(() -> "还没有收集到假名卡片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.loadingDialog.isShowing());
    }
}
