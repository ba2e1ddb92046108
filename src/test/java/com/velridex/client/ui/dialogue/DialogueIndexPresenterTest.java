package com.velridex.client.ui.dialogue;

import static org.junit.Assert.assertEquals;

import com.velridex.client.module.dialogue.DialogueBean;
import com.velridex.client.testing.RecordingView;
import com.velridex.client.testing.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dialogue home's data: scenes, the top three songs and the textbook card, in one answer. */
@RunWith(RobolectricTestRunner.class)
public class DialogueIndexPresenterTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void oneAnswerHoldsTheScenesTheTopSongsAndTheBook() {
        RecordingView view = new RecordingView();
        new DialogueIndexPresenter(view.as(DialogueIndexConstract.View.class)).loadData();
        StandInServer.idleUntil(() -> view.has("showDialogue"));
        DialogueBean home = view.last("showDialogue");
        assertEquals("漫学日语", home.getDialogueData().getTitle());
        assertEquals(11, home.getDialogueData().getDialogues().size());
        assertEquals(3, home.getSongData().getSongPath().size());
        assertEquals("小星星", home.getSongData().getSongPath().get(0).getName());
        assertEquals(3, home.getBookData().getBookNum());
    }
}
