/*
 * Declares the callbacks PersonalHomepagePresenter uses to report homepage detail loading and
 * follow results, one success and one error method each. The Presenter interface declares nothing.
 */
package com.velridex.client.ui.my.userinfo;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.PersonalHomePageBean;

public class PersonalHomepageContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        void onDetailLoaded(PersonalHomePageBean data);

        void onFollowSuccess();

        void showDetailError(String msg);

        void showFollowError(String msg);
    }
}
