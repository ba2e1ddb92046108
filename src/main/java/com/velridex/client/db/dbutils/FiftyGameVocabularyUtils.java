/*
 * Inserts and clears vocabulary records through RxJava streams that do the database work on the io
 * scheduler and deliver results on the main thread.
 */
package com.velridex.client.db.dbutils;

import android.content.Context;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.FiftyGameVocabularyRecord;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FiftyGameVocabularyUtils {
    public static Observable<Long> insert(final Context context, final FiftyGameVocabularyRecord fiftyGameVocabularyRecord) {

        // Deferred until subscription; emits the DAO's long insert result once, then completes.
        return Observable.<Long>create(emitter -> {
            long insert = AppDatabase.getInstance(context).getFiftyGameVocabularyDao().insert(fiftyGameVocabularyRecord);
            emitter.onNext(insert);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<Integer> count(final Context context) {
        // Despite the name, this wraps the DAO's deleteAll; nothing is removed until the Single is
        // subscribed.
        return AppDatabase.getInstance(context).getFiftyGameVocabularyDao().deleteAll()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
}
