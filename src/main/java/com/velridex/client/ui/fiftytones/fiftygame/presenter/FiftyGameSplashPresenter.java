/*
 * Loads what the game's splash screen needs: a resource bundle from FiftyService built through
 * ApiClient, plus level data and a magic-king reply from FiftyApiFactory. The three loads are
 * independent, each with its own success and error callback pair on the view, so the view decides
 * what to do when some succeed and others fail. A reply counts as a success only when getMsg()
 * equals "success". Each subscription is registered with addDisposable.
 */
package com.velridex.client.ui.fiftytones.fiftygame.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.fifty.FiftyGameResourceBean;
import com.velridex.client.module.fifty.FiftyLevelBean;
import com.velridex.client.module.fifty.FiftyMagicKingBean;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;
import com.velridex.client.ui.fiftytones.FiftyService;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameSplashContract;

import io.reactivex.functions.Consumer;

public class FiftyGameSplashPresenter extends BasePresenter<FiftyGameSplashContract.View> implements FiftyGameSplashContract.Presenter {

    public FiftyGameSplashPresenter(FiftyGameSplashContract.View view) {
        super(view);
    }

    @Override
    public void loadResources() {
        // Creates a new FiftyService from the base-URL Retrofit on each call and applies
        // RxSchedulers.ioMain() before subscribing.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                .getGameResources()
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<FiftyGameResourceBean>() {
                    @Override
                    public void accept(FiftyGameResourceBean resourceBean) throws Exception {
                        if ("success".equals(resourceBean.getMsg())) {
                            // Only the bean's getData() goes to the view; on a non-success reply
                            // the message goes to showResourcesError, even when it is null.
                            view.showResources(resourceBean.getData());
                        } else {
                            view.showResourcesError(resourceBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showResourcesError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadLevels() {
        // FiftyApiFactory.getLevels() needs no compose step here; the levels reach showLevels, and
        // failures reach showLevelsError.
        addDisposable(FiftyApiFactory.getLevels()
                .subscribe(new Consumer<FiftyLevelBean>() {
                    @Override
                    public void accept(FiftyLevelBean levelBean) throws Exception {
                        if ("success".equals(levelBean.getMsg())) {
                            view.showLevels(levelBean.getData());
                        } else {
                            view.showLevelsError(levelBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showLevelsError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadMagicKing() {
        addDisposable(FiftyApiFactory.getMagicKing()
                .subscribe(new Consumer<FiftyMagicKingBean>() {
                    @Override
                    public void accept(FiftyMagicKingBean kingBean) throws Exception {
                        if ("success".equals(kingBean.getMsg())) {
                            // The whole bean goes to the view, not getData(), unlike the other two
                            // loads in this presenter.
                            view.showMagicKing(kingBean);
                        } else {
                            view.showMagicKingError(kingBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request passes the throwable's message, possibly null, to the
                        // same error callback as a non-success reply.
                        view.showMagicKingError(throwable.getMessage());
                    }
                }));
    }
}
