/*
 * Defines the contract between the public-class screen and its presenter: the view callbacks that
 * receive the video list, a video detail, a booking result or an error message.
 */
package com.client.ytkorean.module_experience.ui.experience.pubclass;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.module_experience.module.PublicVideoDetailBean;
import com.client.ytkorean.module_experience.module.VideoListInfoBean;

public class PublicClassConstract {

    public interface View extends IBaseView {

        //请求错误
        void showError(String errorMsg);

        void showVideoDetail(PublicVideoDetailBean videoDetailBean);

        void onOrderSuccess(BaseDataT baseDataT);

        void showVideoList(VideoListInfoBean videoListInfoBean);
    }

    /**
     * Declares no methods.
     */
    public interface Presenter {

    }
}
