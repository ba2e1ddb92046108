package com.velridex.client.ui.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * The photo viewer: it opens at the given picture, the indicator follows the pages, and a web
 * picture offers its save button.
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
    public void pagesFollowTheIndicatorAndAWebPictureCanBeSaved() {
        SocialPicDetailActivity activity = open(1);
        assertEquals("2/2", activity.indicatorView.getText().toString());
        activity.viewPager.setCurrentItem(0);
        assertEquals("1/2", activity.indicatorView.getText().toString());

        View page = activity.viewPager.getChildAt(0);
        View save = page.findViewById(R.id.sava_photo);
        assertEquals(View.VISIBLE, save.getVisibility());
    }
}
