package com.velridex.client.ui.dub;

import com.velridex.client.testing.RecordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velridex.client.module.dub.DubFailarmyDetailListBean;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.module.dub.DubPlayTypesBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.dub.dubfailarmy.partslist.DubFailarmyDetailListConstract;
import com.velridex.client.ui.dub.dubfailarmy.partslist.DubFailarmyDetailListPresenter;
import com.velridex.client.ui.dub.dubplaytyps.typelist.DubPlayTypesListConstract;
import com.velridex.client.ui.dub.dubplaytyps.typelist.DubPlayTypesListPresenter;
import com.velridex.client.module.dub.DubUserWorkListBean;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.module.dub.VideoUserWork;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.ui.dub.dubpreview.DubPreviewConstract;
import com.velridex.client.ui.dub.dubpreview.DubPreviewPresenter;
import com.velridex.client.ui.dub.dubuserwork.userworklist.DubUserWorkSubConstract;
import com.velridex.client.ui.dub.dubuserwork.userworklist.DubUserWorkSubPresenter;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.google.gson.JsonObject;


import java.util.List;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dubbing material as the presenters load it from the stand-in server: play types, a collection part's videos, and where a comment lands. */
@RunWith(RobolectricTestRunner.class)
public class DubMaterialsTest {
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    public void dubHomeLoadsPlayTypesWithTheirContentTypes() {
        new DubPresenter(view.as(DubConstract.View.class)).loadPlayTypes();
        StandInServer.idleUntil(() -> view.has("showPlayTypes"));
        DubPlayTypesBean.DataBean type = view.<DubPlayTypesBean>last("showPlayTypes").getData().get(0);
        assertEquals("动漫", type.getText());
        assertEquals("热血", type.getVideoContentTypes().get(0).getContentTypeName());
    }

    @Test
    public void collectionPartListsItsVideos() {
        new DubFailarmyDetailListPresenter(view.as(DubFailarmyDetailListConstract.View.class)).loadDetailList(11, 1, 1, 12);
        StandInServer.idleUntil(() -> view.has("showList"));
        DubFailarmyDetailListBean.DataBean video = view.<DubFailarmyDetailListBean>last("showList").getData().get(0);
        assertEquals("名场面 第1话", video.getTitle());
        assertEquals("美咲", video.getVideoRoles().get(1).getRoleName());
        assertEquals("N4", video.getVideoLabels().get(1).getName());
    }

    @Test
    public void materialDetailThenItsWorks() {
        DubPreviewPresenter presenter = new DubPreviewPresenter(view.as(DubPreviewConstract.View.class));
        presenter.loadVideoInfo(101);
        StandInServer.idleUntil(() -> view.has("showVideoInfo"));
        VideoInfoDetail.DataBean info = view.last("showVideoInfo");
        assertEquals(101, info.getId());
        assertFalse(info.getVideoRoles().isEmpty());

        presenter.loadUserWorks(1, 10, 101);
        StandInServer.idleUntil(() -> view.has("showUserWork"));
        VideoUserWork works = view.last("showUserWork");
        assertTrue(works.getTotal() > 0);
        for (PopularVideoBean.DataBean.VideoUserWorksBean work : works.getData()) {
            assertEquals(101, work.getVideoId());
        }
    }

    @Test
    public void aCommentLandsOnTheMaterialOrTheWorkItsIdNames() {
        ApiServer server = StandInServer.start();
        DubLogin.asNewUser(server);
        // The preview sends comment?fid=<its material's id>&type=1, the works feed the same with a work's id.
        JsonObject onMaterial = comment(server, 101);
        assertEquals(101, onMaterial.get("videoId").getAsInt());
        assertEquals(0, onMaterial.get("workId").getAsInt());
        JsonObject onWork = comment(server, 1);
        assertEquals(1, onWork.get("workId").getAsInt());
        assertEquals(101, onWork.get("videoId").getAsInt());
    }

    private static JsonObject comment(ApiServer server, int fid) {
        return StandInServer.get(server, "api/videoComment/comment?type=1&content=nice&fid=" + fid).getAsJsonObject("data");
    }

    @Test
    public void anUnknownMaterialShowsTheServersMessage() {
        new DubPreviewPresenter(view.as(DubPreviewConstract.View.class)).loadVideoInfo(9999);
        StandInServer.idleUntil(() -> view.has("showDetailError"));
        assertFalse(view.has("showVideoInfo"));
    }

    @Test
    public void worksByTagAreThoseOfTheChosenContentType() {
        // Each tag (content type) the screen offers; contentTypeId, page, size, meaning: page 1 of at most 3 works
        for (int type : new int[]{11, 12, 21, 22}) {
            view.calls.clear();
            view.args.clear();
            new DubUserWorkSubPresenter(view.as(DubUserWorkSubConstract.View.class)).loadWorkList(type, 1, 3, 0);
            StandInServer.idleUntil(() -> view.has("onWorkListLoaded"));
            DubUserWorkListBean bean = view.last("onWorkListLoaded");
            assertFalse(bean.getData().isEmpty());
            assertTrue(bean.getData().size() <= 3);
            for (PopularVideoBean.DataBean.VideoUserWorksBean work : bean.getData()) {
                assertEquals(type, work.getContentType().getId());
            }
        }
    }

    @Test
    public void eachPartOfEveryCollectionTheDubHomeListsHasMaterial() {
        new DubPlayTypesListPresenter(view.as(DubPlayTypesListConstract.View.class)).requestList(11, 1, 20);
        StandInServer.idleUntil(() -> view.has("showList"));
        List<DubFailarmysBean.DataBean> collections = view.<DubFailarmysBean>last("showList").getData();
        assertEquals(14, collections.size());
        DubFailarmyDetailListPresenter parts = new DubFailarmyDetailListPresenter(view.as(DubFailarmyDetailListConstract.View.class));
        for (DubFailarmysBean.DataBean collection : collections) {
            for (DubFailarmysBean.DataBean.VideoPartsBean part : collection.getVideoParts()) {
                view.calls.clear();
                view.args.clear();
                parts.loadDetailList(part.getId(), 1, 1, 12);
                StandInServer.idleUntil(() -> view.has("showList"));
                assertFalse(collection.getTitle(), view.<DubFailarmyDetailListBean>last("showList").getData().isEmpty());
            }
        }
    }
}
