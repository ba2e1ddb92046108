package com.velridex.client.ui.fiftytones;

import com.velridex.client.testing.RecordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.ReviewTypeBean;
import com.velridex.client.module.fifty.UserPracticeBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftyReview.FiftyReviewConstract;
import com.velridex.client.ui.fiftytones.fiftyReview.FiftyReviewPresenter;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyConstract;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Smart review as its presenter loads it: the studied count, review questions on the studied
 * kana, no mistakes to review yet, and the reset.
 */
@RunWith(RobolectricTestRunner.class)
public class FiftyReviewTest {
    private final RecordingView review = new RecordingView();
    private FiftyReviewPresenter presenter;

    @Before
    public void setUp() {
        FiftyLogin.asNewUser(StandInServer.start());
        presenter = new FiftyReviewPresenter(review.as(FiftyReviewConstract.View.class));
    }

    @Test
    public void reviewsTheStudiedKana() {
        RecordingView study = new RecordingView();
        FiftyWordStudyPresenter studyPresenter = new FiftyWordStudyPresenter(study.as(FiftyWordStudyConstract.View.class));
        studyPresenter.submitWordRecord(6);
        studyPresenter.submitWordRecord(7);

        // The study records are sent without an answer to wait for: ask again after each reply.
        presenter.loadStudyStatus();
        StandInServer.idleUntil(() -> {
            UserPracticeBean status = review.last("showPracticeResult");
            if (status != null && status.getData().getStudyCount() == 2) {
                return true;
            }
            if (review.calls.size() > 0) {
                review.calls.clear();
                review.args.clear();
                presenter.loadStudyStatus();
            }
            return false;
        });
        presenter.loadErrorWords();
        StandInServer.idleUntil(() -> review.has("showReviewTypes"));
        ReviewTypeBean types = review.last("showReviewTypes");
        assertEquals("全部题型", types.getData().get(0).getName());

        presenter.fetchErrorPractice("0", "2");
        StandInServer.idleUntil(() -> review.has("showWordPractice"));
        FiftyWordPracticeBean questions = review.last("showWordPractice");
        assertEquals(2, questions.getData().size());
        assertEquals(6, questions.getData().get(0).getWordId());

        presenter.fetchErrorPractice("0", "1");
        StandInServer.idleUntil(() -> review.has("showDataText"));
        assertEquals("当前题库暂无，快去学习新的单词吧", review.last("showDataText"));

        presenter.clearReviewRecords();
        StandInServer.idleUntil(() -> review.has("showBaseData"));
    }

    @Test
    public void aReviewWithoutLoginShowsTheServersMessage() {
        com.client.ytkorean.library_base.base.BaseApplication.token = "";
        presenter.loadStudyStatus();
        StandInServer.idleUntil(() -> review.has("showMessageText"));
        assertTrue(((String) review.last("showMessageText")).contains("登录"));
    }
}
