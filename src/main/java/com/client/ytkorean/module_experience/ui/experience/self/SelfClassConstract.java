/*
 * Defines the callbacks the self-class presenter uses to deliver the video list, ads and messages
 * to the activity.
 */
package com.client.ytkorean.module_experience.ui.experience.self;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.module_experience.module.FrequencyVideoBean;
import com.client.ytkorean.module_experience.module.VideoListData;

public class SelfClassConstract {
    /**
     * Implemented by SelfClassActivity: it receives list pages, ad bundles and toast messages.
     */
    public interface View extends IBaseView {
        void renderVideoList(VideoListData data);
        void showMessage(String msg);
        void showAd(FrequencyVideoBean frequencyVideoBean);
    }

    public interface Presenter {
    }
}
