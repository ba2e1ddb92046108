/*
 * Inserts and clears legion records. The insert is synchronous and reports through an emitter the
 * caller supplies; the clear is a deferred Single scheduled onto io.
 */
package com.velridex.client.db.dbutils;

import android.content.Context;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.FiftyGameLegionRecord;

import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FiftyGameLegionUtils {
    public static void insert(final Context context, final FiftyGameLegionRecord fiftyGameLegionRecord,
                              ObservableEmitter emitter) {

        // Runs on the caller's thread, so it suits the body of an Observable.create that supplies
        // this emitter.
        long insert = AppDatabase.getInstance(context).getFiftyGameLegionDao().insert(fiftyGameLegionRecord);
        emitter.onNext(insert);
        emitter.onComplete();
    }

    /**
     * Deletes all rows, with the same threading as the other helpers.
     */
    public static Single<Integer> count(final Context context) {
        // Nothing is deleted until subscribed; the DAO's Single result arrives on the main thread.
        return AppDatabase.getInstance(context).getFiftyGameLegionDao()
                .deleteAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
