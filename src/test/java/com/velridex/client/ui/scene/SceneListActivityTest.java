package com.velridex.client.ui.scene;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.google.gson.Gson;
import com.velridex.client.R;
import com.velridex.client.event.SceneActionEvent;
import com.velridex.client.module.scene.SceneActionInfoBean;
import com.velridex.client.module.scene.SceneInfoBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.scene.chapterlist.SceneChapterListActivity;
import com.velridex.client.ui.scene.detail.SceneDownloadActivity;
import com.velridex.client.ui.scene.detail.SceneLearningActivity;
import com.velridex.client.ui.scene.scenelist.SceneListActivity;
import com.velridex.client.utils.MyRecordUtil;
import com.velridex.client.utils.SceneMediaManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * Dialogue scenes: the scene list opens a scene's chapters, a word opens the download screen, and
 * that hands the word's pages to the learning screen. The role play shows its pictures, plays its
 * sounds and dialogue boxes, stops at the user's line until it is recorded, uploads the take,
 * then shows the finish dialog; "next" opens the next word, and the chapter list shows the study
 * record it keeps in Room.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneListActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        BaseApplication.userId = StandInServer.signIn(server, "13900000901").get("uid").getAsString();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The decoder's part: every sound lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
        BaseApplication.userId = "";
        Constants.SP.playSpeed = 1.0f;
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        AppDatabase.instance = null;
    }

    /** The row's content view, as the adapters hand it to their child-click listeners. */
    private static View content(android.content.Context context) {
        View view = new View(context);
        view.setId(R.id.ll_content);
        return view;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The user reads the page: the screen takes one page switch a second (by the clock). */
    private static void readPage() throws InterruptedException {
        Thread.sleep(1000);
        idle(1000);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aSceneIsPlayedThroughRecordedAndLeadsToTheNextWord() throws Exception {
        SceneListActivity scenes = Robolectric.buildActivity(SceneListActivity.class).setup().visible().get();
        StandInServer.idleUntil(() -> !scenes.sceneAdapter.getData().isEmpty());
        scenes.sceneAdapter.getOnItemChildClickListener().onItemChildClick(scenes.sceneAdapter, content(scenes), 0);
        Intent chapterIntent = shadowOf(scenes).getNextStartedActivity();
        assertEquals(SceneChapterListActivity.class.getName(), chapterIntent.getComponent().getClassName());

        SceneChapterListActivity chapters = Robolectric.buildActivity(SceneChapterListActivity.class, chapterIntent).setup().visible().get();
        StandInServer.idleUntil(() -> !chapters.adapter.getData().isEmpty());
        // A scene never studied offers no "Continue".
        assertEquals(View.GONE, chapters.adapter.getHeaderLayout().findViewById(R.id.layout_continue).getVisibility());
        // The scene's newest section shows all the same.
        assertTrue(chapters.adapter.getHeaderLayout().findViewById(R.id.tv_last_title).isShown());
        if (chapters.adapter.getData().stream().noneMatch(SceneInfoBean.DataBean.SectionsBean.WordsBean.class::isInstance)) {
            chapters.adapter.expand(chapters.adapter.getHeaderLayoutCount());
        }
        int word = 0;
        while (!(chapters.adapter.getData().get(word) instanceof SceneInfoBean.DataBean.SectionsBean.WordsBean)) {
            word++;
        }
        chapters.adapter.getOnItemChildClickListener().onItemChildClick(chapters.adapter, content(chapters), word);
        idle(500);
        Intent downloadIntent = shadowOf(chapters).getNextStartedActivity();
        assertEquals(SceneDownloadActivity.class.getName(), downloadIntent.getComponent().getClassName());

        SceneDownloadActivity download = Robolectric.buildActivity(SceneDownloadActivity.class, downloadIntent).setup().visible().get();
        StandInServer.idleUntil(() -> shadowOf(download).peekNextStartedActivity() != null);
        Intent learningIntent = shadowOf(download).getNextStartedActivity();
        assertEquals(SceneLearningActivity.class.getName(), learningIntent.getComponent().getClassName());
        assertNotNull(EventBus.getDefault().getStickyEvent(SceneActionEvent.class));

        // Page 1: the picture fades in, the background music loops, the clerk's line slides in.
        SceneLearningActivity learning = Robolectric.buildActivity(SceneLearningActivity.class, learningIntent).setup().visible().get();
        assertTrue(learning.sceneStarted);
        readPage();
        assertEquals(View.VISIBLE, learning.flContainer.findViewById(1).getVisibility());
        assertTrue(SceneMediaManager.getInstance().mBgCurrentPlayingPath.endsWith("audio.mp3"));
        View clerk = learning.flDialogNpc.findViewById(10111);
        assertEquals("店员", text(clerk, R.id.tv_dialog_title));
        assertEquals("早上好。", text(clerk, R.id.tv_dialog_cn));

        // Page 2: the user's line waits behind its hint until it is recorded.
        learning.ivChapterContinue.performClick();
        idle(1000);
        assertEquals("ありがとう、助かったよ。", text(learning.flDialogNpc.findViewById(10121), R.id.tv_fake));
        assertTrue(learning.hintShowing);
        assertEquals("不客气。", learning.tvHint.getText().toString());
        assertEquals("回答", learning.tvHintType.getText().toString());
        View mine = learning.flDialogZhujue.findViewById(10122);
        assertEquals(View.INVISIBLE, mine.getVisibility());

        learning.ivRecord.performClick();
        idle(100);
        assertTrue(learning.recording);
        // The microphone's part: the recorder's file gets the take.
        byte[] take = "the user's take".getBytes(StandardCharsets.UTF_8);
        Files.write(Paths.get(MyRecordUtil.filePath), take);
        learning.ivRecord.performClick();
        idle(100);
        assertFalse(learning.hintShowing);
        assertEquals("どういたしまして。", text(mine, R.id.tv_fake));
        assertEquals(View.VISIBLE, learning.ivRecordPlay.getVisibility());

        // The take goes up to the storage and is saved as the user's recording of the page.
        String key = learning.buildAudioFileName(MyRecordUtil.filePath);
        StandInServer.idleUntil(() -> {
            try {
                return StandInServer.get(server, "api/dialoguaPage/wordInfo?wordId=101").toString().contains("files/" + key);
            } catch (Exception e) {
                return false;
            }
        });
        try (InputStream stored = new URL(server.baseUrl() + "files/" + key).openStream()) {
            assertArrayEquals(take, stored.readAllBytes());
        }

        // Past the last page: the finish dialog, then on to the next word.
        readPage();
        learning.ivNext.performClick();
        StandInServer.idleUntil(() -> learning.sectionFinishDialog != null && learning.sectionFinishDialog.isShowing());
        View finish = learning.sectionFinishDialog.findViewById(R.id.tv_next_section).getRootView();
        assertEquals("礼貌用语", text(finish, R.id.tv_keyword1));
        assertEquals(View.VISIBLE, finish.findViewById(R.id.ll_wenhua).getVisibility());
        finish.findViewById(R.id.tv_next_section).performClick();
        assertTrue(learning.isFinishing());
        idle(500);
        Intent next = shadowOf(chapters).getNextStartedActivity();
        assertEquals(SceneDownloadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getLongExtra("workId", -1));

        // The chapter list keeps where the user got to, and a new one reads it back.
        StandInServer.idleUntil(() -> text(chapters.adapter.getHeaderLayout(), R.id.iv_last_title).endsWith("便利店 场景2"));
        SceneChapterListActivity again = Robolectric.buildActivity(SceneChapterListActivity.class, chapterIntent).setup().visible().get();
        View header = again.adapter.getHeaderLayout();
        StandInServer.idleUntil(() -> text(header, R.id.iv_last_title).equals("上次进行到 便利店 基础篇 便利店 场景2"));
        assertEquals(View.VISIBLE, header.findViewById(R.id.layout_continue).getVisibility());
        header.findViewById(R.id.layout_continue).performClick();
        idle(500);
        assertEquals(102, shadowOf(again).getNextStartedActivity().getLongExtra("workId", -1));
    }

    @Test
    public void aTakeThatCannotGoUpIsReported() throws Exception {
        SceneActionInfoBean word = new Gson().fromJson(StandInServer.get(server, "api/dialoguaPage/wordInfo?wordId=101"), SceneActionInfoBean.class);
        EventBus.getDefault().postSticky(new SceneActionEvent(word));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneLearningActivity.class).putExtra("workId", 101L);
        SceneLearningActivity learning = Robolectric.buildActivity(SceneLearningActivity.class, intent).setup().visible().get();
        readPage();
        learning.ivChapterContinue.performClick();
        idle(1000);
        learning.ivRecord.performClick();
        Files.write(Paths.get(MyRecordUtil.filePath), new byte[]{1, 2, 3});
        // Signed out meanwhile: the server gives no upload token.
        BaseApplication.token = "";
        learning.ivRecord.performClick();
        StandInServer.idleUntil(() -> "录音上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPageThatStopsTheMusicLeavesAPlayerItsLineCanLower() throws Exception {
        SceneActionInfoBean word = new Gson().fromJson(StandInServer.get(server, "api/dialoguaPage/wordInfo?wordId=101"), SceneActionInfoBean.class);
        // Page 2's sound stops the music (audio action 4) before the clerk's line is voiced.
        SceneActionInfoBean.DialoguePages.AudioConfigsBean stop = word.getData().getDialoguePages().get(1).getAudioConfigs().get(0);
        stop.setActionType(4);
        stop.setFileId(4);
        EventBus.getDefault().postSticky(new SceneActionEvent(word));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneLearningActivity.class).putExtra("workId", 101L);
        SceneLearningActivity learning = Robolectric.buildActivity(SceneLearningActivity.class, intent).setup().visible().get();
        readPage();
        learning.ivChapterContinue.performClick();
        idle(1000);
        // The line lowers the background player, which must not be a released one (on a device
        // its setVolume throws), and raises it again when it ends.
        SceneMediaManager media = SceneMediaManager.getInstance();
        assertNotEquals(ShadowMediaPlayer.State.END, shadowOf(media.mBgMediaPlayer).getState());
        assertEquals(0.1f, shadowOf(media.mBgMediaPlayer).getLeftVolume(), 0.001f);
        idle(1000);
        assertEquals(1.0f, shadowOf(media.mBgMediaPlayer).getLeftVolume(), 0.001f);
    }

    @Test
    public void speedMusicAndPageChooserTakeEffect() throws Exception {
        SceneActionInfoBean word = new Gson().fromJson(StandInServer.get(server, "api/dialoguaPage/wordInfo?wordId=101"), SceneActionInfoBean.class);
        EventBus.getDefault().postSticky(new SceneActionEvent(word));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneLearningActivity.class).putExtra("workId", 101L);
        SceneLearningActivity learning = Robolectric.buildActivity(SceneLearningActivity.class, intent).setup().visible().get();
        readPage();
        SceneMediaManager media = SceneMediaManager.getInstance();

        // Speed: the label steps on, the rate the role voices play at follows, and a short dialog says so.
        assertEquals("x 1.0", learning.tvSpeed.getText().toString());
        learning.tvSpeed.performClick();
        assertEquals("x 1.2", learning.tvSpeed.getText().toString());
        assertEquals(1.2f, Constants.SP.playSpeed, 0f);
        assertEquals("语速调整为1.2倍", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_speed).getRootView(), R.id.tv_speed));

        // Music: off stops the spin, on plays and spins again.
        assertTrue(media.getBGMstaus());
        learning.ivBgm.performClick();
        assertFalse(media.getBGMstaus());
        assertEquals(null, learning.ivBgm.getAnimation());
        learning.ivBgm.performClick();
        assertTrue(media.getBGMstaus());
        assertNotNull(learning.ivBgm.getAnimation());

        // Chooser: it lists the pages; picking the second one plays it.
        learning.tvChoose.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView pages = chooser.findViewById(R.id.rv_dub_role_select);
        idle(100);
        View second = pages.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("第2页", text(second, R.id.tv_position));
        second.findViewById(R.id.layout_item).performClick();
        idle(1000);
        assertFalse(chooser.isShowing());
        assertEquals("第2页", learning.tvChapterTitle.getText().toString());
        assertEquals("ありがとう、助かったよ。", text(learning.flDialogNpc.findViewById(10121), R.id.tv_fake));
        assertTrue(learning.hintShowing);
    }
}
