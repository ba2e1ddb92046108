/*
 * Fetches each section of the popular-recommendation screen through RxJava requests and passes
 * results or error messages to the view. It also builds and patches the flat item list the
 * screen's adapter shows for the video ranking. buildVideoItems builds that list from a first page
 * and records in typePositions where the video rows sit. appendVideoItems later swaps those rows
 * for a new page and shifts the ranges that follow. Both methods share popularData and
 * typePositions, so buildVideoItems must run before appendVideoItems.
 */
package com.velridex.client.ui.recommend.popular;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.velridex.client.module.course.MidBannerData;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.module.recommend.HomeBookBean;
import com.velridex.client.module.recommend.HomeCourseBean;
import com.velridex.client.module.recommend.HomeSongBean;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;
import com.velridex.client.module.scene.SceneBannerConfigBean;
import com.velridex.client.ui.recommend.RecommendApiFactory;
import com.velridex.client.ui.scene.SceneApiFactory;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDataSink;
import unnamed.ThrowableSwallowConsumer;
import unnamed.ThrowableMuteConsumer;

public class RecommendPopularPresenter extends BasePresenter<RecommendPopularConstract.View> implements RecommendPopularConstract.Presenter {
    /**
     * Inclusive index ranges of video rows within the adapter list. buildVideoItems clears and
     * refills it, and appendVideoItems keeps it in step with the list.
     */
    public List<TypePositionBean> typePositions;

    public RecommendPopularPresenter(RecommendPopularConstract.View view) {
        super(view);
        typePositions = new ArrayList<>();
    }

    public void loadVideos(int pageIndex) {
        // The subscription is registered through addDisposable. A msg of exactly "success" is
        // shown. Any other msg, including null because equals is called on the literal, goes to
        // showVideoError. A failed request reports its exception message.
        addDisposable(RecommendApiFactory.getPopularVideos(pageIndex).subscribe(popularVideo -> {
            if ("success".equals(popularVideo.getMsg())) {
                view.showVideos(popularVideo);
            } else {
                view.showVideoError(popularVideo.getMsg());
            }
        }, e -> {
            e.printStackTrace();
            view.showVideoError(e.getMessage());
        }));
    }

    public void loadNextVideos(int page) {
        // Uses the same split as loadVideos, but reports both kinds of failure through
        // showNextVideoError.
        addDisposable(RecommendApiFactory.getPopularVideoNext(page).subscribe(popularVideo -> {
            if ("success".equals(popularVideo.getMsg())) {
                view.showNextVideos(popularVideo);
            } else {
                view.showNextVideoError(popularVideo.getMsg());
            }
        }, e -> {
            e.printStackTrace();
            view.showNextVideoError(e.getMessage());
        }));
    }

    /**
     * Holds the data of the page last passed to buildVideoItems; appendVideoItems replaces its
     * video list when a range is refreshed.
     */
    public PopularVideoBean.DataBean popularData;

    public PopularVideoBean.DataBean getPopularData() {
        return popularData;
    }

