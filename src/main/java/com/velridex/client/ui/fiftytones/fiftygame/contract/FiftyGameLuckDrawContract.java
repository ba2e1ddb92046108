/*
 * Declares requests for a luck draw and for prize information. On the View, each is matched by a
 * success callback carrying its data bean or list and a failure callback carrying a message.
 */
package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.LuckDrawBean;
import com.velridex.client.module.fifty.PrizeInfoBean;

import java.util.List;

/**
 * Callbacks for the luck draw screen.
 */
public class FiftyGameLuckDrawContract {
    public interface View extends IBaseView {
        void onPrizeInfoSuccess(List<PrizeInfoBean.DataBean> dataBeanList);

        void onPrizeInfoFail(String msg);

        void onLuckDrawSuccess(LuckDrawBean.DataBean dataBean);

        void onLuckDrawFail(String msg);
    }


    public interface Presenter {
        void requestLuckDraw();

        void requestPrizeInfo();
    }
}
