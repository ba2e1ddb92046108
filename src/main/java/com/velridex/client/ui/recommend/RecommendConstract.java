/*
 * Contract for the recommend screen: the view receives the user's message count, and the presenter
 * side declares nothing.
 */
package com.velridex.client.ui.recommend;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.user.UserMessageCountBean;

public class RecommendConstract {
    public interface Presenter {

    }

    public interface View extends IBaseView {
        void showMessageCount(UserMessageCountBean bean);
    }
}
