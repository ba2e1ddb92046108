/*
 * Submits a custom course and loads course configuration for the custom-course view. Both requests
 * register their subscription through addDisposable, which ties them to the presenter's lifecycle
 * handling in BasePresenter. A reply whose msg is exactly "success" reaches the success callback;
 * any other msg, or a thrown error, goes to the matching error callback. Adding reports through
 * onCustomCourseAdded and onCustomError, while loading reports through onCourseCfgLoaded and
 * onError, the same pair that BookPresenter's factory load uses.
 */
package com.velridex.client.ui.courserefuel.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.courserefuel.CourseRefuelAdd;
import com.velridex.client.ui.courserefuel.CourseRefuelApiFactory;
import com.velridex.client.ui.courserefuel.CourseRefuelConstract;
import com.velridex.client.ui.courserefuel.CourseRefuelService;

public class CustomPresenter extends BasePresenter<CourseRefuelConstract.CustonCourseView> implements CourseRefuelConstract.Presenter{

    public CustomPresenter(CourseRefuelConstract.CustonCourseView v) {
        super(v);
    }

    /**
     * The request body is passed straight through; the success callback carries no data, only the
     * confirmation.
     */
    public void addCustomCourse(CourseRefuelAdd courseRefuelAdd) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(CourseRefuelService.class)
                .addCourseRefuel(courseRefuelAdd)
                .compose(RxSchedulers.ioMain())
                .subscribe(baseData -> {
                    // A null or differently spelled msg is treated as failure and forwarded as the
                    // error text.
                    if ("success".equals(baseData.getMsg())){
                        view.onCustomCourseAdded();
                    }else{
                        view.onCustomError(baseData.getMsg());
                    }
                }, throwable -> {
                    // Stream errors share the add-failure callback with server-side rejections.
                    view.onCustomError(throwable.getMessage());
                })
        );
    }

    public void loadCustomCourses() {
        // Uses the shared factory observable without an extra compose step.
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
