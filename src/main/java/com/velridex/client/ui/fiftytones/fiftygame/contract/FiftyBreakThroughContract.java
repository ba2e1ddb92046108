package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.BaiDuAiResult;
import com.velridex.client.module.fifty.FiftyGameTestBean;
import com.velridex.client.module.fifty.FinishCorpsPkBean;
import com.velridex.client.module.fifty.UserIsPrizeBean;

import java.util.List;

/**
 * Screen callbacks for the break-through game. Presenter declares no methods.
 */
public class FiftyBreakThroughContract {
    public interface View extends IBaseView {
        void showError(String message);

        void showMessage(String message);

        //百度AI返回的结果
        void showAiResults(List<BaiDuAiResult.DataBean> dataBeans);

        /**
         * Takes a single DataBean rather than a list.
         */
        void showTestData(FiftyGameTestBean.DataBean data);

        void showToast(String message);

        //隐藏loading
        void hideLoading();

        //军团对抗赛结果
        void showCorpsPkResult(FinishCorpsPkBean.DataBean data);

        // 是否有中奖记录
        void showPrizeStatus(UserIsPrizeBean data);
    }


    public interface Presenter {

    }
}
