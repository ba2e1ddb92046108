package com.velridex.client.ui.fiftytones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyTonesBean;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.PracticeMatchBean;
import com.velridex.client.module.fifty.PracticeWriteBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordLinePracticeActivity;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordSinglePracticeActivity;
import com.velridex.client.ui.fiftytones.fiftyPractice.MatchItemAdapter;
import com.velridex.client.ui.fiftytones.fiftyPractice.NumShareActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A line test: one question answered right, two timed out, the match played; the score is
 * submitted and the score card shows it. A single kana's practice: choose, listen and write, with
 * their sounds and timers.
 */
@RunWith(RobolectricTestRunner.class)
public class FiftyPracticeActivityTest {

    @Before
    public void setUp() {
        FiftyLogin.asNewUser(StandInServer.start());
    }

    @Test
    public void aLineTestIsScoredSubmittedAndShownOnTheCard() {
        FiftySounds.listen();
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

        // The next two questions run out of time, each counting as wrong.
        StandInServer.idleUntil(() -> {
            idleFor(1000);
            return activity.itemList.size() > 1 && activity.itemList.get(1) instanceof PracticeMatchBean;
        });
        idleFor(1100);

        // The match: a wrong pair buzzes and sounds wrong; then each kana with its katakana.
        RecyclerView cards = activity.mRecycle.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mMatchView);
        assertEquals(6, cards.getAdapter().getItemCount());
        card(cards, "きゃ").performClick();
        card(cards, "キュ").performClick();
        assertTrue(FiftySounds.lastWas(R.raw.error));
        assertEquals(300, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // (once the wrong pair has stopped shaking)
        idleFor(1000);
        for (String[] pair : new String[][]{{"きゃ", "キャ"}, {"きゅ", "キュ"}, {"きょ", "キョ"}}) {
            card(cards, pair[0]).performClick();
            card(cards, pair[1]).performClick();
        }
        assertEquals(2, activity.rightCount);
        StandInServer.idleUntil(() -> {
            idleFor(1000);
            return activity.isFinishing();
        });
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(NumShareActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(4, card.getIntExtra("allCount", 0));
        assertEquals(2, card.getIntExtra("rightCount", 0));
        assertEquals("拗音-きゃ行测试", card.getStringExtra("testName"));
        FiftyTonesBean.DataBean line = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.API_URL).create(FiftyService.class)
                .getHierarchyList().blockingFirst().getData().get(16);
        assertEquals(2, line.getCorrectNum());
        assertEquals(4, line.getTestCount());

        NumShareActivity share = Robolectric.buildActivity(NumShareActivity.class, card).setup().get();
        assertEquals("拗音-きゃ行测试", share.mFinishTitle.getText().toString());
        assertEquals("2/4", share.mFinishNum.getText().toString());
        assertEquals("原地踏步还是跑遍世界，选择权在你手里", share.mFinishDesc.getText().toString());
    }

    /** A question that runs out of time leaves one countdown: the next one gets its whole 15 s. */
    @Test
    public void aTimedOutQuestionLeavesTheNextItsWholeTime() {
        FiftySounds.listen();
        Intent intent = new Intent().putExtra("lineId", 4).putExtra("title", "きゃ").putExtra("type", 5);
        FiftyWordLinePracticeActivity activity = Robolectric.buildActivity(FiftyWordLinePracticeActivity.class, intent).setup().get();
        StandInServer.idleUntil(() -> activity.questionList != null);
        for (int i = 0; i < 200 && activity.currentIndex < 2; i++) {
            idleFor(100);
        }
        assertEquals(2, activity.currentIndex);
        idleFor(10000);
        assertEquals(2, activity.currentIndex);
    }

    /** A match card tapped twice is let go, so a card of another pair may be picked next. */
    @Test
    public void aCardLetGoLeavesTheNextPickFree() {
        MatchItemAdapter board = new MatchItemAdapter(new ArrayList<>());
        FiftyWordPracticeBean.DataBean.EliminateBean kya = matchCard(0), kyu = matchCard(1);
        assertEquals(0, board.onItemSelected(kya));
        assertEquals(2, board.onItemSelected(kya));
        assertEquals(0, board.onItemSelected(kyu));
    }

