/*
 * Wraps hierarchy-record DAO calls in RxJava streams that run on the io scheduler and deliver
 * results on the main thread.
 */
package com.velridex.client.db.dbutils;

import android.content.Context;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.FiftyGameHierarchyRecord;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FiftyGameHierarchyUtils {
    public static Observable<Long> insert(final Context context, final FiftyGameHierarchyRecord fiftyGameHierarchyRecord) {

        // Lazy: the insert runs on subscription, emits the DAO's long result once, then completes.
        return Observable.<Long>create(emitter -> {
            long insert = AppDatabase.getInstance(context).getFiftyGameHierarchyDao().insert(fiftyGameHierarchyRecord);
            emitter.onNext(insert);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes all rows (callers clear the cache before saving); emits the rows deleted.
     */
    public static Single<Integer> count(final Context context) {
        // Only adds scheduling to the DAO's Single, so no rows are deleted until it is subscribed.
        return AppDatabase.getInstance(context).getFiftyGameHierarchyDao().deleteAll()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
