package com.client.ytkorean.user_welfare.ui.welfare.load;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract of the welfare loading screen, which only counts up and makes no requests.
 */
public class LoadingConstract {

    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