    private static FiftyWordPracticeBean.DataBean.EliminateBean matchCard(int pair) {
        FiftyWordPracticeBean.DataBean.EliminateBean card = new FiftyWordPracticeBean.DataBean.EliminateBean();
        card.setRighttype(pair);
        card.setRightCount(2);
        return card;
    }

    /** The match card showing text (the grid laid out whole first; matched cards are hidden). */
    private static View card(RecyclerView cards, String text) {
        cards.measure(View.MeasureSpec.makeMeasureSpec(cards.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, cards.getWidth(), 2000);
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            TextView card = cards.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mContent);
            if (card.getVisibility() == View.VISIBLE && text.equals(card.getText().toString())) {
                return card;
            }
        }
        throw new AssertionError("no card " + text);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The option row showing text in the options list at the adapter position of the screen's list. */
    private static View option(RecyclerView list, int row, String text) {
        RecyclerView options = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.mChooseRecycle);
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            View item = options.findViewHolderForAdapterPosition(i).itemView;
            if (text.equals(((TextView) item.findViewById(R.id.tv_options)).getText().toString())) {
                return item.findViewById(R.id.rl_options_all);
            }
        }
        throw new AssertionError("no option " + text);
    }

    @Test
    public void aKanasPracticeAsksToChooseListenAndWrite() {
        FiftySounds.listen();
        Intent intent = new Intent().putExtra("wordId", 6).putExtra("lineId", 2).putExtra("wordIndex", 0)
                .putExtra("title", "か").putExtra("type", 1);
        FiftyWordSinglePracticeActivity activity = Robolectric.buildActivity(FiftyWordSinglePracticeActivity.class, intent).setup().get();
        StandInServer.idleUntil(() -> activity.dataList != null);
        assertEquals(3, activity.dataList.size());
        idleFor(1100);
        // The question's countdown and the test's clock run.
        assertTrue(activity.timeProgress.getProgress() > 0);
        assertEquals(1, activity.testTime);

        // Reading: the right one, with the right sound.
        option(activity.mRecycle, 1, "ka").performClick();
        assertEquals(1, activity.rightCount);
        assertTrue(FiftySounds.lastWas(R.raw.question_right));
        idleFor(1100);

        // Listening: a wrong kana, with the wrong sound.
        FiftyWordPracticeBean.DataBean listen = activity.dataList.get(1);
        assertNotNull(listen.getVoiceUrl());
        String wrong = listen.getOptions().stream().filter(o -> !o.isCorrect()).findFirst().get().getOption();
        option(activity.mRecycle, 1, wrong).performClick();
        assertEquals(1, activity.rightCount);
        assertTrue(FiftySounds.lastWas(R.raw.question_error));
        idleFor(1100);

        // Writing: a stroke on the pad, sent to the recognition stand-in, marked and moved on.
        View row = activity.mRecycle.findViewHolderForAdapterPosition(1).itemView;
        View pad = row.findViewById(R.id.sign_write);
        TextView submit = row.findViewById(R.id.mWriteSubmit);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 60, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 160, 200, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 160, 200, 0));
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        PracticeWriteBean write = (PracticeWriteBean) activity.practiceAdapter.getItem(1);
        StandInServer.idleUntil(() -> write.getIsSubmit() == 1);
        assertEquals("下一题", submit.getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.mWriteState).getVisibility());
        assertTrue(FiftySounds.lastWas(write.isRight() ? R.raw.question_right : R.raw.question_error));

        // Past the last question the kana's test is done on the server and the screen closes.
        submit.performClick();
        StandInServer.idleUntil(activity::isFinishing);
        assertTrue(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                .getWordDetail(2).blockingFirst().getData().get(0).isTest());
    }
}
