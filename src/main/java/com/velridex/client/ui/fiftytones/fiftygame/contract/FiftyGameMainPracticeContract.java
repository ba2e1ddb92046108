/*
 * Declares the main practice screen's requests: image recognition, fetching the AI token, loading
 * and submitting a test by user test id, and saving review results. The View has callbacks for
 * their outcomes, except that fetching the token has no View callback and recognition has no
 * failure callback.
 */
package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.velridex.client.module.netBody.SaveReviewResultsBody;
import com.velridex.client.module.netBody.BaiDuAiImageBody;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.BaiDuAiResult;
import com.velridex.client.module.fifty.FinishVocabularyTestBaseBean;

import java.util.List;

/**
 * Callbacks for main practice.
 */
public class FiftyGameMainPracticeContract {
    public interface View extends IBaseView {
        void showRecognizeResult(List<BaiDuAiResult.DataBean> dataBeans);

        void showTestResult(List<FinishVocabularyTestBaseBean> list);

        void showTestResultError(String msg);

        void onSubmitTestSuccess();

        void onSubmitTestError(String msg);

        void onSaveReviewResultsSuccess();

        void onSaveReviewResultsError(String msg);
    }

    public interface Presenter {
        void recognizeImage(BaiDuAiImageBody body);

        void fetchAiToken();

        void loadTestResult(String userTestId, int type);

        void submitTest(String userTestId);

        /**
         * All review result bodies are passed as one list in a single call.
         */
        void saveReviewResults(List<SaveReviewResultsBody> body);
    }

}
