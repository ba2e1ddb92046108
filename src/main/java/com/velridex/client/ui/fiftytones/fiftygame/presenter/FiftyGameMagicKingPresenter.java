/*
 * Supplies data for the magic king game: requestMagicKingPractice loads practice items and
 * requestMagicKing loads the game's own data. Both map a "success" message to the success callback
 * and send anything else, including errors, to the fail callback. Each subscription is registered
 * with addDisposable.
 */
package com.velridex.client.ui.fiftytones.fiftygame.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;
import com.velridex.client.module.fifty.FiftyMagicKingBean;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;
import com.velridex.client.ui.fiftytones.FiftyService;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameMagicKingContract;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class FiftyGameMagicKingPresenter extends BasePresenter<FiftyGameMagicKingContract.View> implements FiftyGameMagicKingContract.Presenter {

    public FiftyGameMagicKingPresenter(FiftyGameMagicKingContract.View view) {
        super(view);
    }

    @Override
    public void requestMagicKingPractice() {
          addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                .getMagicKingPractice()
                .compose(RxSchedulers.<FiftyGamePracticeBean>ioMain())
              .subscribe(new Consumer<FiftyGamePracticeBean>() {
                  @Override
                  public void accept(FiftyGamePracticeBean data) {
                      if ("success".equals(data.getMsg())) {
                          // The cast requires getData to hold an ArrayList at runtime; any other
                          // List type throws ClassCastException here, and RxJava hands that to the
                          // error consumer, so the view then gets onMagicKingPracticeFail.
                          view.onMagicKingPracticeSuccess((ArrayList<FiftyGamePracticeBean.DataBean>)data.getData());
                      } else {
                          view.onMagicKingPracticeFail(data.getMsg());
                      }
                  }
              }, new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) {
                      view.onMagicKingPracticeFail(throwable.getMessage());
                  }
              }));
    }

    @Override
    public void requestMagicKing() {
        // Comes from FiftyApiFactory without a compose step, unlike the practice request above.
        addDisposable(FiftyApiFactory.getMagicKing().subscribe(new Consumer<FiftyMagicKingBean>() {
            @Override
            public void accept(FiftyMagicKingBean data) {
                if ("success".equals(data.getMsg())) {
                    // The whole bean is passed rather than getData, so the view reads the message
                    // and payload itself.
                    view.onMagicKingSuccess(data);
                } else {
                    view.onMagicKingFail(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.onMagicKingFail(throwable.getMessage());
            }
        }));
    }
}
