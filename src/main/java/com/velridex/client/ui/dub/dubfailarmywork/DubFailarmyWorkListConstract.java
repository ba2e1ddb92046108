/*
 * Pairs the screen's View callbacks with an empty Presenter interface. For each request, the
 * presenter calls either one success callback or one error callback, and the error callback
 * carries the server msg or the exception message.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.module.dub.DubLikeWorkBean;
import com.velridex.client.module.dub.DubUserWorkListBean;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;

public class DubFailarmyWorkListConstract {
    public interface View extends IBaseView {

        void showUserWorkList(DubUserWorkListBean dubUserWorkListBean);

        void showUserWorkListError(String msg);

        void showRecommendError(String msg);

        /**
         * Also receives a single work loaded by id, wrapped in BaseDataT.
         */
        void showRecommendRefresh(BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean> msg);

        void showUserWorkError(String msg);

        void showRecommendNext(PopularVideoNextBean msg);

        void showVideoInfo(VideoInfoDetail.DataBean videoInfo);

        void showVideoInfoError(String msg);

        void showDubComments(DubCommentBean dubCommentBean);

        void showDubCommentError(String msg);

        void showCommitSuccess(DubCommentBean.DataBean commentBean);

        void showCommitError(String msg);

        void showLikeResult(DubLikeWorkBean dubLikeWorkBean);

        void showLikeError(String msg);


    }

    /**
     * Declares no methods, so the presenter's operations are reached through its concrete class.
     */
    public interface Presenter {

    }
}
