/*
 * Sends study-time records and logout requests to the server and reports the results back to the
 * view. uploadStudyRecord posts a record's lesson id, durations, position and index through
 * MyCourseApiFactory, then calls onLessonPlayResult only when the reply message equals success,
 * and showError otherwise. logout builds a Retrofit service and calls onLogout only on success.
 * Each subscription is registered with addDisposable.
 */
package com.client.ytkorean.netschool.ui.main;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.MyCourseService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NetSchoolMainPresenter extends BasePresenter<NetSchoolMainContract.View>
        implements NetSchoolMainContract.Presenter {

    public NetSchoolMainPresenter(NetSchoolMainContract.View view) {
        super(view);
    }


    /**
     * A non-success reply or a network error goes to showError, so the activity never deletes the
     * record, and it is offered again on the next loadStudyRecord pass.
     */
    public void uploadStudyRecord(CourseStudyRecord record) {
        Disposable disposable = MyCourseApiFactory.saveLessonPlay(record.lessonId, record.studyDuration, record.position, record.duration, record.lessonIndex)
                .subscribe(new Consumer<LessonPlayBean>() {
                    @Override
                    public void accept(LessonPlayBean response) {
                        if ("success".equals(response.getMsg())) {
                            view.onLessonPlayResult(response, record);
                        } else {
                            view.showError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showError(throwable.getMessage());
                    }
                });

        addDisposable(disposable);
    }

    /**
     * Unlike uploadStudyRecord, it switches schedulers itself through RxSchedulers.ioMain;
     * failures and non-success replies are dropped without notifying the view.
     */
    public void logout() {
        MyCourseService service = ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class);
        Observable<BaseData> call = service.logout();
        Disposable disposable = call.compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData response) {
                        if ("success".equals(response.getMsg())) {
                            view.onLogout(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
        addDisposable(disposable);
    }

}
