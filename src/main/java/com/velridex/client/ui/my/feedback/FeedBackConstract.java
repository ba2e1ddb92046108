package com.velridex.client.ui.my.feedback;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract between FeedBackActivity and FeedBackPresenter.
 */
public class FeedBackConstract {
    public interface View extends IBaseView {
        void onFeedbackSent();
    }

    public interface Presenter {
    }
}
