/*
 * Declares empty View and Presenter interfaces, and the View only inherits the members of
 * IBaseView.
 */
package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class FiftyGameMainWriteContract {
    public interface View extends IBaseView
    {
        
    }

    public interface Presenter
    {
        
    }
}
