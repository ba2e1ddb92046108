/*
 * Groups the screen's MVP contract. View lists the callbacks the presenter can deliver to the
 * review screen, and it extends IBaseView. Presenter declares no methods.
 */
package com.velridex.client.ui.fiftytones.fiftyReview;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.ReviewTypeBean;
import com.velridex.client.module.fifty.UserPracticeBean;

public class FiftyReviewConstract {

    public interface View extends IBaseView {

        void showMessage(String message);

        void showWordPractice(FiftyWordPracticeBean practiceBean);

        void showReviewTypes(ReviewTypeBean reviewTypeBean);

        /**
         * FiftyReviewActivity builds its two-page pager from this data.
         */
        void setupReviewPager(UserPracticeBean data);

        void showPracticeResult(UserPracticeBean data);

        void showMessageText(String message);

        void showBaseData(BaseData baseData);

        void showDataText(String message);

        void onError(String message);

        void showErrorText(String message);
    }

    public interface Presenter {

    }
}
