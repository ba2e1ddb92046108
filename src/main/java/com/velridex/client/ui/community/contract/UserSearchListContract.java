package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.PersonalHomePageBean;

import java.util.List;

public class UserSearchListContract {

    public interface View extends IBaseView {
        void showUsers(List<PersonalHomePageBean> data);
        void updateFollowCount(int position);
        void showUserSearchError(String msg);
        void showEmptyMessage(String msg);
    }

    public interface Presenter {
    }
}
