/*
 * Declares three loads for the splash screen: resources, levels and magic king data. Each has a
 * View callback for its result and one for an error message. Resources arrive as a single data
 * bean, levels as a list, and magic king data as the whole bean rather than its data part.
 */
package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyGameResourceBean;
import com.velridex.client.module.fifty.FiftyLevelBean;
import com.velridex.client.module.fifty.FiftyMagicKingBean;

import java.util.List;

/**
 * Callbacks for the splash screen.
 */
public class FiftyGameSplashContract {
    public interface View extends IBaseView
    {
        void showResources(FiftyGameResourceBean.DataBean dataBean);

        void showResourcesError(String msg);

        void showMagicKing(FiftyMagicKingBean fiftyMagicKingBean);

        void showMagicKingError(String msg);

        void showLevels(List<FiftyLevelBean.DataBean> dataBeanList);

        void showLevelsError(String msg);
    }

    public interface Presenter
    {
        void loadResources();

        void loadLevels();

        void loadMagicKing();
    }
}
