package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class CommunityUserContract {

    public interface View extends IBaseView {

    }


    public interface Presenter {


    }
}
