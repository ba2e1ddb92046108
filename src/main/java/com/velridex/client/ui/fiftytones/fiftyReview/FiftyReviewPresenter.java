/*
 * Sends each request through FiftyService on BASE_URL with ioMain scheduling and hands the
 * resulting Disposable to addDisposable. A response counts as success only when its msg equals
 * "success". clearReviewRecords answers through showBaseData or showErrorText, loadUserPractice
 * through setupReviewPager or showMessage, loadStudyStatus through showPracticeResult or
 * showMessageText, fetchErrorPractice through showWordPractice or showDataText, and loadErrorWords
 * through showReviewTypes or onError.
 */
package com.velridex.client.ui.fiftytones.fiftyReview;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl.BaseURL;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.fiftytones.FiftyService;

import io.reactivex.disposables.Disposable;

public class FiftyReviewPresenter extends BasePresenter<FiftyReviewConstract.View> implements FiftyReviewConstract.Presenter {

    public FiftyReviewPresenter(FiftyReviewConstract.View baseView) {
        super(baseView);
    }

    //清除复习记录
    public void clearReviewRecords() {
        // The call made here is getVocabularyUserMistake; success hands the whole result to
        // showBaseData.
        Disposable subscribe = ApiClient.getRetrofit(BaseURL.BASE_URL)
                .create(FiftyService.class)
                .getVocabularyUserMistake()
                .compose(RxSchedulers.ioMain())
                .subscribe(result -> {
                    // "success".equals is null-tolerant: a null msg takes the error branch instead
                    // of throwing.
                    if ("success".equals(result.getMsg())){
                        view.showBaseData(result);
                    }else {
                        view.showErrorText(result.getMsg());
                    }
                },throwable -> {
                    // getMessage can be null, and that null is passed to the view as is.
                    view.showErrorText(throwable.getMessage());
                });
        addDisposable(subscribe);
    }

    public void loadErrorWords(){
        Disposable subscribe = ApiClient.getRetrofit(BaseURL.BASE_URL)
                .create(FiftyService.class)
                .getReviewTypeList().compose(RxSchedulers.ioMain())
                .subscribe(reviewTypeBean -> {
                    // Loading ends either way; the host then asks for the practice result.
                    view.hideLoading();
                    if ("success".equals(reviewTypeBean.getMsg())){
                        // A null or empty list is reported through onError with a fixed text
                        // rather than shown.
                        if (reviewTypeBean.getData() != null && reviewTypeBean.getData().size() > 0){
                            view.showReviewTypes(reviewTypeBean);
                        }else {
                            view.onError("当前题库暂无，快去学习新的单词吧");
                        }
                    }else {
                        view.onError(reviewTypeBean.getMsg());
                    }
                },throwable -> {
                    // hideLoading runs on both paths, so the indicator does not stay up after a
                    // network error.
                    view.hideLoading();
                    view.onError(throwable.getMessage());
                });

        addDisposable(subscribe);
    }

    //加载当前用户答题信息(已答对数，错误数)
    public void loadUserPractice() {
        Disposable subscribe = ApiClient.getRetrofit(BaseURL.BASE_URL)
                .create(FiftyService.class)
                .getUserMistakeInfo()
                .compose(RxSchedulers.ioMain())
                .subscribe(result -> {
                    // Only a success result reaches setupReviewPager; failures go to showMessage
                    // and leave the screen as it was.
                    if ("success".equals(result.getMsg())){
                        view.setupReviewPager(result);
                    }else {
                        view.showMessage(result.getMsg());
                    }
                },throwable -> {
                    view.showMessage(throwable.getMessage());
                });
        addDisposable(subscribe);
    }

    //加载复习、学习信息
    public void loadStudyStatus() {
        Disposable subscribe = ApiClient.getRetrofit(BaseURL.BASE_URL)
                .create(FiftyService.class)
                .getReviewCount()
                .compose(RxSchedulers.ioMain())
                .subscribe(result -> {
                    // Success goes to showPracticeResult, which also sets the commit button state.
                    if ("success".equals(result.getMsg())){
                        view.showPracticeResult(result);
                    }else {
                        view.showMessageText(result.getMsg());
                    }
                },throwable -> {
                    view.showMessageText(throwable.getMessage());
                });
        addDisposable(subscribe);
    }

    //获取错题、复习列表
    public void fetchErrorPractice(String fifty, String type) {
        // Both arguments are passed unchanged to reloadTestTopic. Every path, including an error,
        // ends in showWordPractice or showDataText.
        Disposable subscribe = ApiClient.getRetrofit(BaseURL.BASE_URL)
                .create(FiftyService.class)
                .reloadTestTopic(fifty, type)
                .compose(RxSchedulers.ioMain())
                .subscribe(result -> {
                    if ("success".equals(result.getMsg())){
                        // A successful response with a null or empty list becomes showDataText
                        // with a fixed prompt, so showWordPractice always receives a non-empty
                        // list.
                        if (result.getData() != null && result.getData().size() > 0){
                            view.showWordPractice(result);
                        }else {
                            view.showDataText("当前题库暂无，快去学习新的单词吧");
                        }
                    }else {
                        view.showDataText(result.getMsg());
                    }
                },throwable -> {
                    view.showDataText(throwable.getMessage());
                });
        addDisposable(subscribe);
    }
}
