/*
 * Contract for the chapter list: the view receives either a loaded book or an error message, and
 * Presenter declares no methods.
 */
package com.velridex.client.ui.scene.chapterlist;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.scene.SceneInfoBean;

public class SceneChapterListConstract {

    public interface View extends IBaseView {

        void showSceneInfo(SceneInfoBean sceneInfoBean);

        void showError(String msg);
    }

    public interface Presenter {
    }
}
