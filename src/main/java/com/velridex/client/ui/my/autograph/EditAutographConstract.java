package com.velridex.client.ui.my.autograph;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract between EditAutographActivity and EditAutographPresenter.
 */
public class EditAutographConstract {
    public interface View extends IBaseView {
        void onAutographSaved(String personWords);
    }

    public interface Presenter {
    }
}
