/*
 * Declares the View callbacks and Presenter requests for the break-through game screen. The View
 * methods are named to receive the results of the Presenter requests, and the failure callbacks
 * take a message string.
 */
package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.velridex.client.module.netBody.BaiDuAiImageBody;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.BaiDuAiResult;
import com.velridex.client.module.fifty.FiftyGameTestBean;
import com.velridex.client.module.fifty.FinishCorpsPkBean;
import com.velridex.client.module.fifty.UserIsPrizeBean;

import java.util.List;

/**
 * Screen callbacks for the break-through game.
 */
public class FiftyBreakThroughContract {
    public interface View extends IBaseView {
        void onImageRecognized(List<BaiDuAiResult.DataBean> dataBeans);

        void onGameTestSuccess(FiftyGameTestBean.DataBean data);

        void onGameTestFail(String msg);

        void onFinishCorpsPkSuccess(FinishCorpsPkBean.DataBean data);

        void onFinishCorpsPkFail(String msg);

        void onSubmitBreakThroughSuccess();

        void onSubmitBreakThroughFail(String msg);

        void onUserIsPrize(UserIsPrizeBean data);
    }


    /**
     * Of these requests, only the game test, the corps PK and the submission have both a success
     * and a failure callback on the View. The token request has no View callback.
     */
    public interface Presenter {
        void requestBaiDuAiToken();

        void requestGameTest(String type);

        void requestDefaultGameTest();

        void requestUserIsPrize();

        void requestRecognizeImage(BaiDuAiImageBody data);

        void requestFinishCorpsPk(String type);

        void requestSubmitBreakThrough(String type);
    }
}
