package com.velridex.client.ui.dialogue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.book.NewBookActivity;
import com.velridex.client.ui.song.SingSongActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialogue home: scenes, the song pager and the textbook card, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogueIndexActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        BaseApplication.token = "";
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    public void theHomeShowsItsThreePartsAndTheCardsOpenSongsAndBooks() {
        DialogueIndexActivity activity = Robolectric.buildActivity(DialogueIndexActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.typeAdapter.getDataList().size() == 11);
        assertEquals(3, activity.songAdapter.getSongs().size());
        assertEquals("唱歌学日语", ((TextView) activity.findViewById(R.id.tv_song_type_name)).getText().toString());
        assertEquals("标准日本语 初级上", ((TextView) activity.findViewById(R.id.tv_book_name)).getText().toString());

        BaseApplication.token = "signed-in";
        activity.findViewById(R.id.rl_item_book).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewBookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rl_item_song).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SingSongActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutALoginTheSongCardAsksForOne() {
        DialogueIndexActivity activity = Robolectric.buildActivity(DialogueIndexActivity.class).setup().get();
        activity.findViewById(R.id.rl_item_song).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.velridex.client.ui.login.onekey.OneLoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
