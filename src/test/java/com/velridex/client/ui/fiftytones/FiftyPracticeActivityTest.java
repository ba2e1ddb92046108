package com.velridex.client.ui.fiftytones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyTonesBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordLinePracticeActivity;
import com.velridex.client.ui.fiftytones.fiftyPractice.NumShareActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A line test: one question answered right, the others timed out; the score is submitted and
 * the score card shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class FiftyPracticeActivityTest {

    @Before
    public void setUp() {
        FiftyLogin.asNewUser(StandInServer.start());
    }

    @Test
    public void aLineTestIsScoredSubmittedAndShownOnTheCard() {
        Intent intent = new Intent().putExtra("lineId", 4).putExtra("title", "きゃ").putExtra("type", 5);
        FiftyWordLinePracticeActivity activity = Robolectric.buildActivity(FiftyWordLinePracticeActivity.class, intent).setup().get();
        StandInServer.idleUntil(() -> activity.questionList != null);
        assertEquals(4, activity.questionList.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        // The first question shows きゃ and asks its reading; the right one is the first option.
        RecyclerView options = activity.mRecycle.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mChooseRecycle);
        assertEquals("kya", ((android.widget.TextView) options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_options)).getText().toString());
        options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_options_all).performClick();
        assertEquals(1, activity.rightCount);

        // The other three questions run out of time, each counting as wrong; then the score is sent.
        StandInServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return activity.isFinishing();
        });
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(NumShareActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(4, card.getIntExtra("allCount", 0));
        assertEquals(1, card.getIntExtra("rightCount", 0));
        assertEquals("拗音-きゃ行测试", card.getStringExtra("testName"));
        FiftyTonesBean.DataBean line = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.API_URL).create(FiftyService.class)
                .getHierarchyList().blockingFirst().getData().get(3);
        assertEquals(1, line.getCorrectNum());
        assertEquals(4, line.getTestCount());

        NumShareActivity share = Robolectric.buildActivity(NumShareActivity.class, card).setup().get();
        assertEquals("拗音-きゃ行测试", share.mFinishTitle.getText().toString());
        assertEquals("1/4", share.mFinishNum.getText().toString());
        assertEquals("可能答题姿势不太对~ 继续加油", share.mFinishDesc.getText().toString());
    }
}
