package com.velridex.client.ui.recommend.popular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.module.recommend.HomeBookBean;
import com.velridex.client.testing.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home feed's sections as its presenter loads them from the stand-in server (the feed screen
 * itself waits on other areas' screens): hot materials, the textbook card, the works grid.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendPopularPresenterTest {

    private final Map<String, Object> shown = new HashMap<>();
    private RecommendPopularPresenter presenter;

    @Before
    public void setUp() {
        StandInServer.start();
        RecommendPopularConstract.View view = (RecommendPopularConstract.View) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{RecommendPopularConstract.View.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                    shown.put(method.getName(), args == null ? Boolean.TRUE : args[0]);
                    return null;
                });
        presenter = new RecommendPopularPresenter(view);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loadsTheHotMaterialsTheBookCardAndTheWorksGrid() {
        presenter.loadDubs();
        presenter.loadBooks();
        presenter.loadVideos(1);
        StandInServer.idleUntil(() -> shown.containsKey("showDubs") && shown.containsKey("showBooks")
                && shown.containsKey("showVideos"));

        List<DubFailarmysBean.DataBean> dubs = (List<DubFailarmysBean.DataBean>) shown.get("showDubs");
        assertEquals(4, dubs.size());
        assertEquals("热血番名场面", dubs.get(0).getTitle());
        HomeBookBean book = (HomeBookBean) shown.get("showBooks");
        assertFalse(book.getBookList().isEmpty());
        assertFalse(presenter.buildVideoItems((com.velridex.client.module.recommend.PopularVideoBean) shown.get("showVideos")).isEmpty());
    }

    @Test
    public void anUnknownCollectionOnTheRefreshRowShowsTheServersMessage() {
        presenter.loadNextVideos(9999);
        StandInServer.idleUntil(() -> shown.containsKey("showNextVideoError"));
        assertTrue(String.valueOf(shown.get("showNextVideoError")).length() > 0);
        assertFalse(shown.containsKey("showNextVideos"));
    }
}
