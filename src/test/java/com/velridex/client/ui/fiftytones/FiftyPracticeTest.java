package com.velridex.client.ui.fiftytones;

import com.velridex.client.testing.RecordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velridex.client.module.fifty.BaiDuAiResult;
import com.velridex.client.module.fifty.FiftyTonesBean;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.PracticeWriteBean;
import com.velridex.client.module.fifty.UserPracticeBean;
import com.velridex.client.module.netBody.BaiDuAiImageBody;
import com.velridex.client.module.netBody.LinePracticeBody;
import com.velridex.client.module.netBody.SaveReviewResultsBody;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordPracticeConstract;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordPracticePresenter;
import com.velridex.client.ui.fiftytones.fiftyReview.FiftyReviewConstract;
import com.velridex.client.ui.fiftytones.fiftyReview.FiftyReviewPresenter;
import com.velridex.client.ui.fiftytones.fiftyStudyList.FiftyStudyListConstract;
import com.velridex.client.ui.fiftytones.fiftyStudyList.FiftyStudyListPresenter;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Practice as its presenter runs it: a line test's questions (choose, listen, match), its
 * submitted score shown back in the study list, handwriting through the recognition stand-in,
 * and a wrong answer counted as a mistake to review.
 */
@RunWith(RobolectricTestRunner.class)
public class FiftyPracticeTest {
    private final RecordingView practice = new RecordingView();
    private FiftyWordPracticePresenter presenter;

    @Before
    public void setUp() {
        FiftyLogin.asNewUser(StandInServer.start());
        presenter = new FiftyWordPracticePresenter(practice.as(FiftyWordPracticeConstract.View.class));
    }

    @Test
    public void lineTestIsAskedScoredAndShownInTheList() {
        presenter.loadOneLineTest(2);
        StandInServer.idleUntil(() -> practice.has("showPracticeData"));
        List<FiftyWordPracticeBean.DataBean> questions = ((FiftyWordPracticeBean) practice.last("showPracticeData")).getData();
        assertEquals(6, questions.size());
        assertEquals("か", questions.get(0).getWord());
        assertEquals(1, questions.get(0).getOptions().stream().filter(o -> o.isCorrect()).count());
        assertNotNull(questions.get(1).getVoiceUrl());
        assertEquals(10, questions.get(5).getEliminate().size());

        presenter.submitLinePractice(new LinePracticeBody(4, 6, 2));
        StandInServer.idleUntil(() -> practice.has("showTestResult"));

        RecordingView list = new RecordingView();
        new FiftyStudyListPresenter(list.as(FiftyStudyListConstract.View.class)).loadData();
        StandInServer.idleUntil(() -> list.has("showStudyList"));
        FiftyTonesBean.DataBean line = ((FiftyTonesBean) list.last("showStudyList")).getData().get(1);
        assertEquals(4, line.getCorrectNum());
        assertEquals(6, line.getTestCount());
    }

    @Test
    public void handwritingIsRecognisedOnceTheTokenIsFetched() {
        presenter.fetchBaiduToken();
        StandInServer.idleUntil(() -> !"".equals(com.client.ytkorean.library_base.utils.SharedPreferenceUtil
                .getInstance().getNotClear("BAIDU_AI_TOKEN", "")));
        PracticeWriteBean write = new PracticeWriteBean("1");
        presenter.recognizeWriting(new BaiDuAiImageBody("aW5r", 3), write);
        StandInServer.idleUntil(() -> practice.has("showWriteResult"));
        List<BaiDuAiResult.DataBean> results = practice.last("showWriteResult");
        assertEquals(3, results.size());
        assertTrue(results.get(0).getScore() > results.get(1).getScore());
    }

    @Test
    public void handwritingWithoutATokenIsNotMarked() {
        com.client.ytkorean.library_base.utils.SharedPreferenceUtil.getInstance().putNotClear("BAIDU_AI_TOKEN", "");
        PracticeWriteBean write = new PracticeWriteBean("か");
        presenter.recognizeWriting(new BaiDuAiImageBody("aW5r", 3), write);
        StandInServer.idleUntil(() -> practice.has("hideLoading"));
        assertFalse(practice.has("showWriteResult"));
        assertEquals(0, write.getIsSubmit());
    }

    @Test
    public void aWrongAnswerBecomesAMistakeToReview() {
        presenter.submitMistakeResults(Collections.singletonList(new SaveReviewResultsBody(false, 1, 3, 1)));
        RecordingView review = new RecordingView();
        FiftyReviewPresenter reviewPresenter = new FiftyReviewPresenter(review.as(FiftyReviewConstract.View.class));
        StandInServer.idleUntil(() -> {
            reviewPresenter.loadUserPractice();
            UserPracticeBean info = review.last("setupReviewPager");
            return info != null && info.getData().getMistake() == 1;
        });
        reviewPresenter.fetchErrorPractice("0", "1");
        StandInServer.idleUntil(() -> review.has("showWordPractice"));
        assertEquals(3, ((FiftyWordPracticeBean) review.last("showWordPractice")).getData().get(0).getWordId());
    }
}
