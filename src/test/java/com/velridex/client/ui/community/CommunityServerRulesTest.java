package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.velridex.client.testing.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The rules the community screens rest on, as the stand-in server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class CommunityServerRulesTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    private static int likes(JsonObject answer) {
        return answer.getAsJsonObject("data").get("likeNum").getAsInt();
    }

    @Test
    public void aSecondLikeTakesTheFirstBack() {
        CommunityTestLogin.as(server, "13800000004");
        int before = likes(StandInServer.get(server, "api/dynamic/detail?id=3"));

        StandInServer.get(server, "api/dynamic/like?id=3");
        assertEquals(before + 1, likes(StandInServer.get(server, "api/dynamic/detail?id=3")));
        StandInServer.get(server, "api/dynamic/like?id=3");
        assertEquals(before, likes(StandInServer.get(server, "api/dynamic/detail?id=3")));
    }

    @Test
    public void onlyTheWriterOrThePostsOwnerDeletesAComment() {
        // Comment 1 on post 1 (owner u1001) was written by u1003.
        CommunityTestLogin.as(server, "13800000002");
        assertEquals("只能删除自己的评论", StandInServer.get(server, "api/dynamic/comment/del?id=1").get("msg").getAsString());
    }

    @Test
    public void onlyTheWriterDeletesAPost() {
        CommunityTestLogin.as(server, "13800000004");
        assertEquals("只能删除自己的动态", StandInServer.get(server, "api/dynamic/del?id=1").get("msg").getAsString());
    }

    @Test
    public void nobodyFollowsThemselves() {
        String uid = CommunityTestLogin.as(server, "13800000002");
        assertEquals("不能关注自己", StandInServer.get(server, "api/userhome/focus?uid=" + uid).get("msg").getAsString());
    }

}
