/*
 * Declares the contract between the popular-recommendation screen and its presenter. The Presenter
 * interface is empty, and View lists the callbacks a presenter uses to deliver each section's data
 * or that section's error message.
 */
package com.velridex.client.ui.recommend.popular;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.course.MidBannerData;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.module.recommend.HomeBookBean;
import com.velridex.client.module.recommend.HomeCourseBean;
import com.velridex.client.module.recommend.HomeSongBean;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;
import com.velridex.client.module.scene.SceneBannerConfigBean;

import java.util.List;

public class RecommendPopularConstract {

    public interface Presenter {

    }

    /**
     * Songs, courses, dubs, books, videos and next videos each have a show method for data and a
     * show-error method that takes a message; the two banner callbacks have no error counterpart.
     */
    public interface View extends IBaseView {
        void showSongs(List<HomeSongBean> data);
        void showCourses(List<HomeCourseBean> data);
        void showCourseError(String msg);
        void showNextVideoError(String msg);
        void showDubError(String msg);
        void showBookError(String msg);

        void showBanner(MidBannerData midBannerData);
        void showBooks(HomeBookBean homeBooks);
        void showVideos(PopularVideoBean popularVideo);
        void showNextVideos(PopularVideoNextBean popularVideo);


        void showSceneBanner(SceneBannerConfigBean bannerConfigBean);
        void showDubs(List<DubFailarmysBean.DataBean> data);
        void showVideoError(String msg);
        void showSongError(String msg);
    }
}
