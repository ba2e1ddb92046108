package com.velridex.client.ui.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.scene.detail.SceneDownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

/** Songs: the list opens into sections, a section opens its download; the search and the VIP gate. */
@RunWith(RobolectricTestRunner.class)
public class SingSongActivityTest {
    private static int next = 0;
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        String phone = "1371000" + String.format("%04d", ++next);
        StandInServer.signIn(server, phone);
        Constants.User.vipStatus = 1;
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
        Constants.User.vipStatus = 0;
    }

    @Test
    public void aTappedSectionOfAnOpenedSongOpensItsDownload() {
        SingSongActivity activity = Robolectric.buildActivity(SingSongActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.adapter.getData().size() == 10);
        assertEquals("跟着旋律学日语", activity.songLeadLabel.getText().toString());

        layOut(activity.rv_song);
        View firstSong = activity.rv_song.getChildAt(1);
        firstSong.findViewById(R.id.ll_container).performClick();
        layOut(activity.rv_song);
        RecyclerView sections = activity.rv_song.getChildAt(1).findViewById(R.id.rv_sing_song_sub);
        assertEquals(View.VISIBLE, sections.getVisibility());
        layOut(sections);
        sections.getChildAt(1).findViewById(R.id.bt_song_sub).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(SceneDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(102L, download.getLongExtra("workId", 0));
        assertEquals("小星星 第2段", download.getStringExtra("chapterName"));
        // The tap sent the section's record; once the server holds it, the list shows it as the last one.
        StandInServer.idleUntil(() -> lastSectionOnServer() == 102);
        activity.loadSongs();
        StandInServer.idleUntil(() -> activity.songData.getLastIngSectionId() == 102);
    }

    @Test
    public void aSearchListsTheMatchingSongAndAWishIsSent() {
        SearchSongActivity activity = Robolectric.buildActivity(SearchSongActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("晴天");
        activity.findViewById(R.id.bt_search).performClick();
        StandInServer.idleUntil(() -> activity.songAdapter.getData().size() == 1);
        assertEquals("晴天娃娃", activity.songAdapter.getData().get(0).getName());
        assertEquals(View.VISIBLE, activity.rv_song.getVisibility());

        activity.findViewById(R.id.bt_add_song).performClick();
        AddWishSongDialog wish = activity.addSongDialog;
        ((EditText) wish.findViewById(R.id.et_song_name)).setText("千本樱");
        ((EditText) wish.findViewById(R.id.et_singer_name)).setText("初音未来");
        wish.findViewById(R.id.bt_go_add_song).performClick();
        StandInServer.idleUntil(() -> "Your wish was sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNonVipWithoutTrialsGetsTheLimitDialogInsteadOfTheSong() {
        Constants.User.vipStatus = 0;
        Constants.User.singTrialCount = 0;
        SingSongActivity activity = Robolectric.buildActivity(SingSongActivity.class).setup().get();
        activity.playSection(101, "小星星 第1段", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.vipLimitDialog, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private long lastSectionOnServer() {
        return StandInServer.get(server, "api/song/getAllList?page=1&size=10")
                .getAsJsonObject("data").get("lastIngSectionId").getAsLong();
    }
}
