package com.velridex.client.ui.fiftytones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.netBody.SaveReviewResultsBody;
import com.velridex.client.module.netBody.SaveReviewResultsBody1;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordErrorPracticeActivity;
import com.velridex.client.ui.fiftytones.fiftyPractice.NumShareActivity;
import com.velridex.client.ui.fiftytones.fiftyReview.FiftyReviewActivity;
import com.velridex.client.ui.fiftytones.fiftyReview.FiftyReviewFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Smart review: the learned share of the kana and a review of the studied kana; the reset once
 * every kana is reviewed; the mistakes reviewed in the error practice.
 */
@RunWith(RobolectricTestRunner.class)
public class FiftyReviewActivityTest {
    private FiftyService service;

    @Before
    public void setUp() {
        FiftyLogin.asNewUser(StandInServer.start());
        service = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class);
    }

    @Test
    public void showsTheLearnedShareAndReviewsTheStudiedKana() {
        service.recordWordStudy(6).blockingFirst();
        service.recordWordStudy(7).blockingFirst();
        FiftyReviewActivity activity = Robolectric.buildActivity(FiftyReviewActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.fragments.size() == 2);
        FiftyReviewFragment review = (FiftyReviewFragment) activity.fragments.get(0);
        StandInServer.idleUntil(() -> review.tvLearnNum != null && "已学习(2%)".equals(review.tvLearnNum.getText().toString()));
        assertEquals("已复习(0%)", review.tvFinishNum.getText().toString());
        assertEquals("全部题型", activity.reviewTypes.get(0).getName());

        review.tvCommit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent practice = shadowOf(activity).getNextStartedActivity();
        assertEquals(FiftyWordErrorPracticeActivity.class.getName(), practice.getComponent().getClassName());
        FiftyWordPracticeBean questions = (FiftyWordPracticeBean) practice.getSerializableExtra("errorData");
        assertEquals(2, questions.getData().size());
        assertEquals(6, questions.getData().get(0).getWordId());
    }

    /** Every kana studied and answered in a review. */
    private static void reviewAll(FiftyService service) {
        List<SaveReviewResultsBody1> answers = new ArrayList<>();
        for (int id = 1; id <= 104; id++) {
            service.recordWordStudy(id).blockingFirst();
            answers.add(new SaveReviewResultsBody1(true, 1, id, 0));
        }
        service.saveReviewResult(answers).blockingFirst();
    }

    @Test
    public void onceEveryKanaIsReviewedTheRecordsAreResetOnConfirmation() {
        reviewAll(service);
        FiftyReviewActivity activity = Robolectric.buildActivity(FiftyReviewActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.fragments.size() == 2);
        FiftyReviewFragment review = (FiftyReviewFragment) activity.fragments.get(0);
        StandInServer.idleUntil(() -> review.tvCommit != null && "重置".equals(review.tvCommit.getText().toString()));
        assertEquals("已复习(100%)", review.tvFinishNum.getText().toString());
        assertEquals("已学习(100%)", review.tvLearnNum.getText().toString());

        review.tvCommit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("您已经复习完50音的所有题目，是否清除您的复习记录",
                ((TextView) confirm.getContentView().findViewById(R.id.dialog_tv)).getText().toString());
        confirm.getContentView().findViewById(R.id.dialog_right).performClick();
        StandInServer.idleUntil(() -> "已复习(0%)".equals(review.tvFinishNum.getText().toString()));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已学习(100%)", review.tvLearnNum.getText().toString());
        assertEquals(0, service.getReviewCount().blockingFirst().getData().getAppReviewCount());
    }

    @Test
    public void theMistakesAreReviewedInTheErrorPractice() {
        service.saveReviewResults(Collections.singletonList(new SaveReviewResultsBody(false, 1, 7, 1))).blockingFirst();
        FiftyReviewActivity activity = Robolectric.buildActivity(FiftyReviewActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.fragments.size() == 2);
        activity.tvChangeError.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FiftyReviewFragment mistakes = (FiftyReviewFragment) activity.fragments.get(1);
        StandInServer.idleUntil(() -> mistakes.tvFinishNum != null && "错题数1(100%)".equals(mistakes.tvFinishNum.getText().toString()));

        mistakes.tvCommit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("type", 0));
        FiftyWordErrorPracticeActivity practice = Robolectric.buildActivity(FiftyWordErrorPracticeActivity.class, intent).setup().get();
        assertEquals(1, practice.dataList.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        // The kana き shown; its reading chosen right, which is sent and ends the practice.
        assertEquals("き", practice.dataList.get(0).getWord());
        RecyclerView options = practice.mRecycle.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mChooseRecycle);
        int right = practice.dataList.get(0).getOptions().indexOf(
                practice.dataList.get(0).getOptions().stream().filter(o -> o.isCorrect()).findFirst().get());
        options.findViewHolderForAdapterPosition(right).itemView.findViewById(R.id.rl_options_all).performClick();
        Intent card = shadowOf(practice).getNextStartedActivity();
        assertEquals(NumShareActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("错题测验环节", card.getStringExtra("testName"));
        assertEquals(1, card.getIntExtra("rightCount", 0));
        StandInServer.idleUntil(() -> service.getUserMistakeInfo().blockingFirst().getData().getMistake() == 0);
        assertEquals(1, service.getUserMistakeInfo().blockingFirst().getData().getCorrect());

        // Behind the result page the answer time runs out: nothing is saved again, no second page opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull(shadowOf(practice).getNextStartedActivity());
    }
}
