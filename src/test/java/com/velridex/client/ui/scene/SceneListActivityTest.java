package com.velridex.client.ui.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.client.ytkorean.foreignlogin.api.ForeignLoginService;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.velridex.client.R;
import com.velridex.client.event.SceneActionEvent;
import com.velridex.client.module.scene.SceneInfoBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.scene.chapterlist.SceneChapterListActivity;
import com.velridex.client.ui.scene.detail.SceneDownloadActivity;
import com.velridex.client.ui.scene.detail.SceneLearningActivity;
import com.velridex.client.ui.scene.scenelist.SceneListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import apiserver.ApiServer;

/**
 * Dialogue scenes: the scene list opens a scene's chapters, a word opens the download screen, and
 * that hands the word's actions to the learning screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneListActivityTest {

    @Before
    public void setUp() {
        ApiServer server = StandInServer.start();
        ForeignLoginService login = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class);
        String phone = "13900000901";
        login.sendSmsCode(new GetVerifyCodeBody(phone, "86")).blockingFirst();
        BaseApplication.token = login.loginByPhone(new LoginByPhoneBody(server.lastSmsCode(phone), phone, 86))
                .blockingFirst().getData().getToken();
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    /** The row's content view, as the adapters hand it to their child-click listeners. */
    private static View content(android.content.Context context) {
        View view = new View(context);
        view.setId(R.id.ll_content);
        return view;
    }

    @Test
    public void aSceneOpensItsChaptersAndAWordGoesToLearning() {
        SceneListActivity scenes = Robolectric.buildActivity(SceneListActivity.class).setup().visible().get();
        StandInServer.idleUntil(() -> !scenes.sceneAdapter.getData().isEmpty());
        scenes.sceneAdapter.getOnItemChildClickListener().onItemChildClick(scenes.sceneAdapter, content(scenes), 0);
        Intent chapterIntent = shadowOf(scenes).getNextStartedActivity();
        assertEquals(SceneChapterListActivity.class.getName(), chapterIntent.getComponent().getClassName());

        SceneChapterListActivity chapters = Robolectric.buildActivity(SceneChapterListActivity.class, chapterIntent).setup().visible().get();
        StandInServer.idleUntil(() -> !chapters.adapter.getData().isEmpty());
        if (chapters.adapter.getData().stream().noneMatch(SceneInfoBean.DataBean.SectionsBean.WordsBean.class::isInstance)) {
            chapters.adapter.expand(chapters.adapter.getHeaderLayoutCount());
        }
        int word = 0;
        while (!(chapters.adapter.getData().get(word) instanceof SceneInfoBean.DataBean.SectionsBean.WordsBean)) {
            word++;
        }
        chapters.adapter.getOnItemChildClickListener().onItemChildClick(chapters.adapter, content(chapters), word);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent downloadIntent = shadowOf(chapters).getNextStartedActivity();
        assertEquals(SceneDownloadActivity.class.getName(), downloadIntent.getComponent().getClassName());

        SceneDownloadActivity download = Robolectric.buildActivity(SceneDownloadActivity.class, downloadIntent).setup().visible().get();
        StandInServer.idleUntil(() -> shadowOf(download).peekNextStartedActivity() != null);
        Intent learningIntent = shadowOf(download).getNextStartedActivity();
        assertEquals(SceneLearningActivity.class.getName(), learningIntent.getComponent().getClassName());
        assertNotNull(EventBus.getDefault().getStickyEvent(SceneActionEvent.class));

        SceneLearningActivity learning = Robolectric.buildActivity(SceneLearningActivity.class, learningIntent).setup().visible().get();
        assertTrue(learning.sceneStarted);
    }
}
