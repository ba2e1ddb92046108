package com.velridex.client.ui.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velridex.client.module.song.SongDataBean;
import com.velridex.client.module.song.SongDetailDataBean;
import com.velridex.client.testing.RecordingView;
import com.velridex.client.testing.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import apiserver.ApiServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Songs through their presenters, ApiClient and the real SingSongService against the stand-in
 * server: the song home with its last practised section, search, a wish, and the login rule.
 */
@RunWith(RobolectricTestRunner.class)
public class SongPresenterTest {
    private static int next = 0;
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        String phone = "1370000" + String.format("%04d", ++next);
        post("api/message/sendSms", "{\"phone\":\"" + phone + "\"}");
        JsonObject answer = post("api/auth/loginPhone",
                "{\"phone\":\"" + phone + "\",\"code\":\"" + server.lastSmsCode(phone) + "\"}");
        BaseApplication.token = answer.getAsJsonObject("data").get("token").getAsString();
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    public void aPractisedSectionIsShownAsTheLastOneAndMarkedComplete() {
        RecordingView view = new RecordingView();
        SingSongPresenter presenter = new SingSongPresenter(view.as(SingSongConstract.View.class));
        presenter.loadSongs(1, 10);
        StandInServer.idleUntil(() -> view.has("onSongsLoaded"));
        SongDataBean first = view.last("onSongsLoaded");
        assertEquals(0, first.getLastIngSectionId());
        assertEquals(10, first.getSongPath().size());
        assertEquals("小星星", first.getSongPath().get(0).getName());

        presenter.addSectionRecord(102);
        StandInServer.idleUntil(() -> view.has("onSuccess"));
        view.calls.clear();
        view.args.clear();
        presenter.loadSongs(1, 10);
        StandInServer.idleUntil(() -> view.has("onSongsLoaded"));
        SongDataBean after = view.last("onSongsLoaded");
        assertEquals(102, after.getLastIngSectionId());
        assertEquals("上次进行到第2段", after.getLastIngText());
        List<SongDetailDataBean.KorSongSection> sections = after.getSongPath().get(0).getKorSongSections();
        assertFalse(sections.get(0).isComplete());
        assertTrue(sections.get(1).isComplete());
    }

    @Test
    public void aSearchFindsTheSongAndAWishIsAccepted() {
        RecordingView view = new RecordingView();
        SearchSongPresenter presenter = new SearchSongPresenter(view.as(SearchSongConstract.View.class));
        presenter.loadSongs("樱花");
        StandInServer.idleUntil(() -> view.has("showSongs"));
        List<SongDetailDataBean> found = view.last("showSongs");
        assertEquals(1, found.size());
        assertEquals("樱花樱花", found.get(0).getName());
        assertEquals(3, found.get(0).getKorSongSections().size());

        presenter.addSong("千本樱", "初音未来");
        StandInServer.idleUntil(() -> view.has("onAddSongSuccess"));
    }

    @Test
    public void practisingWithoutALoginFailsWithTheServersMessage() {
        BaseApplication.token = "";
        RecordingView view = new RecordingView();
        new SingSongPresenter(view.as(SingSongConstract.View.class)).addSectionRecord(101);
        StandInServer.idleUntil(() -> view.has("onError"));
        assertEquals("请先登录", view.last("onError"));
    }

    private JsonObject post(String path, String json) {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
