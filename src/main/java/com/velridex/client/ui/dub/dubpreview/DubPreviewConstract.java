/*
 * Declares the contract between the dub preview screen and its presenter: the View callbacks
 * receive loaded video details, a posted comment or a page of user works, or error text for each
 * of those requests.
 */
package com.velridex.client.ui.dub.dubpreview;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.module.dub.VideoUserWork;

public class DubPreviewConstract {
    public interface View extends IBaseView {
        void showDetailError(String msg);

        void showCommitError(String msg);

        void showVideoInfo(VideoInfoDetail.DataBean dataBean);

        void showComment(DubCommentBean.DataBean data);

        void showUserWork(VideoUserWork videoUserWork);

        void showWorksError(String message);
    }

    public interface Presenter {

    }
}
