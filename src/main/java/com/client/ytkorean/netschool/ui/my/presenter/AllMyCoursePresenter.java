package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.my.contract.AllMyCourseContract;

/**
 * Loads the user's lessons to come and expired courses, and extends an expired course's period.
 */
public class AllMyCoursePresenter extends BasePresenter<AllMyCourseContract.View> {

    public AllMyCoursePresenter(AllMyCourseContract.View view) {
        super(view);
    }

    private static MyCourseService service() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class);
    }

    public void getMyCourses() {
        addDisposable(service().getAwaitClassCourses().compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.showMyCourses(bean);
                    } else {
                        view.showRefreshError(bean.getMsg());
                    }
                }, throwable -> view.showRefreshError(throwable.getMessage())));
    }

    public void getExpiredCourses() {
        addDisposable(service().getHistoryCurriculum().compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.showExpiredCourses(bean);
                    } else {
                        view.showExpiredCourseError(bean.getMsg());
                    }
                }, throwable -> view.showExpiredCourseError(throwable.getMessage())));
    }

    public void queryLengthenPeriod(long courseId) {
        addDisposable(service().queryLengthenPeriod(courseId).compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.onLengthenPeriodResult(bean, courseId);
                    } else {
                        view.showToast2(bean.getMsg());
                    }
                }, throwable -> view.showToast2(throwable.getMessage())));
    }

    /**
     * Uses one extension; on success the courses are loaded again.
     */
    public void lengthenPeriod(long courseId) {
        addDisposable(service().lengthenPeriod(courseId).compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.onRefreshRequested();
                    } else {
                        view.showToast2(bean.getMsg());
                    }
                }, throwable -> view.showToast2(throwable.getMessage())));
    }
}
