package com.velridex.client.ui.main;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.WxConfigBean;
import com.velridex.client.module.main.GetWindowBean;

/**
 * Groups the view and presenter contracts for the main screen. MainActivity implements View.
 */
public class MainConstract {

    public interface View extends IBaseView {

        /**
         * May receive null or an empty list, in which case the implementation shows nothing.
         */
        void showHomeAd(GetWindowBean getWindowBean);

        /**
         * 加载微信配置数据
         */
        void onWxConfigLoaded(WxConfigBean wxConfigBean);

        void onWxConfigFailed();


        /**
         * The MainActivity implementation only stores the savaH5ByUUID flag and ignores the data.
         */
        void markUuidSaved(BaseData baseData);
    }

    //通过Presenter来表示业务处理的逻辑层
    public interface Presenter {

    }
}
