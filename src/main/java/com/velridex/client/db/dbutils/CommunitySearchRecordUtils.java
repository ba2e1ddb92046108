/*
 * Runs search-record database operations through RxJava: insert and delete go to the io scheduler,
 * and insert results come back on the main thread.
 */
package com.velridex.client.db.dbutils;

import android.content.Context;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommunitySearchRecordUtils {
    public static Observable<Long> insert(final Context context, final CommunitySearchRecord communitySearchRecord) {

        // Nothing is inserted until someone subscribes; the single emitted value is the DAO's
        // insert result, then the stream completes.
        return Observable.<Long>create(emitter -> {
            long insert = AppDatabase.getInstance(context).getCommunitySearchRecordDao().insert(communitySearchRecord);
            emitter.onNext(insert);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static void delete(final Context context, final String content) {

    // Subscribes itself, so the deletion starts at once on the io scheduler; callers get no signal
    // when it finishes.
    Observable.create(emitter -> {
        AppDatabase.getInstance(context).getCommunitySearchRecordDao().delete(content);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public static void clearAll(Context context, ObservableEmitter observableEmitter) {
        // Runs synchronously on the calling thread, so call it off the main thread.
        AppDatabase.getInstance(context).getCommunitySearchRecordDao().deleteAll();
    }
}
