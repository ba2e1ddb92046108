package com.velridex.client.ui.fiftytones.fiftygame;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.velridex.client.module.fifty.FiftyLegionBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyBreakThroughActivity;

import apiserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The duel with a legion's boss, as the legion map opens it once the legion's kana are collected:
 * the boss and the health bars come from the server's test.
 */
@RunWith(RobolectricTestRunner.class)
public class FiftyBreakThroughActivityTest {

    @Before
    public void setUp() {
        ApiServer server = StandInServer.start();
        GameLogin.asNewUser(server);
        StandInServer.get(server, "api/fiftyGame/updateGameGate");
        StandInServer.get(server, "api/fiftyGame/finishVocabularyTestList?userTestId=1");
    }

    @Test
    public void showsTheLegionsBoss() {
        FiftyLegionBean.DataBean legion = new FiftyLegionBean.DataBean();
        legion.setId("1");
        legion.setExerciseType(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FiftyBreakThroughActivity.class)
                .putExtra("legion", legion).putExtra("pageType", 1);
        FiftyBreakThroughActivity duel = Robolectric.buildActivity(FiftyBreakThroughActivity.class, intent).setup().get();
        StandInServer.idleUntil(() -> "あ行军团".equals(duel.tvNameRight.getText().toString()));
        assertEquals(5, duel.pbHealthValueRight.getMax());
        // Nobody is hit yet: both health bars start full.
        assertEquals(5, duel.pbHealthValueRight.getProgress());
        assertEquals(duel.pbHealthValueLeft.getMax(), duel.pbHealthValueLeft.getProgress());
    }
}
