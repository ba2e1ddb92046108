package com.velridex.client.ui.my.userrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.velridex.client.R;
import com.velridex.client.module.netBody.VideoWorkBody;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.dub.DubService;
import com.velridex.client.ui.my.MeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * My works: the user's work is listed; its share sheet copies the work's link, downloads it with
 * the watermark into the app's folder, and deletes it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRecordActivityTest {
    private int workId;

    @Before
    public void setUp() {
        ApiServer server = StandInServer.start();
        StandInServer.signIn(server, "13900000831");
        workId = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(DubService.class)
                .pushWork(new VideoWorkBody(12, "我的新配音", "/files/video.mp4", 101)).blockingFirst().getData().getId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shareSheet(UserRecordActivity activity, int id) {
        click(activity.rvRecord.getChildAt(0).findViewById(R.id.iv_share));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listsSharesDownloadsWithTheWatermarkAndDeletes() {
        UserRecordActivity activity = Robolectric.buildActivity(UserRecordActivity.class).setup().visible().get();
        // The first load is an auto refresh posted 100 ms after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandInServer.idleUntil(() -> activity.adapter.getDataList().size() == 1);
        assertEquals("我的新配音", ((TextView) activity.rvRecord.getChildAt(0)
                .findViewById(R.id.tv_content)).getText().toString());

        click(shareSheet(activity, R.id.rl_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(BaseHttpUrl.BaseURL.BASE_URL + "static/share/shareWorks.html?wid=" + workId,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(shareSheet(activity, R.id.rl_download));
        File marked = new File(Constants.getFilePath() + "video_" + workId + "_mark.mp4");
        StandInServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("视频已保存至："));
        assertTrue(marked.length() > 0);
        // The logo FFmpeg lays over the video is the app's asset.
        assertTrue(new File(Constants.getFilePath() + "img_logo_shuiyin.png").length() > 0);
        assertFalse(new File(Constants.getFilePath() + "video_" + workId + ".mp4").exists());

        click(shareSheet(activity, R.id.rl_del));
        Dialog confirm = ShadowDialog.getLatestDialog();
        shadowOf(list(confirm.getWindow().getDecorView())).performItemClick(0);
        StandInServer.idleUntil(() -> activity.adapter.getDataList().isEmpty());
        assertTrue(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class)
                .getUserWorks(20, 1).blockingFirst().getData().isEmpty());
    }
}
