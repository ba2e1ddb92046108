package com.velridex.client.ui.fiftytones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftyReview.FiftyReviewActivity;
import com.velridex.client.ui.fiftytones.fiftyStudyList.FiftyStudyListActivity;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyGameSplashActivity;
import com.velridex.client.ui.knowledgecircle.KnowledgeCircleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fifty-tones tab: today's, learned and remaining kana; tiles open the study list, review, knowledge circle and game. */
@RunWith(RobolectricTestRunner.class)
public class FiftyTonesFragmentTest {

    @Before
    public void setUp() {
        FiftyLogin.asNewUser(StandInServer.start());
        ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class).recordWordStudy(1).blockingFirst();
    }

    @Test
    public void showsTheCountsAndOpensTheTiles() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FiftyTonesFragment tab = new FiftyTonesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        StandInServer.idleUntil(() -> "1".equals(tab.tvLearnedNum.getText().toString()));
        assertEquals("1", tab.tvLearnNum.getText().toString());
        assertEquals("103", tab.tvRemianNum.getText().toString());
        assertEquals("清音-あ行", tab.tvLearnCurrent.getText().toString());

        tab.getView().findViewById(com.velridex.client.R.id.rl_study).performClick();
        assertEquals(FiftyStudyListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        tab.getView().findViewById(com.velridex.client.R.id.rl_review).performClick();
        assertEquals(FiftyReviewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        tab.getView().findViewById(com.velridex.client.R.id.ll_fifty_know_circle).performClick();
        assertEquals(KnowledgeCircleActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        tab.getView().findViewById(com.velridex.client.R.id.bt_game).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FiftyGameSplashActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
