/*
 * Fetches word-practice data, submits line tests, review results and finished tests, and sends
 * handwriting images for recognition, passing each outcome to the bound view. Most methods build a
 * Retrofit FiftyService on the main URL, run it through RxSchedulers.ioMain, and register the
 * subscription with addDisposable. The two FiftyApiFactory calls are subscribed directly. Server
 * replies count as successful only when their message equals "success"; other messages and thrown
 * errors go to the view's message or error callbacks. The token fetch stores its result in shared
 * preferences instead of reporting to the view.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.velridex.client.module.fifty.BaiDuAiResult;
import com.velridex.client.module.fifty.BaiDuAiToken;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.PracticeWriteBean;
import com.velridex.client.module.netBody.BaiDuAiImageBody;
import com.velridex.client.module.netBody.LinePracticeBody;
import com.velridex.client.module.netBody.OneWordPracticeBody;
import com.velridex.client.module.netBody.SaveReviewResultsBody;
import com.velridex.client.module.netBody.SaveReviewResultsBody1;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;
import com.velridex.client.ui.fiftytones.FiftyService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FiftyWordPracticePresenter extends BasePresenter<FiftyWordPracticeConstract.View>
    implements FiftyWordPracticeConstract.Presenter {

  /**
   * Passes the view to the base presenter, whose view field every callback below uses.
   */
  public FiftyWordPracticePresenter(FiftyWordPracticeConstract.View view) {
    super(view);
  }

  @Override
  public void loadOneWordPractice(OneWordPracticeBody body) {
    // Unlike loadOneLineTest, no loading indicator is shown here, so neither callback calls
    // hideLoading.
    Disposable disposable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.MAIN_URL)
        .create(FiftyService.class).getOneWordPractice(body)
        .compose(RxSchedulers.ioMain()).subscribe(new Consumer<FiftyWordPracticeBean>() {
          @Override public void accept(FiftyWordPracticeBean bean) {
            // A reply is usable only when its message is exactly success and its data list is
            // non-null and non-empty; a success reply with no data gets the fixed tip instead of
            // showPracticeData.
            if("success".equals(bean.getMsg())){
              if (bean.getData() != null && bean.getData().size() > 0) {
                view.showPracticeData(bean);
              } else {
                view.showTipMsg("数据为空");
              }
            }else{
              view.showTipMsg(bean.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            view.showTipMsg(throwable.getMessage());
          }
        });
    addDisposable(disposable);
  }

  @Override public void loadOneLineTest(int lineId) {
    view.showLoading();
    Disposable disposable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.MAIN_URL)
        .create(FiftyService.class)
        .getLinePractice(lineId)
        .compose(RxSchedulers.ioMain())
        .subscribe(new Consumer<FiftyWordPracticeBean>() {
          // The reply goes straight to showPracticeData without checking its message or data, so
          // any reply the server returns is treated as practice data.
          @Override public void accept(FiftyWordPracticeBean fiftyWordPracticeBean) {
            view.hideLoading();
            view.showPracticeData(fiftyWordPracticeBean);
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            // hideLoading runs on both paths so the indicator from showLoading is cleared on error
            // as well.
            view.hideLoading();
            view.showTipMsg(throwable.getMessage());
          }
        });
    addDisposable(disposable);
  }

  @Override public void fetchBaiduToken() {
    Disposable disposable = FiftyApiFactory.getBaiduAiToken().subscribe(new Consumer<BaiDuAiToken>() {
      @Override public void accept(BaiDuAiToken baiDuAiResult) {
        // The access token is only persisted under the BAIDU_AI_TOKEN key; nothing is passed to
        // the view.
        SharedPreferenceUtil.getInstance().putNotClear("BAIDU_AI_TOKEN", baiDuAiResult.getAccess_token());
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) {
        // onFailure has an empty body, so a failed fetch shows nothing and writes nothing, leaving
        // any token stored earlier unchanged.
        onFailure();
      }

      public void onFailure() {
      }
    });
    addDisposable(disposable);
  }

  @Override public void submitLinePractice(LinePracticeBody body) {
    view.showLoading();
    Disposable disposable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.MAIN_URL)
        .create(FiftyService.class)
        .submitLinePractice(body)
        .compose(RxSchedulers.ioMain())
        .subscribe(new Consumer<BaseData>() {
          @Override public void accept(BaseData fiftyWordPracticeBean) {
            view.hideLoading();
            // Success hands the whole reply to showTestResult; a non-success message and a thrown
            // error both go to onError, each after hideLoading.
            if("success".equals(fiftyWordPracticeBean.getMsg())){
              view.showTestResult(fiftyWordPracticeBean);
            }else{
              view.onError(fiftyWordPracticeBean.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            view.hideLoading();
            view.onError(throwable.getMessage());
          }
        });
    addDisposable(disposable);
  }

  @Override public void submitMistakeResults(List<SaveReviewResultsBody> list) {
    Observable<BaseData> baseDataObservable;
    // The first result with question code 0 is sent on its own; otherwise the whole list is sent
    if(ArrayListUtil.isNotEmpty(list)){
      // For example, a list whose codes are 3, 0, 0 sends only its second element as a one-item
      // list and returns; a list with codes 3 and 5, or an empty list, falls through to
      // saveReviewResults with the list as given.
      for(SaveReviewResultsBody data: list){
        if(data.getQuetionCode() == 0){
          List<SaveReviewResultsBody1> list1 = new ArrayList<>();
          // Only isCorrect, type and wordId are copied into the single-result body; the question
          // code itself is not sent.
          list1.add(new SaveReviewResultsBody1(data.isCorrect, data.getType(), data.getWordId()));
          baseDataObservable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.MAIN_URL)
              .create(FiftyService.class)
              .saveReviewResult(list1).compose(RxSchedulers.ioMain());
          Disposable disposable = baseDataObservable.subscribe(new Consumer<BaseData>() {
            @Override public void accept(BaseData jpResponseBean) {
              if("success".equals(jpResponseBean.getMsg())){
                view.hideLoading();
              }else {
                view.showErrorMsg(jpResponseBean.getMsg());
              }
            }
          }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) {
              view.showErrorMsg(throwable.getMessage());
            }
          });
          addDisposable(disposable);
          // Returning here stops the loop and skips the batch request below, so each call makes
          // exactly one request.
          return;
        }
      }
    }
    baseDataObservable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.MAIN_URL)
        .create(FiftyService.class)
        .saveReviewResults(list).compose(RxSchedulers.ioMain());
    Disposable disposable = baseDataObservable.subscribe(new Consumer<BaseData>() {
      @Override public void accept(BaseData jpResponseBean) {
        // Success only hides the loading indicator; any other message, like a thrown error, goes
        // to showErrorMsg.
        if("success".equals(jpResponseBean.getMsg())){
          view.hideLoading();
        }else {
          view.showErrorMsg(jpResponseBean.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) {
        view.showErrorMsg(throwable.getMessage());
      }
    });
    addDisposable(disposable);

  }

  @Override public void finishVocabularyTest(int userCategoryId) {
    Disposable disposable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.MAIN_URL)
        .create(FiftyService.class)
        .finishVocabularyTest(userCategoryId)
        .compose(RxSchedulers.ioMain())
        .subscribe(new Consumer<BaseData>() {
          @Override public void accept(BaseData jpResponseBean) {
            // This path reports through onSubmitFinished and showNetError rather than the tip or
            // error callbacks used by the other methods.
            if("success".equals(jpResponseBean.getMsg())){
              view.onSubmitFinished(jpResponseBean);
            }else{
              view.showNetError(jpResponseBean.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            view.showNetError(throwable.getMessage());
          }
        });
    addDisposable(disposable);

  }

  /**
   * writeBean is final so the anonymous consumers can capture it and hand it back to the view
   * together with the recognition result.
   */
  @Override public void recognizeWriting(BaiDuAiImageBody body,final PracticeWriteBean writeBean) {
    view.showLoading();
    Disposable disposable = FiftyApiFactory.recognizeHandwriting(body).subscribe(new Consumer<BaiDuAiResult>() {
      @Override public void accept(BaiDuAiResult baiDuAiResult) {
        view.hideLoading();
        if(baiDuAiResult!=null){

          // Only a non-null result with a non-empty results list reaches showWriteResult;
          // otherwise the indicator is hidden and the view gets no further call.
          if (ArrayListUtil.isNotEmpty(baiDuAiResult.getResults())) {
            view.showWriteResult(baiDuAiResult.getResults(), writeBean);
          }
        }
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) {
        showFailure();
      }

      // A failure calls showWriteResult with null results, so the view can tell a failed request
      // apart from an empty result, where no call is made.
      public void showFailure() {
        view.hideLoading();
        //服务器错误
        view.showWriteResult(null,writeBean);
      }
    });
    addDisposable(disposable);
  }
}
