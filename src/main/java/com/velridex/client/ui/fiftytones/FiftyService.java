package com.velridex.client.ui.fiftytones;

import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.fifty.BaiDuAiResult;
import com.velridex.client.module.fifty.BaiDuAiToken;
import com.velridex.client.module.fifty.FiftyGameMainBean;
import com.velridex.client.module.fifty.FiftyGameMainListBean;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;
import com.velridex.client.module.fifty.FiftyGameResourceBean;
import com.velridex.client.module.fifty.FiftyGameTestBean;
import com.velridex.client.module.fifty.FiftyLegionListBean;
import com.velridex.client.module.fifty.FiftyLevelBean;
import com.velridex.client.module.fifty.FiftyMagicKingBean;
import com.velridex.client.module.fifty.FiftyTonesBean;
import com.velridex.client.module.fifty.FiftyWordDetailBean;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.FinishCorpsPkBean;
import com.velridex.client.module.fifty.FinishVocabularyTestBean;
import com.velridex.client.module.fifty.FinishVocabularyTestListBean;
import com.velridex.client.module.fifty.LuckDrawBean;
import com.velridex.client.module.fifty.PrizeInfoBean;
import com.velridex.client.module.fifty.ReviewTypeBean;
import com.velridex.client.module.fifty.UserIsPrizeBean;
import com.velridex.client.module.fifty.UserPracticeBean;
import com.velridex.client.module.fifty.UserStudyPlanBean;
import com.velridex.client.module.netBody.BaiDuAiImageBody;
import com.velridex.client.module.netBody.LinePracticeBody;
import com.velridex.client.module.netBody.OneWordPracticeBody;
import com.velridex.client.module.netBody.SaveReviewResultsBody;
import com.velridex.client.module.netBody.SaveReviewResultsBody1;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The fifty-sound calls: study list and plan, word study, practice and review, and the kana game.
 * The last three calls are the handwriting recognition service's (token, then recognition).
 */
public interface FiftyService {
    //学习计划
    @GET("api/fifty/userStudyPlan")
    Observable<UserStudyPlanBean> getUserStudyPlan();

    //一行的假名
    @GET("api/fifty/wordDetail")
    Observable<FiftyWordDetailBean> getWordDetail(@Query("id") int id);

    //学过一个假名
    @GET("api/fifty/recordWordStudy")
    Observable<ResponseBody> recordWordStudy(@Query("wordId") int wordId);

    @GET("api/fifty/hierarchyList")
    Observable<FiftyTonesBean> getHierarchyList();

    //清空复习记录
    @GET("api/fifty/clearUserMistake")
    Observable<BaseData> getVocabularyUserMistake();

    @GET("api/fifty/reviewTypeList")
    Observable<ReviewTypeBean> getReviewTypeList();

    @GET("api/fifty/userMistakeInfo")
    Observable<UserPracticeBean> getUserMistakeInfo();

    @GET("api/fifty/reviewCount")
    Observable<UserPracticeBean> getReviewCount();

    //复习题（fifty 题型，type 1 复习 2 错题）
    @GET("api/fifty/reloadTestTopic")
    Observable<FiftyWordPracticeBean> reloadTestTopic(@Query("fifty") String fifty, @Query("type") String type);

    @POST("api/fifty/oneWordPractice")
    Observable<FiftyWordPracticeBean> getOneWordPractice(@Body OneWordPracticeBody body);

    @GET("api/fifty/linePractice")
    Observable<FiftyWordPracticeBean> getLinePractice(@Query("lineId") int lineId);

    @POST("api/fifty/submitLinePractice")
    Observable<BaseData> submitLinePractice(@Body LinePracticeBody body);

    @POST("api/fifty/saveReviewResult")
    Observable<BaseData> saveReviewResult(@Body List<SaveReviewResultsBody1> body);

    @POST("api/fifty/saveReviewResults")
    Observable<BaseData> saveReviewResults(@Body List<SaveReviewResultsBody> body);

    @GET("api/fifty/finishVocabularyTest")
    Observable<BaseData> finishVocabularyTest(@Query("userCategoryId") int userCategoryId);

    // ---- 五十音游戏

    @GET("api/fiftyGame/legionList")
    Observable<FiftyLegionListBean> getLegionList();

    @GET("api/fiftyGame/gamePractice")
    Observable<FiftyGamePracticeBean> getGamePractice();

    @GET("api/fiftyGame/updateGameGate")
    Observable<BaseData> updateGameGate();

    @GET("api/fiftyGame/subTypeOnePractice")
    Observable<FiftyGamePracticeBean> getSubTypeOnePractice(@Query("id") String id);

    @GET("api/fiftyGame/subTypeTwoPractice")
    Observable<FiftyGamePracticeBean> getSubTypeTwoPractice(@Query("id") String id);

    @GET("api/fiftyGame/typeTwoPractice")
    Observable<FiftyGamePracticeBean> getTypeTwoPractice(@Query("id") String id);

    @GET("api/fiftyGame/resources")
    Observable<FiftyGameResourceBean> getGameResources();

    @GET("api/fiftyGame/finishCorpsPk")
    Observable<FinishCorpsPkBean> finishCorpsPk(@Query("type") String type);

    @GET("api/fiftyGame/submitBreakThrough")
    Observable<BaseData> submitBreakThrough(@Query("type") String type);

    @GET("api/fiftyGame/gameTest")
    Observable<FiftyGameTestBean> getGameTest(@Query("type") String type);

    @GET("api/fiftyGame/defaultGameTest")
    Observable<FiftyGameTestBean> getDefaultGameTest();

    @GET("api/fiftyGame/userIsPrize")
    Observable<UserIsPrizeBean> getUserIsPrize();

    @GET("api/fiftyGame/finishVocabularyTest")
    Observable<FinishVocabularyTestBean> getFinishVocabularyTest(@Query("userTestId") String userTestId);

    @GET("api/fiftyGame/finishVocabularyTestList")
    Observable<FinishVocabularyTestListBean> getFinishVocabularyTestList(@Query("userTestId") String userTestId);

    @GET("api/fiftyGame/submitTest")
    Observable<BaseData> submitTest(@Query("userTestId") String userTestId);

    @GET("api/fiftyGame/gameMainList")
    Observable<FiftyGameMainListBean> getGameMainList(@Query("type") String type);

    @GET("api/fiftyGame/gameMain")
    Observable<FiftyGameMainBean> getGameMain(@Query("type") String type);

    @GET("api/fiftyGame/categoryGameMainList")
    Observable<FiftyGameMainListBean> getCategoryGameMainList(@Query("type") String type);

    //抽奖
    @GET("api/fiftyGame/luckDraw")
    Observable<LuckDrawBean> luckDraw();

    @GET("api/fiftyGame/magicKingPractice")
    Observable<FiftyGamePracticeBean> getMagicKingPractice();

    @GET("api/fiftyGame/levels")
    Observable<FiftyLevelBean> getLevels();

    @GET("api/fiftyGame/prizeInfo")
    Observable<PrizeInfoBean> getPrizeInfo();

    @GET("api/fiftyGame/magicKing")
    Observable<FiftyMagicKingBean> getMagicKing();

    // ---- 手写识别

    @GET("oauth/2.0/token")
    Observable<BaiDuAiToken> getBaiDuAiToken(@Query("grant_type") String grantType);

    @POST("rest/2.0/ocr/v1/handwriting")
    Observable<BaiDuAiResult> recognizeHandwriting(@Query("access_token") String accessToken, @Body BaiDuAiImageBody body);
}
