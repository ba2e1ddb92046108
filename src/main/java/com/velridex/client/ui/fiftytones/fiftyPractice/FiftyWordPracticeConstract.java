/*
 * Contract between the practice screens and their presenter. View lists the callbacks through
 * which question data, results, errors and messages reach a screen. Presenter lists the requests a
 * screen can make, from loading questions to submitting scores and recognizing handwriting.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.fifty.BaiDuAiResult;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.PracticeWriteBean;
import com.velridex.client.module.netBody.BaiDuAiImageBody;
import com.velridex.client.module.netBody.LinePracticeBody;
import com.velridex.client.module.netBody.OneWordPracticeBody;
import com.velridex.client.module.netBody.SaveReviewResultsBody;

import java.util.List;

public class FiftyWordPracticeConstract {

    public interface View extends IBaseView {

        void showPracticeData(FiftyWordPracticeBean data);

        void showTestResult(BaseData result);

        void showNetError(String errorMsg);

        void showErrorMsg(String msg);

        void showTipMsg(String msg);

        void onSubmitFinished(BaseData baseBean);

        /**
         * Carries the recognition results together with the write row that was checked, so the
         * screen can mark and judge that row.
         */
        void showWriteResult(List<BaiDuAiResult.DataBean> v,PracticeWriteBean writeBean);

        void onError(String msg);

        void onPresenterCallback();
    }

    /**
     * What the practice screens ask of FiftyWordPracticePresenter.
     */
    public interface Presenter {
        void loadOneWordPractice(OneWordPracticeBody body);

        void loadOneLineTest(int lineId);

        void fetchBaiduToken();

        void submitLinePractice(LinePracticeBody body);

        void submitMistakeResults(List<SaveReviewResultsBody> list);

        void finishVocabularyTest(int userCategoryId);

        /**
         * Takes the write row along with the image, matching the row parameter of showWriteResult.
         */
        void recognizeWriting(BaiDuAiImageBody body, PracticeWriteBean writeBean);
    }
}
