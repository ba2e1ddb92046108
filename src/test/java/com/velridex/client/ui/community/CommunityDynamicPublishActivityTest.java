package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.CommunityDynamicPublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import apiserver.ApiServer;

/** Publish a post: a text post is sent and listed, a picture keeps its size; nothing to publish is refused. */
@RunWith(RobolectricTestRunner.class)
public class CommunityDynamicPublishActivityTest {
    private ApiServer server;
    private String uid;

    @Before
    public void setUp() {
        server = StandInServer.start();
        uid = CommunityTestLogin.as(server, "13800000003");
    }

    @After
    public void tearDown() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishesATextPostAndCloses() {
        CommunityDynamicPublishActivity activity = Robolectric.buildActivity(CommunityDynamicPublishActivity.class).setup().get();
        String text = "今日は漢字を十個覚えた" + System.nanoTime() % 1000;
        activity.et.setText(text);

        activity.bt_publish.performClick();

        StandInServer.idleUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.community_publish_toast_5), ShadowToast.getTextOfLatestToast());
        JsonArray mine = StandInServer.get(server, "api/dynamic/user?uid=" + uid + "&page=1&size=20").getAsJsonArray("data");
        assertEquals(text, mine.get(0).getAsJsonObject().get("textContent").getAsString());
    }

    @Test
    public void publishesAPictureWithItsSize() throws Exception {
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.gif");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "gif", gif);
        ImageItem picked = new ImageItem();
        picked.path = gif.getAbsolutePath();
        CommunityDynamicPublishActivity activity = Robolectric.buildActivity(CommunityDynamicPublishActivity.class).setup().get();
        activity.onActivityResult(100, 1, new Intent().putExtra("extra_result_items", new ArrayList<>(List.of(picked))));

        activity.bt_publish.performClick();

        StandInServer.idleUntil(activity::isFinishing);
        JsonObject pic = StandInServer.get(server, "api/dynamic/user?uid=" + uid + "&page=1&size=20").getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonArray("img").get(0).getAsJsonObject();
        assertEquals(300, pic.get("width").getAsInt());
        assertEquals(200, pic.get("height").getAsInt());
    }

    @Test
    public void nothingToPublishIsRefused() {
        CommunityDynamicPublishActivity activity = Robolectric.buildActivity(CommunityDynamicPublishActivity.class).setup().get();

        activity.bt_publish.performClick();

        assertEquals(activity.getString(R.string.community_publish_toast_1), ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
