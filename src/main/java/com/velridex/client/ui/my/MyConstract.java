/*
 * Declares the callbacks through which a presenter for the user's page pushes results into its
 * view, covering counts, profile text, user detail, web token and logout. The Presenter interface
 * declares nothing.
 */
package com.velridex.client.ui.my;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.velridex.client.module.user.UserMessageCountBean;

public class MyConstract {
    public interface View extends IBaseView {
        void showLoading();

        void showMessageCount(UserMessageCountBean beans);

        void showNickName(String nickName);

        /**
         * Takes the same BaseDataT<Integer> type that MeService.getUserWorkCount returns, so the
         * view unwraps the count itself.
         */
        void showWorkCount(BaseDataT<Integer> wrap);

        void showUserDetail(UserDetailBean body);

        void showPersonWords(String personWords);


        void onWebTokenLoaded(InterWebToken body);


        void showLogout();

        /** The net-school token needs a phone bound to the account first. */
        void openBindPhone();
    }
    public interface Presenter {

    }
}
