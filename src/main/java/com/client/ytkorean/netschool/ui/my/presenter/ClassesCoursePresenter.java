package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCourseContract;

import io.reactivex.Observable;

/**
 * Loads a course with its lessons, checks whether a lesson may play, collects lessons, loads the
 * adviser's contact and uploads study records.
 */
public class ClassesCoursePresenter extends BasePresenter<ClassesCourseContract.View> {

    public ClassesCoursePresenter(ClassesCourseContract.View view) {
        super(view);
    }

    private static MyCourseService service() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class);
    }

    public void loadCourseDetail(long courseId, boolean refresh) {
        showDetail(service().queryLessonByCourseId(courseId), refresh);
    }

    public void loadCourseDetailByGoods(long goodsId, boolean refresh) {
        showDetail(service().queryLessonByCommodity(goodsId), refresh);
    }

    private void showDetail(Observable<MyCourseDetailBean> call, boolean refresh) {
        addDisposable(call.compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.showCourseDetail(bean, refresh);
                    } else {
                        view.onLoadFailed(bean.getMsg());
                    }
                }, throwable -> view.onLoadFailed(throwable.getMessage())));
    }

    public void checkLessonPlayable(long lessonId) {
        addDisposable(service().queryLessonIsPlay(lessonId).compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.onLessonPlayableLoaded(bean);
                    } else {
                        view.onRequestFailed(bean.getMsg());
                    }
                }, throwable -> view.onRequestFailed(throwable.getMessage())));
    }

    /**
     * Collects the lesson, or drops it when it was collected.
     */
    public void collectLesson(long lessonId, long courseId, int lessonsIndex) {
        addDisposable(MyCourseApiFactory.collectLesson(lessonId, courseId, lessonsIndex)
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.onCollectResult(bean);
                    } else {
                        view.showTipMessage(bean.getMsg());
                    }
                }, throwable -> view.onLoadError(throwable.getMessage())));
    }

    /**
     * The adviser's contact for a course not bought yet.
     */
    public void loadBackFlowInfo(long courseId) {
        addDisposable(service().getBackFlowInfo(courseId).compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.onBackFlowInfoLoaded(bean);
                    }
                }, throwable -> view.showMessage(throwable.getMessage())));
    }

    /**
     * The adviser's contact for a student of the course.
     */
    public void loadBackFlowInfoForStudent(long courseId) {
        addDisposable(service().getBackFlowInfoByBuy(courseId).compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.setBackFlowInfo(bean);
                    }
                }, throwable -> view.showMessage(throwable.getMessage())));
    }

    /**
     * Sends the study time not yet uploaded, the play position, the video length and the lesson
     * number of the record.
     */
    public void uploadStudyRecord(CourseStudyRecord record) {
        addDisposable(MyCourseApiFactory.saveLessonPlay(record.lessonId, record.studyDuration, record.position,
                        record.duration, record.lessonIndex)
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.onLessonUrlLoaded(bean, record);
                    } else {
                        view.onErrorFinish(bean.getMsg());
                    }
                }, throwable -> view.onErrorFinish(throwable.getMessage())));
    }
}
