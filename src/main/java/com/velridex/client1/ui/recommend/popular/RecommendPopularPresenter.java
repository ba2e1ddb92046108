/*
 * Loads the popular recommendation page and flattens it into a multi-type item list for an
 * adapter. Each load method subscribes to an API observable and registers the subscription with
 * addDisposable. A reply whose message is "success" goes to the view; anything else goes to an
 * error callback. buildItems lays out an optional ad row, an optional book row, a title, the video
 * works and a refresh row, and records each works block's index range in typePositions.
 * refreshItems later swaps one block in place and shifts the ranges after it. dataBean, homeBook
 * and typePositions are shared between these methods.
 */
package com.velridex.client1.ui.recommend.popular;

import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.module.recommend.HomeBookBean;
import com.velridex.client.module.recommend.HomeCourseBean;
import com.velridex.client.module.recommend.HomeSongBean;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;
import com.velridex.client.ui.recommend.RecommendApiFactory;
import com.velridex.client.ui.recommend.popular.RecommendPopularConstract;
import com.velridex.client.ui.scene.SceneApiFactory;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RecommendPopularPresenter extends BasePresenter<RecommendPopularConstract.View> implements RecommendPopularConstract.Presenter {

    /**
     * Page data kept by buildItems and reused by attachBooks and refreshItems.
     */
    public PopularVideoBean.DataBean dataBean;
    /**
     * Set by attachBooks; buildItems shows it only when its book list is non-empty.
     */
    public HomeBookBean homeBook;
    public String logTag = "RecommendPopularPresenter";

    public RecommendPopularPresenter(RecommendPopularConstract.View view) {
        super(view);
    }

    @Override
    public void loadPopularVideos(int pageNum) {
        addDisposable(RecommendApiFactory.getPopularVideos(pageNum)
                .subscribe(bean -> {
                    // Any other message, including null, is passed as text to showVideoError.
                    if ("success".equals(bean.getMsg())) {
                        view.showVideos(bean);
                    } else {
                        view.showVideoError(bean.getMsg());
                    }
                }, throwable -> {
                    // Stream errors are printed and their message, which may be null, is
                    // forwarded.
                    throwable.printStackTrace();
                    view.showVideoError(throwable.getMessage());
                }));
    }

    @Override
    public void loadUserWorks(int pageNum) {
        addDisposable(RecommendApiFactory.getPopularVideoNext(pageNum)
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.showNextVideos(bean);
                    } else {
                        view.showNextVideoError(bean.getMsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    view.showNextVideoError(throwable.getMessage());
                }));
    }

    /**
     * Null until buildItems has run, and null again if the last page carried no data.
     */
    public PopularVideoBean.DataBean getData() {
        return dataBean;
    }

    @Override
    public void loadBooks() {
        addDisposable(RecommendApiFactory.getHomeBooks().subscribe(new Consumer<HomeBookBean>() {
            @Override
            public void accept(HomeBookBean homeBookBean) throws Exception {
                if ("success".equals(homeBookBean.getMsg())) {
                    view.showBooks(homeBookBean.getData());
                } else {
                    view.showBookError(homeBookBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Unlike the video loaders, book, course, dub and song errors are not printed.
                view.showBookError(throwable.getMessage());
            }
        }));
    }

    @Override
    public void loadCourses() {
        addDisposable(RecommendApiFactory.getHomeCourses().subscribe(new Consumer<HomeCourseBean>() {
            @Override
            public void accept(HomeCourseBean homeCourseBean) throws Exception {
                if ("success".equals(homeCourseBean.getMsg())) {
                    view.showCourses(homeCourseBean.getData());
                } else {
                    view.showCourseError(homeCourseBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showCourseError(throwable.getMessage());
            }
        }));
    }

    @Override
    public void loadDubs() {
        addDisposable(RecommendApiFactory.getHotDubFailarmys().subscribe(new Consumer<DubFailarmysBean>() {
            @Override
            public void accept(DubFailarmysBean dubFailarmysBean) throws Exception {
                if ("success".equals(dubFailarmysBean.getMsg())) {
                    view.showDubs(dubFailarmysBean.getData());
                } else {
                    view.showDubError(dubFailarmysBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showDubError(throwable.getMessage());
            }
        }));
    }

    @Override
    public void loadSongs() {
        addDisposable(RecommendApiFactory.getHomeSongs().subscribe(new Consumer<HomeSongBean>() {
            @Override
            public void accept(HomeSongBean homeSongBean) throws Exception {
                if ("success".equals(homeSongBean.getMsg())) {
                    view.showSongs(homeSongBean.getData());
                } else {
                    view.showSongError(homeSongBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showSongError(throwable.getMessage());
            }
        }));
    }

    @Override
    public void loadSceneBanners() {
        // Banner loads are silent on failure: a non-success message and a stream error both
        // produce no view callback.
        addDisposable(SceneApiFactory.fetchBannerConfig().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showSceneBanner(bean);
            }
        }, throwable -> {
        }));
    }

    @Override
    public void loadSceneById(int sceneId) {
        addDisposable(SceneApiFactory.fetchMidBanner(sceneId).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showBanner(data);
            }
        }, throwable -> {
        }));
    }

    public List<MultiItemEntity> buildItems(PopularVideoBean bean) {
        // Assigned before the null check, so a page without data replaces the stored page and
        // yields an empty list.
        dataBean = bean.getData();
        List<MultiItemEntity> entities = new ArrayList<>();

        if (dataBean != null) {
            List<PopularVideoBean.DataBean.VideoUserWorksBean> videoUserWorks = dataBean.getVideoUserWorks();

            // Cleared only when data is present; with null data the previous ranges stay.
            typePositions.clear();
            if (dataBean.getHomeSmall() != null && dataBean.getHomeSmall().size() > 0) {
                entities.add(new PopularVideoBean.DataBean.ADBean(dataBean.getHomeSmall()));
            }
            if (homeBook != null) {
                if (ArrayListUtil.isNotEmpty(homeBook.getBookList())) {
                    entities.add(homeBook);
                }
            }
            // isDivide is true when exactly one row precedes the title, which makes the title's
            // third argument 0 rather than 1. The fourth argument is true when nothing precedes
            // it. For example, ad plus books gives size 2, so the title gets 1 and false.
            boolean isDivide = entities.size() == 1;
            entities.add(new PopularVideoBean.TypeTitle("配音热榜", 0, isDivide ? 0 : 1, entities.size() == 0));
            if (videoUserWorks != null && videoUserWorks.size() > 0) {
                // The first work sits right after the title. For example, with only an ad row the
                // title is at 1 and the works start at 2.
                int startIndex = entities.size();
                for (int i = 0; i < videoUserWorks.size(); i++) {
                    PopularVideoBean.DataBean.VideoUserWorksBean worksBean = videoUserWorks.get(i);
                    // Even indexes get location type 2 and odd ones 1. refreshItems uses the
                    // opposite mapping.
                    if (i % 2 == 0) {
                        worksBean.setCustomLocationType(2);
                    } else {
                        worksBean.setCustomLocationType(1);
                    }
                    worksBean.setCustomParentDataIndex(0);
                    worksBean.setCustomCurrentIndex(i);
                    // Every work starts as item type 1. refreshItems later copies a block's first
                    // item type onto its replacements.
                    videoUserWorks.get(i).setItemType(1);
                }
                entities.addAll(videoUserWorks);
                // The range is inclusive: a start of 2 with 6 works gives an end of 7. The refresh
                // row follows at 8 and is registered under refresh id 0, matching TypeRefresh(0,
                // 0).
                int end = entities.size() - 1;
                typePositions.add(new TypePositionBean(startIndex, end, 0));
                entities.add(new PopularVideoBean.TypeRefresh(0, 0));
            }
        }
        return entities;
    }

    @Override
    public List<MultiItemEntity> attachBooks(HomeBookBean bean) {
        // Rebuilds the whole list from the stored page plus the new books. A non-empty book list
        // pushes the works block down one row, and typePositions is recomputed.
        homeBook = bean;
        return buildItems(new PopularVideoBean(dataBean));
    }

    @Override
    public List<MultiItemEntity> refreshItems(List<MultiItemEntity> entities, PopularVideoNextBean bean, PopularVideoBean.TypeRefresh refresh) {
        // Null data leaves the list untouched.
        List<PopularVideoBean.DataBean.VideoUserWorksBean> dataBeans = bean.getData();
        if (dataBeans == null)
            return entities;

        Log.i(logTag, "refreshMuliteItemType: ");
        // Ranges are stored in list order, so ranges before the matching one keep a diffSize of 0.
        // Ranges after it move by the size change.
        if (entities != null && entities.size() > 0) {
            int diffSize = 0;
            for (TypePositionBean tpb : typePositions) {
                if (tpb.refreshId == refresh.getRefreshId()) {
                    int itemType = -1;
                    // The cast needs the range to start on a works item. An empty range (end below
                    // start) skips the removal.
                    if (tpb.endIndex >= tpb.startIndex) {
                        int length = tpb.endIndex - tpb.startIndex + 1;
                        PopularVideoBean.DataBean.VideoUserWorksBean firstBean = (PopularVideoBean.DataBean.VideoUserWorksBean) entities.get(tpb.startIndex);
                        itemType = firstBean.getItemType();
                        // 类型为4时只取前3条新数据
                        if (itemType == 4 && dataBeans.size() > 3) {
                            dataBeans = dataBeans.subList(0, 3);
                        }
                        // For example, an old range 2..7 holds 6 items; 4 new items give -2, so
                        // later ranges move back 2.
                        diffSize = dataBeans.size() - length;
                        firstBean.getCustomParentDataIndex();
                        // The stored page now points at the new works, so a later attachBooks
                        // rebuild shows them.
                        dataBean.setVideoUserWorks(dataBeans);
                        // Removes the old block from the caller's list in place, so entities must
                        // be mutable; the same list is returned.
                        entities.subList(tpb.startIndex, tpb.endIndex + 1).clear();
                    }

                    int startIndex = tpb.startIndex;
                    for (int i = 0; i < dataBeans.size(); i++) {
                        if (i % 2 == 0) {
                            dataBeans.get(i).setCustomLocationType(1);
                        } else {
                            dataBeans.get(i).setCustomLocationType(2);
                        }
                        // Parent index comes from the refresh row, while the current index
                        // restarts at 0.
                        dataBeans.get(i).setCustomParentDataIndex(refresh.getRefreshIndex());
                        dataBeans.get(i).setCustomCurrentIndex(i);
                        // itemType stays -1 only when the range was empty; new items then keep
                        // their own type.
                        if (itemType != -1) {
                            dataBeans.get(i).setItemType(itemType);
                        }
                        // 类型为4时不区分左右位置
                        if (itemType == 4) {
                            dataBeans.get(i).setCustomLocationType(0);
                        }
                    }

                    // Inserts at the old start and resizes the range. For example, a start of 2
                    // with 4 items gives an end of 5.
                    entities.addAll(startIndex, dataBeans);
                    tpb.startIndex = startIndex;
                    tpb.endIndex = startIndex + dataBeans.size() - 1;
                    tpb.refreshId = refresh.getRefreshId();
                    // Skips the shift below so that the replaced range is not moved by its own
                    // size change.
                    continue;
                }
                tpb.startIndex += diffSize;
                tpb.endIndex += diffSize;
            }
        }
        return entities;
    }

    /**
     * One entry per works block, holding inclusive adapter indexes and the refresh id that links
     * it to its refresh row.
     */
    public List<TypePositionBean> typePositions = new ArrayList<>();

    /**
     * Non-static inner class; refreshItems updates its fields in place.
     */
    public class TypePositionBean {
        public int startIndex;
        public int endIndex;
        public int refreshId;

        public TypePositionBean(int startIndex, int endIndex, int refreshId) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.refreshId = refreshId;
        }
    }

    @Override
    public void loadVideoPage(int id, int index) {
        // The result is ignored; only errors surface, and they go through the next-video error
        // callback.
        addDisposable(RecommendApiFactory.updateBanner(id, index).subscribe(result -> {
                },
                throwable -> view.showNextVideoError(throwable.getMessage())));
    }
}
