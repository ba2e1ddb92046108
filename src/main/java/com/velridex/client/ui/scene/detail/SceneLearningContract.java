/*
 * Declares the callbacks SceneLearningPresenter reports to: the section finish result, the upload
 * token and the audio save outcome, each paired with an error callback that takes the message
 * text; the Presenter interface is empty.
 */
package com.velridex.client.ui.scene.detail;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.dub.TokenResultBean;
import com.velridex.client.module.scene.SceneSectionFinishInfo;

public class SceneLearningContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {

        void showSectionFinish(SceneSectionFinishInfo bean);

        void showToken(TokenResultBean bean);

        void showTokenError(String errorInfo);

        void showFinishInfoError(String errorInfo);

        void showSaveAudioError(String errorInfo);

        void onAudioSaved();
    }
}
