package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.PersonalHomePageBean;

import java.util.List;

public class UserSearchListContract {

    public interface View extends IBaseView {
        void showUsers(List<PersonalHomePageBean> datas);
        void onUsersFailed(String msg);
        void onFollowSuccess(int position);
        void onFollowFailed(String msg);
    }


    public interface Presenter {


    }
}
