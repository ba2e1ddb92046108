/*
 * Saves and looks up scene study records through RxJava streams that query on the io scheduler and
 * return on the main thread. Lookups are limited to the current user id held by BaseApplication.
 */
package com.velridex.client.db.dbutils;

import android.content.Context;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.SceneStudyRecord;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SceneStudyRecordUtils {
    public static Observable<Long> insert(final Context context, final SceneStudyRecord sceneStudyRecord) {

        // Lazy: the insert runs on subscription, emits the DAO's long result once, then completes.
        return Observable.<Long>create(emitter -> {
            long insert = AppDatabase.getInstance(context).getSceneStudyRecordDao().insert(sceneStudyRecord);
            emitter.onNext(insert);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<SceneStudyRecord> findById(final Context context, final long eid) {
      // BaseApplication.userId is read when findById is called, not when the Single is subscribed,
      // so a later user change does not affect an already built query.
      return AppDatabase.getInstance(context).getSceneStudyRecordDao().findById(eid, BaseApplication.userId)
              .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
