package com.velridex.client.ui.fiftytones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordErrorPracticeActivity;
import com.velridex.client.ui.fiftytones.fiftyReview.FiftyReviewActivity;
import com.velridex.client.ui.fiftytones.fiftyReview.FiftyReviewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Smart review: the learned share of the kana, and a review of the studied kana. */
@RunWith(RobolectricTestRunner.class)
public class FiftyReviewActivityTest {

    @Before
    public void setUp() {
        FiftyLogin.asNewUser(StandInServer.start());
        FiftyService service = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class);
        service.recordWordStudy(6).blockingFirst();
        service.recordWordStudy(7).blockingFirst();
    }

    @Test
    public void showsTheLearnedShareAndReviewsTheStudiedKana() {
        FiftyReviewActivity activity = Robolectric.buildActivity(FiftyReviewActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.fragments.size() == 2);
        FiftyReviewFragment review = (FiftyReviewFragment) activity.fragments.get(0);
        StandInServer.idleUntil(() -> review.tvLearnNum != null && "已学习(2%)".equals(review.tvLearnNum.getText().toString()));
        assertEquals("已复习(0%)", review.tvFinishNum.getText().toString());
        assertEquals("全部题型", activity.reviewTypes.get(0).getName());

        review.tvCommit.performClick();
        StandInServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent practice = shadowOf(activity).getNextStartedActivity();
        assertEquals(FiftyWordErrorPracticeActivity.class.getName(), practice.getComponent().getClassName());
        FiftyWordPracticeBean questions = (FiftyWordPracticeBean) practice.getSerializableExtra("errorData");
        assertEquals(2, questions.getData().size());
        assertEquals(6, questions.getData().get(0).getWordId());
    }
}
