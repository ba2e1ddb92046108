/*
 * Inserts one legion-level record synchronously on the calling thread and reports the DAO's result
 * through an emitter supplied by the caller.
 */
package com.velridex.client.db.dbutils;

import android.content.Context;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.FiftyGameLegionLevelRecord;

import io.reactivex.ObservableEmitter;

public class FiftyGameLegionLevelUtils {
    public static void insert(final Context context, final FiftyGameLegionLevelRecord fiftyGameLegionLevelRecord,
                              ObservableEmitter emitter) {

        // No scheduler is applied here; the thread is whatever the caller's stream runs on.
        long insert = AppDatabase.getInstance(context).getFiftyGameLegionLevelDao().insert(fiftyGameLegionLevelRecord);
        emitter.onNext(insert);
        emitter.onComplete();
    }
}
