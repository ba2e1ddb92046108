/*
 * Handles clock-in for a study-finish screen: clockIn sends a clock-in for a course, and
 * loadClockStatus fetches the current clock state. Both hand the whole ClockData reply to the view
 * on success and its message to an error callback otherwise. Each shows the loading indicator
 * before subscribing, and clockIn hides it on both outcomes before showing a result or an error.
 */
package com.velridex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.community.ClockData;
import com.velridex.client.ui.community.CommunityApiFactory;
import com.velridex.client.ui.community.CommunityService;
import com.velridex.client.ui.community.contract.StudyFinishConstract;

public class StudyFinishPresenter extends BasePresenter<StudyFinishConstract.View> implements StudyFinishConstract.Presenter {

    public StudyFinishPresenter(StudyFinishConstract.View mView) {
        super(mView);
    }

    public void clockIn(int courseId) {
        // Called synchronously before the request is built, so the indicator is already visible
        // however soon the reply arrives.
        view.showLoading();
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CommunityService.class)
                .clockIn(courseId)
                .compose(RxSchedulers.ioMain())
                .subscribe((ClockData baseBean) -> {
                            // Hidden before either branch, so both the success path and the
                            // failure path leave the indicator off.
                            view.hideLoading();
                            if ("success".equals(baseBean.getMsg())) {
                                // The whole ClockData reply is passed rather than just its data,
                                // so the view reads whatever fields it needs from it.
                                view.showClockResult(baseBean);
                            } else {
                                view.showClockError(baseBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.hideLoading();
                            view.showClockError(throwable.getMessage());
                        }));
    }

    public void loadClockStatus() {
        // Same order as clockIn: showLoading runs first on the calling thread.
        view.showLoading();
        addDisposable(CommunityApiFactory.getClockStatus()
                .subscribe((ClockData baseBean) -> {
                            // The status request comes from CommunityApiFactory instead of being
                            // built here; a message other than exactly "success", including null,
                            // goes to showClockStatusError.
                            if ("success".equals(baseBean.getMsg())) {
                                view.showClockStatus(baseBean);
                            } else {
                                view.showClockStatusError(baseBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            // As in clockIn, the indicator is hidden before the status error
                            // is shown.
                            view.hideLoading();
                            view.showClockStatusError(throwable.getMessage());
                        }));
    }
}
