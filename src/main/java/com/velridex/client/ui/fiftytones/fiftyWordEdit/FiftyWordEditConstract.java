/*
 * Declares an empty view and presenter contract for the kana editing screen.
 */
package com.velridex.client.ui.fiftytones.fiftyWordEdit;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class FiftyWordEditConstract {
    public interface View extends IBaseView {


    }

    public interface Presenter {
    }
}
