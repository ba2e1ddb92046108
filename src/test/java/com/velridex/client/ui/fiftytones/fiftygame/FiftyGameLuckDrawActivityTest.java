package com.velridex.client.ui.fiftytones.fiftygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyGameLuckDrawActivity;

import apiserver.ApiServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The draw after the final battle, as the duel screen opens it: the winners' ticker, and the
 * wheel landing on the prize the server drew.
 */
@RunWith(RobolectricTestRunner.class)
public class FiftyGameLuckDrawActivityTest {

    @Before
    public void setUp() {
        ApiServer server = StandInServer.start();
        GameLogin.asNewUser(server);
        // The whole game won: the gate, each legion (cards, then its duel), the test, the final battle.
        StandInServer.get(server, "api/fiftyGame/updateGameGate");
        for (int legion = 1; legion <= 4; legion++) {
            if (legion == 3) {
                StandInServer.get(server, "api/fiftyGame/submitTest?userTestId=3");
            }
            StandInServer.get(server, "api/fiftyGame/finishVocabularyTestList?userTestId=" + legion);
            StandInServer.get(server, "api/fiftyGame/finishCorpsPk?type=" + legion);
        }
        assertEquals("success", StandInServer.get(server, "api/fiftyGame/submitBreakThrough?type=6").get("msg").getAsString());
    }

    @Test
    public void drawsThePrize() {
        FiftyGameLuckDrawActivity activity = Robolectric.buildActivity(FiftyGameLuckDrawActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.llNotify.getVisibility() == View.VISIBLE);

        activity.mIvStart.performClick();
        // The prize's name replaces the layout's text once the draw lands; the start button goes then.
        StandInServer.idleUntil(() -> activity.tvStart.getVisibility() == View.GONE);
        // The server draws among the enabled prizes only; 谢谢参与 (isEnable 0) is never drawn.
        assertTrue(Arrays.asList("羊驼大礼包", "五十音挂图", "会员7天", "假名卡片套装").contains(activity.tvGiftDesc.getText().toString()));
    }
}
