package com.velridex.client.ui.knowledgecircle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.knowledgecircle.detail.KnowledgeDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/**
 * The knowledge circle: an item opens its detail page with its comments, and a sent comment shows
 * first under the header.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeCircleActivityTest {

    @Before
    public void setUp() {
        ApiServer server = StandInServer.start();
        String phone = "13900000831";
        StandInServer.signIn(server, phone);
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    public void anItemOpensItsCommentsAndACommentIsSent() {
        KnowledgeCircleActivity circle = Robolectric.buildActivity(KnowledgeCircleActivity.class).setup().get();
        StandInServer.idleUntil(() -> circle.adapter.getData().size() == 2);
        circle.openItem(circle.adapter.getItem(0));
        Intent intent = shadowOf(circle).getNextStartedActivity();
        assertEquals(KnowledgeDetailActivity.class.getName(), intent.getComponent().getClassName());

        KnowledgeDetailActivity detail = Robolectric.buildActivity(KnowledgeDetailActivity.class, intent).setup().visible().get();
        assertEquals("日语N5词汇资料包", detail.tvTitle.getText().toString());
        StandInServer.idleUntil(() -> detail.commentAdapter.getDataList().size() == 3);

        detail.onItemClick(detail.rvCommentList.getRecyclerView().getChildAt(0).findViewById(R.id.tv_post_comment), 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_message)).setText("谢谢分享");
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        StandInServer.idleUntil(() -> detail.commentAdapter.getDataList().size() == 4);
        assertEquals("谢谢分享", detail.commentAdapter.getItem(1).getContent());
    }
}
