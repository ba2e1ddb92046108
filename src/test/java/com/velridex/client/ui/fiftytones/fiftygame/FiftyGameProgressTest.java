package com.velridex.client.ui.fiftytones.fiftygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velridex.client.module.fifty.FiftyGameMainBaseBean;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;
import com.velridex.client.module.fifty.FiftyGameResourceBean;
import com.velridex.client.module.fifty.FiftyGameTestBean;
import com.velridex.client.module.fifty.FiftyLegionListBean;
import com.velridex.client.module.fifty.FiftyLevelBean;
import com.velridex.client.module.fifty.FinishCorpsPkBean;
import com.velridex.client.module.fifty.FinishVocabularyTestBaseBean;
import com.velridex.client.testing.RecordingView;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyBreakThroughContract;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameDownLoadFileContract;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameGateContract;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameLuckDrawContract;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameMainPracticeContract;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameSplashContract;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyLegionContract;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyBreakThroughPresenter;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyGameDownLoadFilePresenter;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyGameGatePresenter;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyGameLuckDrawPresenter;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyGameMainPracticePresenter;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyGameSplashPresenter;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyLegionPresenter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's progress as its presenters drive it against the stand-in server: the gate opens the
 * first legion group, learning a legion's kana collects their cards and opens its duel, beating
 * it opens the next legion; locked steps and the draw are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FiftyGameProgressTest {

    @Before
    public void setUp() {
        GameLogin.asNewUser(StandInServer.start());
    }

    @Test
    public void passingTheGateAndALegionUnlocksTheNext() {
        RecordingView splash = new RecordingView();
        FiftyGameSplashPresenter splashPresenter = new FiftyGameSplashPresenter(splash.as(FiftyGameSplashContract.View.class));
        splashPresenter.loadResources();
        splashPresenter.loadLevels();
        StandInServer.idleUntil(() -> splash.has("showResources") && splash.has("showLevels"));
        assertFalse(((FiftyGameResourceBean.DataBean) splash.last("showResources")).isComplete());
        List<FiftyLevelBean.DataBean> levels = splash.last("showLevels");
        assertFalse(levels.get(0).isLock());
        assertTrue(levels.get(1).isLock());

        // The gate: its quiz, then the pass goes to the server.
        RecordingView gate = new RecordingView();
        FiftyGameGatePresenter gatePresenter = new FiftyGameGatePresenter(gate.as(FiftyGameGateContract.View.class));
        gatePresenter.requestGamePractice();
        StandInServer.idleUntil(() -> gate.has("onGamePracticeSuccess"));
        List<FiftyGamePracticeBean.DataBean> quiz = gate.last("onGamePracticeSuccess");
        assertEquals(4, quiz.size());
        assertEquals(4, quiz.get(0).getOptions().size());
        gatePresenter.requestUpdateGameGate();
        StandInServer.idleUntil(() -> gate.has("onUpdateGameGateSuccess"));

        splash.calls.clear();
        splash.args.clear();
        splashPresenter.loadLevels();
        StandInServer.idleUntil(() -> splash.has("showLevels"));
        levels = splash.last("showLevels");
        assertEquals(3, levels.get(0).getStatus());
        assertFalse(levels.get(1).isLock());

        RecordingView legion = new RecordingView();
        FiftyLegionPresenter legionPresenter = new FiftyLegionPresenter(legion.as(FiftyLegionContract.View.class));
        legionPresenter.loadLegions();
        StandInServer.idleUntil(() -> legion.has("refreshLevels"));
        List<FiftyLegionListBean.DataBean> groups = legion.last("refreshLevels");
        assertEquals("2", groups.get(0).getGcId());
        assertEquals(1, groups.get(0).getLegions().get(0).getStatus());
        assertTrue(groups.get(0).getLegions().get(1).isLock());

        // The first legion's kana lessons; each passed test collects its card.
        RecordingView download = new RecordingView();
        new FiftyGameDownLoadFilePresenter(download.as(FiftyGameDownLoadFileContract.View.class)).requestGameMainList(1, "1", 1);
        StandInServer.idleUntil(() -> download.has("onGameMainListSuccess"));
        List<FiftyGameMainBaseBean> lessons = download.last("onGameMainListSuccess");
        assertEquals("あ", lessons.get(0).getVocabulary().getHiraganaWord());
        RecordingView practice = new RecordingView();
        FiftyGameMainPracticePresenter practicePresenter = new FiftyGameMainPracticePresenter(practice.as(FiftyGameMainPracticeContract.View.class));
        for (FiftyGameMainBaseBean lesson : lessons) {
            practice.calls.clear();
            practice.args.clear();
            practicePresenter.loadTestResult(lesson.getId(), 1);
            StandInServer.idleUntil(() -> practice.has("showTestResult"));
        }
        List<FinishVocabularyTestBaseBean> cards = practice.last("showTestResult");
        assertEquals("お", cards.get(0).getHiraganaWord());

        // The duel with the legion's boss, won.
        RecordingView duel = new RecordingView();
        FiftyBreakThroughPresenter duelPresenter = new FiftyBreakThroughPresenter(duel.as(FiftyBreakThroughContract.View.class));
        duelPresenter.requestGameTest("1");
        StandInServer.idleUntil(() -> duel.has("onGameTestSuccess"));
        FiftyGameTestBean.DataBean test = duel.last("onGameTestSuccess");
        assertEquals(5, test.getCorrectNum());
        assertEquals("あ行军团", test.getHierarchyName());
        duelPresenter.requestFinishCorpsPk("1");
        StandInServer.idleUntil(() -> duel.has("onFinishCorpsPkSuccess"));
        assertEquals("2", ((FinishCorpsPkBean.DataBean) duel.last("onFinishCorpsPkSuccess")).id);

        legion.calls.clear();
        legion.args.clear();
        legionPresenter.loadLegions();
        StandInServer.idleUntil(() -> legion.has("refreshLevels"));
        groups = legion.last("refreshLevels");
        assertEquals(3, groups.get(0).getLegions().get(0).getStatus());
        assertFalse(groups.get(0).getLegions().get(1).isLock());
    }

    @Test
    public void aLockedLegionsDuelIsRefused() {
        RecordingView duel = new RecordingView();
        new FiftyBreakThroughPresenter(duel.as(FiftyBreakThroughContract.View.class)).requestGameTest("2");
        StandInServer.idleUntil(() -> duel.has("onGameTestFail"));
        assertEquals("军团未解锁", duel.last("onGameTestFail"));
    }

    @Test
    public void noDrawBeforeTheFinalBattle() {
        RecordingView draw = new RecordingView();
        FiftyGameLuckDrawPresenter presenter = new FiftyGameLuckDrawPresenter(draw.as(FiftyGameLuckDrawContract.View.class));
        presenter.requestLuckDraw();
        StandInServer.idleUntil(() -> draw.has("onLuckDrawFail"));
        assertEquals("暂无抽奖机会", draw.last("onLuckDrawFail"));
    }
}
