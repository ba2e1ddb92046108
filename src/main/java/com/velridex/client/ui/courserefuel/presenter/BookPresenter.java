/*
 * Loads course data for the booking screen and routes each result to the view. Both loads register
 * their subscription through addDisposable. A reply counts as success only when its msg equals
 * "success"; any other msg, including null, goes to the failure callback along with the stream's
 * own errors. loadBookCourses builds the Retrofit service itself and reports through
 * onCourseListLoaded and onRefreshFailed. loadBookCoursesFromFactory uses CourseRefuelApiFactory
 * and reports through onCourseCfgLoaded and onError.
 */
package com.velridex.client.ui.courserefuel.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.courserefuel.CourseRefuelApiFactory;
import com.velridex.client.ui.courserefuel.CourseRefuelConstract;
import com.velridex.client.ui.courserefuel.CourseRefuelService;

public class BookPresenter extends BasePresenter<CourseRefuelConstract.BookCourseView> implements CourseRefuelConstract.Presenter{

    public BookPresenter(CourseRefuelConstract.BookCourseView v) {
        super(v);
    }

    public void loadBookCourses() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(CourseRefuelService.class)
                .getCourseRefuelList()
                .compose(RxSchedulers.ioMain())
                .subscribe(listData -> {
                    // The comparison is exact and case-sensitive; a null msg fails it and passes
                    // null to onRefreshFailed.
                    if ("success".equals(listData.getMsg())){
                        view.onCourseListLoaded(listData);
                    }else{
                        view.onRefreshFailed(listData.getMsg());
                    }
                }, throwable -> {
                    // Transport or parsing failures use the same callback as a non-success reply;
                    // getMessage may be null.
                    view.onRefreshFailed(throwable.getMessage());
                })
        );
    }

    public void loadBookCoursesFromFactory() {
        // No compose step is applied here; threading is whatever the factory's observable already
        // has.
        addDisposable(CourseRefuelApiFactory.fetchCourseRefuelCfg().subscribe(listData -> {
            if ("success".equals(listData.getMsg())){
                view.onCourseCfgLoaded(listData);
            }else{
                view.onError(listData.getMsg());
            }
        }, throwable -> {
            view.onError(throwable.getMessage());
        }));
    }

}
