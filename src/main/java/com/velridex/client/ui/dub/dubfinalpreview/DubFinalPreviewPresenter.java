/*
 * Runs the two network calls of the final preview screen: fetching an upload token and submitting
 * the finished work. Each call shows the loading state and sends a reply whose msg is exactly
 * "success" to the matching result callback. Any other reply goes to the matching error callback.
 * The loading state is hidden on every outcome, and each subscription is registered with
 * BasePresenter through addDisposable.
 */
package com.velridex.client.ui.dub.dubfinalpreview;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.dub.DubCommitWorkBean;
import com.velridex.client.module.dub.TokenResultBean;
import com.velridex.client.module.netBody.VideoWorkBody;
import com.velridex.client.ui.dub.DubApiFactory;
import com.velridex.client.ui.dub.DubService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DubFinalPreviewPresenter extends BasePresenter<DubFinalPreviewConstract.View> implements DubFinalPreviewConstract.Presenter {

  public DubFinalPreviewPresenter(DubFinalPreviewConstract.View view) {
    super(view);
  }


  public void loadData() {
    view.showLoading();
    final Disposable disposable = DubApiFactory.getUploadToken().subscribe(new Consumer<TokenResultBean>() {
      @Override
      public void accept(TokenResultBean bean) {
        final String msg = bean.getMsg();
        // Any other msg, including null, counts as failure, because equals is called on the
        // literal.
        if ("success".equals(msg)) {
          view.showTokenResult(bean);
        } else {
          view.showLoadError(bean.getMsg());
        }
        view.hideLoading();
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) {
        // The throwable's message may be null, so the view must accept a null error text.
        view.showLoadError(throwable.getMessage());
        view.hideLoading();
      }
    });
    addDisposable(disposable);
  }


  public void commitWork(VideoWorkBody videoWorkBody) {
    view.showLoading();
    // A new Retrofit service is built against BASE_URL on every call, and the body is passed
    // straight to pushWork.
    final Observable<DubCommitWorkBean> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
        .create(DubService.class)
        .pushWork(videoWorkBody);
    // Unlike loadData, this chain applies the RxSchedulers.ioMain transformer before subscribing.
    final Disposable disposable = observable.compose(RxSchedulers.<DubCommitWorkBean>ioMain()).subscribe(new Consumer<DubCommitWorkBean>() {
      @Override
      public void accept(DubCommitWorkBean dubCommitWorkBean) {
        final String msg = dubCommitWorkBean.getMsg();
        if ("success".equals(msg)) {
          view.showCommitResult(dubCommitWorkBean);
        } else {
          view.showCommitError(dubCommitWorkBean.getMsg());
        }
        view.hideLoading();
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) {
        view.showCommitError(throwable.getMessage());
        view.hideLoading();
      }
    });
    addDisposable(disposable);
  }
}