    public void loadBooks() {
        // Unlike the video loaders, this passes only getData() to the view on success.
        addDisposable(RecommendApiFactory.getHomeBooks().subscribe(new Consumer<HomeBookBean>() {
            @Override
            public void accept(HomeBookBean homeBookBean) {
                if ("success".equals(homeBookBean.getMsg())) {
                    view.showBooks(homeBookBean.getData());
                } else {
                    view.showBookError(homeBookBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showBookError(throwable.getMessage());
            }
        }));
    }

    public void loadCourses() {
        addDisposable(RecommendApiFactory.getHomeCourses().subscribe(new Consumer<HomeCourseBean>() {
            @Override
            public void accept(HomeCourseBean homeCourseBean) {
                if ("success".equals(homeCourseBean.getMsg())) {
                    view.showCourses(homeCourseBean.getData());
                } else {
                    view.showCourseError(homeCourseBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showCourseError(throwable.getMessage());
            }
        }));
    }

    public void loadDubs() {
        addDisposable(RecommendApiFactory.getHotDubFailarmys().subscribe(new Consumer<DubFailarmysBean>() {
            @Override
            public void accept(DubFailarmysBean dubFailarmysBean) {
                if ("success".equals(dubFailarmysBean.getMsg())) {
                    view.showDubs(dubFailarmysBean.getData());
                } else {
                    view.showDubError(dubFailarmysBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showDubError(throwable.getMessage());
            }
        }));
    }

    public void loadSongs() {
        addDisposable(RecommendApiFactory.getHomeSongs().subscribe(new Consumer<HomeSongBean>() {
            @Override
            public void accept(HomeSongBean homeSongBean) {
                if ("success".equals(homeSongBean.getMsg())) {
                    view.showSongs(homeSongBean.getData());
                } else {
                    view.showSongError(homeSongBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showSongError(throwable.getMessage());
            }
        }));
    }

    public void loadSceneBanner() {
        // Only a "success" response reaches the view. Any other msg is dropped without a callback,
        // and request errors go to ThrowableMuteConsumer.
        addDisposable(SceneApiFactory.fetchBannerConfig().subscribe(new Consumer<SceneBannerConfigBean>() {
            @Override
            public void accept(SceneBannerConfigBean response) {
                if ("success".equals(response.getMsg())) {
                    view.showSceneBanner(response);
                }
            }
        }, ThrowableMuteConsumer.INSTANCE));
    }

    public void loadSceneBannerConfig(int positionId) {
        // Fetches the banner for positionId and drops non-success responses like loadSceneBanner;
        // its errors go to ThrowableSwallowConsumer.
        addDisposable(SceneApiFactory.fetchMidBanner(positionId).subscribe(new Consumer<MidBannerData>() {
            @Override
            public void accept(MidBannerData response) {
                if ("success".equals(response.getMsg())) {
                    view.showBanner(response);
                }
            }
        }, ThrowableSwallowConsumer.INSTANCE));
    }

    /**
     * 获取视频列表
     */
    public List<MultiItemEntity> buildVideoItems(PopularVideoBean popularVideo) {
        // getData() is dereferenced without a null check, so the response must carry data.
        popularData = popularVideo.getData();
        List<MultiItemEntity> data = new ArrayList<>();
        List<PopularVideoBean.DataBean.VideoUserWorksBean> videoUserWorks = popularData.getVideoUserWorks();
        // Ranges from an earlier build are discarded, because every index must refer to the list
        // built here.
        typePositions.clear();

        /************************************** 排行 ************************************/
        //顶部广告
        int onlyADItem = 1;
        // The ad row is added only when the home-small list has entries, and then onlyADItem drops
        // from 1 to 0. The title row's last argument, data.size() == 0, is therefore true only
        // when no ad row precedes it.
        if (popularData.getHomeSmall() != null && popularData.getHomeSmall().size() > 0) {
            data.add(new PopularVideoBean.DataBean.ADBean(popularData.getHomeSmall()));
            onlyADItem = 0;
        }
        //排行顶部
        data.add(new PopularVideoBean.TypeTitle("配音热榜", 0, onlyADItem, data.size() == 0));

        // With no videos the list ends at the title, and no range or refresh row is recorded.
        if (videoUserWorks != null && videoUserWorks.size() > 0) {
            //获取所有视频的索引，分区用
            int videoStart = data.size();
            // Even positions get location type 1 and odd positions get 2. Each row also records
            // parent index 0, its position in the page, and item type 1.
            for (int i = 0; i < videoUserWorks.size(); i++) {
                PopularVideoBean.DataBean.VideoUserWorksBean videoUserWorksBean = videoUserWorks.get(i);
                if (i % 2 == 0) {
                    videoUserWorksBean.setCustomLocationType(1);
                } else {
                    videoUserWorksBean.setCustomLocationType(2);
                }
                videoUserWorksBean.setCustomParentDataIndex(0);
                videoUserWorksBean.setCustomCurrentIndex(i);
                videoUserWorks.get(i).setItemType(1);
            }
            data.addAll(videoUserWorks);
            // Example: with an ad row, videoStart is 2, so four videos fill indices 2 to 5 and
            // videoEnd is 5; the refresh row then sits at index 6.
            int videoEnd = data.size() - 1;

            // appendVideoItems compares type id 0 with the refresh item's getRefreshId() to find
            // this range.
            typePositions.add(new TypePositionBean(videoStart, videoEnd, 0));
            //加入刷新
            data.add(new PopularVideoBean.TypeRefresh(0, 0));
        }

        return data;
    }

    /**
     * 刷新，加载下一页
     */
    public List<MultiItemEntity> appendVideoItems(List<MultiItemEntity> data, PopularVideoNextBean popularVideo, PopularVideoBean.TypeRefresh item) {
        List<PopularVideoBean.DataBean.VideoUserWorksBean> nextVideos = popularVideo.getData();
        // A page without data leaves the list untouched. A null or empty list is also returned as
        // is, and typePositions stays unchanged.
        if (nextVideos == null) {
            return data;
        }

        if (data != null && data.size() > 0) {
            int changeCount = 0;//跟之前相比较变化的条数
            // changeCount is 0 until the matching range is handled, so only ranges after it in
            // typePositions get shifted. This depends on typePositions listing ranges in list
            // order.
            for (TypePositionBean typeInfo : typePositions) {
                if (typeInfo.typeId == item.getRefreshId()) {//替换对应位置的数据
                    int previousType = -1;
                    // An empty range, where end is below start, skips the removal. previousType
                    // then stays -1, so the new items keep their own item types, and changeCount
                    // is not updated.
                    if (typeInfo.endIndex >= typeInfo.startIndex) {//有数据
                        //上次请求条数
                        int previousCount = typeInfo.endIndex - typeInfo.startIndex + 1;
                        // The row at startIndex is cast to a video row, so the recorded range must
                        // still point at video items.
                        PopularVideoBean.DataBean.VideoUserWorksBean previousData = (PopularVideoBean.DataBean.VideoUserWorksBean) data.get(typeInfo.startIndex);
                        previousType = previousData.getItemType();
                        //分区推荐视频，下拉只显示三个
                        if (previousType == 4 && nextVideos.size() > 3) {
                            nextVideos = nextVideos.subList(0, 3);
                        }

                        // Example: a range 2..5 (previousCount 4) refreshed with 6 items gives
                        // changeCount 2, so a later range 8..10 becomes 10..12.
                        changeCount = nextVideos.size() - previousCount;
                        previousData.getCustomParentDataIndex();
                        //更改popularData的数据
                        popularData.setVideoUserWorks(nextVideos);
                        data.subList(typeInfo.startIndex, typeInfo.endIndex + 1).clear();
                    }
                    int videoDownStart = typeInfo.startIndex;
                    // New items get location types alternating 1 and 2, the refresh item's index
                    // as parent index, and their page position. When a replaced row was read they
                    // also inherit its item type, and type-4 rows have their location type reset
                    // to 0.
                    for (int i = 0; i < nextVideos.size(); i++) {
                        if (i % 2 == 0) {
                            nextVideos.get(i).setCustomLocationType(1);
                        } else {
                            nextVideos.get(i).setCustomLocationType(2);
                        }
                        nextVideos.get(i).setCustomParentDataIndex(item.getRefreshIndex());
                        nextVideos.get(i).setCustomCurrentIndex(i);
                        if (previousType != -1) {
                            nextVideos.get(i).setItemType(previousType);
                        }
                        if (previousType == 4) {
                            nextVideos.get(i).setCustomLocationType(0);
                        }

                    }
                    //插入变化的数据
                    data.addAll(videoDownStart, nextVideos);

                    //更新位置信息
                    typeInfo.startIndex = videoDownStart;
                    // For the 2..5 example with 6 new items, the range becomes 2..7. An empty page
                    // leaves endIndex one below startIndex, so the next refresh of this range
                    // skips the removal.
                    typeInfo.endIndex = videoDownStart + nextVideos.size() - 1;
                    typeInfo.typeId = item.getRefreshId();

                } else {
                    typeInfo.startIndex += changeCount;
                    typeInfo.endIndex += changeCount;
                }
            }
        }
        return data;
    }

    public void loadVideoPage(int id, int itemType) {
        // The response goes to BaseDataSink.INSTANCE, and request errors are reported through
        // showNextVideoError.
        addDisposable(RecommendApiFactory.updateBanner(id, itemType).subscribe(
                BaseDataSink.INSTANCE,
                e -> view.showNextVideoError(e.getMessage())
        ));
    }

    /**
     * A non-static inner class, so each instance holds a reference to its presenter. startIndex
     * and endIndex are inclusive adapter-list positions, and typeId names the refresh item that
     * owns the range.
     */
    public class TypePositionBean {
        public int startIndex;
        public int endIndex;
        public int typeId;

        public TypePositionBean(int startIndex, int endIndex, int typeId) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.typeId = typeId;
        }
    }

}
