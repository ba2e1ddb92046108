package com.velridex.client.ui.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.client.ytkorean.library_base.utils.AppUtils;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import java.util.ArrayList;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * The photo viewer: it opens at the given picture, the indicator follows the pages, and a web
 * picture is saved to the pictures folder, which the user is told.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialPicDetailActivityTest {
    private String imageUrl;

    @Before
    public void setUp() {
        StandInServer.start();
        imageUrl = System.getProperty("api.base.url") + "files/image.png";
    }

    private SocialPicDetailActivity open(int index) {
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            PhotoInfo info = new PhotoInfo();
            info.setPhotoPath(imageUrl);
            photos.add(info);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialPicDetailActivity.class);
        intent.putExtra("photo_list", photos);
        intent.putExtra("index", index);
        return Robolectric.buildActivity(SocialPicDetailActivity.class, intent).setup().visible().get();
    }

    @Test
    public void pagesFollowTheIndicatorAndAWebPictureIsSaved() throws Exception {
        SocialPicDetailActivity activity = open(1);
        assertEquals("2/2", activity.indicatorView.getText().toString());
        activity.viewPager.setCurrentItem(0);
        assertEquals("1/2", activity.indicatorView.getText().toString());

        View page = activity.viewPager.getChildAt(0);
        View save = page.findViewById(R.id.sava_photo);
        assertEquals(View.VISIBLE, save.getVisibility());

        // A phone with room left: 200 MB free on the data partition.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        File saved = new File(AppUtils.getPictureDri() + "data_circle_image.png");
        save.performClick();
        String told = "图片已保存至：" + saved.getPath();
        StandInServer.idleUntil(() -> told.equals(ShadowToast.getTextOfLatestToast()));
        try (InputStream served = new URL(imageUrl).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void aFullPhoneSavesNothing() {
        SocialPicDetailActivity activity = open(0);
        File saved = new File(AppUtils.getPictureDri() + "data_circle_image.png");
        activity.viewPager.getChildAt(0).findViewById(R.id.sava_photo).performClick();
        StandInServer.idleUntil(() -> "手机存储空间不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saved.exists());
    }
}
