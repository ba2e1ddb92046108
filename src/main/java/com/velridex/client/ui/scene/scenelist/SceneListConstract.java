/*
 * Defines the scene-list contract: Presenter is empty, and View adds the success and error
 * callbacks SceneListPresenter reports through.
 */
package com.velridex.client.ui.scene.scenelist;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.scene.SceneListInfoBean;

public class SceneListConstract {
    public interface Presenter {

    }

    public interface View extends IBaseView {
        void showSceneInfo(SceneListInfoBean infoBean);

        void showError(String msg);
    }
}
