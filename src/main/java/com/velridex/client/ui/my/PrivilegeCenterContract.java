/*
 * Declares the callbacks PrivilegeCenterActivity implements so its presenter can report a
 * code-redemption failure message or a successful activation result.
 */
package com.velridex.client.ui.my;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.my.VipCodeResult;

public class PrivilegeCenterContract {

    public interface Presenter {

    }

    public interface View extends IBaseView {

        /**
         * 显示结果消息
         */
        void showResultMessage(String message);

        /**
         * 显示会员激活成功
         */
        void showVipActivated(VipCodeResult result);
    }
}
