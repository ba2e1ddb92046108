package com.velridex.client.ui.dub;

import com.velridex.client.testing.RecordingView;
import static org.junit.Assert.assertEquals;

import com.velridex.client.module.dub.DubFailarmyDetailListBean;
import com.velridex.client.module.dub.DubPlayTypesBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.dub.dubfailarmy.partslist.DubFailarmyDetailListConstract;
import com.velridex.client.ui.dub.dubfailarmy.partslist.DubFailarmyDetailListPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dubbing material as the presenters load it from the stand-in server: play types and a collection part's videos. */
@RunWith(RobolectricTestRunner.class)
public class DubMaterialsTest {
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() {
        StandInServer.start();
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
}
