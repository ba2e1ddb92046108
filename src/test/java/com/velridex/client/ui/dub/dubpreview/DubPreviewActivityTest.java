package com.velridex.client.ui.dub.dubpreview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.dub.DubLogin;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The material preview: its details and works load, and a comment is sent; a deep link without an id fails softly. */
@RunWith(RobolectricTestRunner.class)
public class DubPreviewActivityTest {

    @Before
    public void setUp() {
        DubLogin.asNewUser(StandInServer.start());
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        BaseApplication.token = "";
    }

    @Test
    public void detailsAndWorksLoadAndACommentIsSent() {
        Intent intent = new Intent(BaseApplication.getContext(), DubPreviewActivity.class).putExtra("videoId", 101);
        DubPreviewActivity activity = Robolectric.buildActivity(DubPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        StandInServer.idleUntil(() -> activity.rackAdapter.getData().size() > 0);
        assertEquals("名场面 第1话", activity.videoDetail.getTitle());
        TextView count = activity.rackAdapter.getHeaderLayout().findViewById(R.id.tv_dub_rack_people_num);
        assertEquals(count.getText().toString(), activity.rackAdapter.getData().size() + "人");

        activity.tvDubPreviewComment.performClick();
        ((EditText) activity.commentDialog.findViewById(R.id.et_content)).setText("好有趣");
        activity.commentDialog.findViewById(R.id.tv_send).performClick();
        StandInServer.idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDeepLinkWithoutAnIdShowsTheServersMessage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("velridex://dub/preview"));
        intent.setClass(BaseApplication.getContext(), DubPreviewActivity.class);
        DubPreviewActivity activity = Robolectric.buildActivity(DubPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        StandInServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, activity.videoId);
    }
}
