package com.velridex.client.ui.fiftytones.fiftyStudyList;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyTonesBean;

/**
 * Pairs an empty Presenter interface with the View callbacks that FiftyStudyListPresenter uses to
 * deliver the loaded list or a message.
 */
public class FiftyStudyListConstract {
    public interface Presenter {

    }

    public interface View extends IBaseView {
        void showStudyList(FiftyTonesBean fiftyTonesBean);
        void showMessage(String msg);
    }

}
