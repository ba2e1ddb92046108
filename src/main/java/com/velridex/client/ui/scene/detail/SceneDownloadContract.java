/*
 * Declares the callbacks SceneDownloadPresenter uses to report the file list and the action info,
 * each paired with an error callback; the Presenter interface is empty.
 */
package com.velridex.client.ui.scene.detail;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.scene.SceneActionInfoBean;
import com.velridex.client.module.scene.SceneFileBean;

public class SceneDownloadContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {

        void showFileListError(String errorInfo);

        void showSceneActionInfo(SceneActionInfoBean bean);

        void showFileList(SceneFileBean fileBean);

        void showActionInfoError(String errorInfo);
    }
}
