/*
 * Declares the contract between the kana study screen and its presenter: the view either shows a
 * loaded word detail or shows an error message.
 */
package com.velridex.client.ui.fiftytones.fiftyWordStudy;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyWordDetailBean;

public class FiftyWordStudyConstract {
    public interface View extends IBaseView {

        void showWordDetail(FiftyWordDetailBean fiftyWordDetailBean);

        void showError(String message);
    }

    public interface Presenter {
    }
}
