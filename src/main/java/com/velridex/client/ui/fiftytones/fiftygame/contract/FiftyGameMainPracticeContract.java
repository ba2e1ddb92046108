package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.BaiDuAiResult;
import com.velridex.client.module.fifty.FinishVocabularyTestBaseBean;

import java.util.List;

/**
 * Callbacks for main practice. Presenter declares no methods.
 */
public class FiftyGameMainPracticeContract {
    public interface View extends IBaseView {
        void showError(String errorMsg);

        void showMessage(String s);

        void showAiResults(List<BaiDuAiResult.DataBean> dataBeans);

        void hideLoading();

        /**
         * Separate from showError, so an empty result is reported on its own.
         */
        void showEmpty();

        void showWarning(String errorMessage);

        /**
         * Takes the full base beans, not their data parts.
         */
        void showVocabularyResults(List<FinishVocabularyTestBaseBean> finishVocabularyTestBaseBeens);
    }

    public interface Presenter {

    }

}
