package com.client.ytkorean.netschool.db.dbutils;

import android.content.Context;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;

import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The lesson study records in Room. studyTime is the time the user spent on a lesson in all;
 * studyDuration the part of it not yet uploaded.
 */
public class CourseStudyRecordUtils {

    /**
     * The record of a lesson, on the main thread; the Single fails when there is none.
     */
    public static Single<CourseStudyRecord> queryRecord(Context context, long lessonId) {
        return AppDatabase.getInstance(context).getCourseStudyRecordDao().findByLessonId((int) lessonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stores the record over the stored one (same id); the study time added since goes to the
     * part not yet uploaded. A record taken before playback started (no position) keeps the
     * stored position. Runs on the caller's thread.
     */
    public static void updateRecord(Context context, CourseStudyRecord record, ObservableEmitter<Object> emitter) {
        synchronized (CourseStudyRecordUtils.class) {
            CourseStudyRecord stored = AppDatabase.getInstance(context).getCourseStudyRecordDao()
                    .findByLessonId(record.lessonId).onErrorReturnItem(record).blockingGet();
            record.studyDuration = stored.studyDuration + Math.max(0, record.studyTime - stored.studyTime);
            if (record.position <= 0) {
                record.position = stored.position;
            }
            AppDatabase.getInstance(context).getCourseStudyRecordDao().update(record);
        }
        emitter.onNext(record);
        emitter.onComplete();
    }

    /**
     * Stores a new record; all of its study time is still to be uploaded.
     */
    public static void insertRecord(Context context, CourseStudyRecord record, ObservableEmitter<Object> emitter) {
        record.studyDuration = record.studyTime;
        record.id = (int) AppDatabase.getInstance(context).getCourseStudyRecordDao().insert(record);
        emitter.onNext(record);
        emitter.onComplete();
    }

    /**
     * Removes the record (its study time was uploaded), in the background.
     */
    public static void deleteRecord(Context context, CourseStudyRecord record) {
        Schedulers.io().scheduleDirect(() -> AppDatabase.getInstance(context).getCourseStudyRecordDao().delete(record));
    }

    /**
     * Marks the record's study time as uploaded, in the background; the play position stays.
     */
    public static void handleUploadedRecord(Context context, CourseStudyRecord record) {
        Schedulers.io().scheduleDirect(() -> {
            synchronized (CourseStudyRecordUtils.class) {
                CourseStudyRecord stored = AppDatabase.getInstance(context).getCourseStudyRecordDao()
                        .findByLessonId(record.lessonId).onErrorReturnItem(record).blockingGet();
                stored.studyDuration = Math.max(0, stored.studyDuration - record.studyDuration);
                AppDatabase.getInstance(context).getCourseStudyRecordDao().update(stored);
            }
        });
    }
}
