package com.velridex.client.ui.fiftytones.fiftygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.velridex.client.event.NextQuestionEvent;
import com.velridex.client.module.fifty.FiftyLegionBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyBreakThroughActivity;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyGameLuckDrawActivity;

import apiserver.ApiServer;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The duel with a legion's boss, as the legion map opens it once the legion's kana are collected:
 * the boss and the health bars come from the server's test. The final battle, won, opens the draw.
 */
@RunWith(RobolectricTestRunner.class)
public class FiftyBreakThroughActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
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

    @Test
    @Config(qualifiers = "w640dp-h360dp-xhdpi")
    public void winningTheFinalBattleOpensTheDraw() {
        // Every level before the final battle done: each legion (cards, then its duel), the test.
        for (int legion = 1; legion <= 4; legion++) {
            if (legion == 3) {
                StandInServer.get(server, "api/fiftyGame/submitTest?userTestId=3");
            }
            StandInServer.get(server, "api/fiftyGame/finishVocabularyTestList?userTestId=" + legion);
            StandInServer.get(server, "api/fiftyGame/finishCorpsPk?type=" + legion);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FiftyBreakThroughActivity.class)
                .putExtra("id", "6").putExtra("pageType", 3);
        FiftyBreakThroughActivity battle = Robolectric.buildActivity(FiftyBreakThroughActivity.class, intent).setup().get();
        // The user has not drawn yet, so the screen holds a prize once the battle is won.
        StandInServer.idleUntil(() -> battle.hasPrize && battle.pbHealthValueRight.getMax() == 10);

        for (int i = 0; i < 10; i++) {
            EventBus.getDefault().post(new NextQuestionEvent(true));
        }
        StandInServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return battle.rlDialogBox.getVisibility() == View.VISIBLE;
        });
        // On a 1280x720 screen the boss's picture is 475 square; the tip and OK still show whole.
        assertWhollyOnScreen(battle.tvPracticeTip2);
        assertWhollyOnScreen(battle.btDialogBoxOk);
        battle.btDialogBoxOk.performClick();
        Intent next = shadowOf(battle).getNextStartedActivity();
        assertEquals(FiftyGameLuckDrawActivity.class.getName(), next.getComponent().getClassName());

        // The draw is stored: none is owed any more.
        FiftyGameLuckDrawActivity draw = Robolectric.buildActivity(FiftyGameLuckDrawActivity.class, next).setup().get();
        StandInServer.idleUntil(() -> draw.llNotify.getVisibility() == View.VISIBLE);
        draw.mIvStart.performClick();
        StandInServer.idleUntil(() -> draw.tvStart.getVisibility() == View.GONE);
        assertFalse(StandInServer.get(server, "api/fiftyGame/userIsPrize").get("data").getAsBoolean());
    }

    /** The view has a size and lies within the screen, not cut by its edges. */
    private static void assertWhollyOnScreen(View view) {
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        assertEquals(view.getWidth(), shown.width());
        assertEquals(view.getHeight(), shown.height());
    }
}
