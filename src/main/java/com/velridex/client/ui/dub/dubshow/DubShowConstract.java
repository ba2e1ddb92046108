/*
 * Declares the dub show screen's view, which takes loaded subtitles, and an empty presenter role.
 */
package com.velridex.client.ui.dub.dubshow;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.dub.DubSubtitleBean;

public class DubShowConstract {

    public interface View extends IBaseView {
        void showSubtitles(DubSubtitleBean subtitleBean);

    }

    public interface Presenter {

    }
}
