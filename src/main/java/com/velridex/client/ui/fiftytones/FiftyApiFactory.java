package com.velridex.client.ui.fiftytones;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.velridex.client.module.fifty.BaiDuAiResult;
import com.velridex.client.module.fifty.BaiDuAiToken;
import com.velridex.client.module.fifty.FiftyLevelBean;
import com.velridex.client.module.fifty.FiftyMagicKingBean;
import com.velridex.client.module.fifty.PrizeInfoBean;
import com.velridex.client.module.netBody.BaiDuAiImageBody;

import io.reactivex.Observable;

/**
 * Fifty-sound calls made ready to subscribe: each creates a FiftyService and composes it with
 * RxSchedulers.ioMain(). Recognition calls carry the token kept under "BAIDU_AI_TOKEN".
 */
public class FiftyApiFactory {

    public static FiftyService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class);
    }

    public static Observable<BaiDuAiToken> getBaiduAiToken() {
        return service().getBaiDuAiToken("client_credentials").compose(RxSchedulers.ioMain());
    }

    public static Observable<BaiDuAiToken> getBaiDuAiToken() {
        return getBaiduAiToken();
    }

    public static Observable<BaiDuAiResult> recognizeHandwriting(BaiDuAiImageBody body) {
        String token = (String) SharedPreferenceUtil.getInstance().getNotClear("BAIDU_AI_TOKEN", "");
        return service().recognizeHandwriting(token, body).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaiDuAiResult> recognizeImage(BaiDuAiImageBody body) {
        return recognizeHandwriting(body);
    }

    public static Observable<BaiDuAiResult> getBaiDuAiResult(BaiDuAiImageBody body) {
        return recognizeHandwriting(body);
    }

    public static Observable<FiftyLevelBean> getLevels() {
        return service().getLevels().compose(RxSchedulers.ioMain());
    }

    public static Observable<PrizeInfoBean> getPrizeInfo() {
        return service().getPrizeInfo().compose(RxSchedulers.ioMain());
    }

    public static Observable<FiftyMagicKingBean> getMagicKing() {
        return service().getMagicKing().compose(RxSchedulers.ioMain());
    }
}
