package com.velridex.client.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;
import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;
import com.client.ytkorean.library_base.db.bean.SceneStudyRecord;
import com.velridex.client.db.dbutils.CommunitySearchRecordUtils;
import com.velridex.client.db.dbutils.FiftyGameLevelUtils;
import com.velridex.client.db.dbutils.SceneStudyRecordUtils;
import com.velridex.client.testing.StandInServer;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Room database through the helpers other screens call: what is written is read back. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs a helper's insert as the app does: off the main thread, answered on it. */
    private static void await(Observable<Long> insert) {
        TestObserver<Long> observer = insert.test();
        StandInServer.idleUntil(() -> observer.valueCount() == 1);
    }

    /** Room refuses the main thread; the test reads on an IO thread. */
    private static <T> T io(Single<T> query) {
        return query.subscribeOn(Schedulers.io()).blockingGet();
    }

    private static <T> T io(Callable<T> call) {
        return io(Single.fromCallable(call));
    }

    @After
    public void tearDown() {
        AppDatabase.getInstance(context).close();
        AppDatabase.instance = null;
    }

    @Test
    public void sceneRecordIsReadBackForItsUserAndScene() {
        BaseApplication.userId = "7";
        SceneStudyRecord record = new SceneStudyRecord();
        record.sceneId = 12;
        record.sectionId = 3;
        record.wordId = 40;
        record.userId = BaseApplication.userId;
        await(SceneStudyRecordUtils.insert(context, record));

        SceneStudyRecord back = io(AppDatabase.getInstance(context).getSceneStudyRecordDao().findById(12, "7"));
        assertEquals(40, back.wordId);
        assertEquals(3, back.sectionId);
        assertTrue(io(AppDatabase.getInstance(context).getSceneStudyRecordDao().findById(12, "8")
                .map(r -> false).onErrorReturnItem(true)));
    }

    @Test
    public void gameLevelsAreListedInOrderAndClearedBeforeSaving() {
        for (int order : new int[]{2, 1}) {
            FiftyGameLevelRecord level = new FiftyGameLevelRecord();
            level.levelId = "L" + order;
            level.orderNumber = order;
            await(FiftyGameLevelUtils.insert(context, level));
        }
        List<FiftyGameLevelRecord> levels = io(AppDatabase.getInstance(context).getFiftyGameLevelDao().getAll());
        assertEquals("L1", levels.get(0).levelId);
        assertEquals(2, levels.size());

        // The splash screen clears the cached levels through count() before saving new ones.
        TestObserver<Integer> cleared = FiftyGameLevelUtils.count(context).test();
        StandInServer.idleUntil(() -> cleared.valueCount() == 1);
        cleared.assertValue(2);
        assertTrue(io(AppDatabase.getInstance(context).getFiftyGameLevelDao().getAll()).isEmpty());
    }

    @Test
    public void searchHistoryKeepsNewestFirstAndForgetsADeletedSearch() {
        await(CommunitySearchRecordUtils.insert(context, new CommunitySearchRecord("ありがとう")));
        await(CommunitySearchRecordUtils.insert(context, new CommunitySearchRecord("すし")));
        assertEquals("すし", io(AppDatabase.getInstance(context).getCommunitySearchRecordDao().getAll()).get(0).content);

        io(() -> AppDatabase.getInstance(context).getCommunitySearchRecordDao().delete("すし"));
        List<CommunitySearchRecord> left = io(AppDatabase.getInstance(context).getCommunitySearchRecordDao().getAll());
        assertEquals(1, left.size());
        assertEquals("ありがとう", left.get(0).content);
    }
}
