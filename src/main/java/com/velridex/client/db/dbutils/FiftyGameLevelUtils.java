/*
 * Gives level-record DAO access as RxJava streams: insert, read all and delete all. Each runs on
 * the io scheduler and delivers on the main thread, and none touches the database until
 * subscribed.
 */
package com.velridex.client.db.dbutils;

import android.content.Context;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FiftyGameLevelUtils {
    public static Observable<Long> insert(final Context context, final FiftyGameLevelRecord fiftyGameLevelRecord) {

        // Emits the DAO's long insert result once, then completes.
        return Observable.<Long>create(emitter -> {
            long insert = AppDatabase.getInstance(context).getFiftyGameLevelDao().insert(fiftyGameLevelRecord);
            emitter.onNext(insert);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps the DAO's getAll Single, so the whole list arrives in one emission on the main thread.
     */
    public static Single<List<FiftyGameLevelRecord>> getAll2(final Context context) {
        return AppDatabase.getInstance(context).getFiftyGameLevelDao().getAll()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes all level records, with the same threading as the other helpers.
     */
    public static Single<Integer> count(final Context context) {
        // Same scheduling as getAll2; the Integer comes from the DAO's deleteAll.
        return AppDatabase.getInstance(context).getFiftyGameLevelDao().deleteAll()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
