package com.velridex.client.ui.song;

import static org.junit.Assert.assertEquals;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.velridex.client.testing.RecordingView;
import com.velridex.client.testing.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login rule of songs, through the presenter and the real SingSongService. */
@RunWith(RobolectricTestRunner.class)
public class SongPresenterTest {

    @Before
    public void setUp() {
        StandInServer.start();
        BaseApplication.token = "";
    }

    @Test
    public void practisingWithoutALoginFailsWithTheServersMessage() {
        RecordingView view = new RecordingView();
        new SingSongPresenter(view.as(SingSongConstract.View.class)).addSectionRecord(101);
        StandInServer.idleUntil(() -> view.has("onError"));
        assertEquals("请先登录", view.last("onError"));
    }
}
