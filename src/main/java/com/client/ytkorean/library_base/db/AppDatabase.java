/*
 * Defines the Room database that holds course, scene and community search records plus the game
 * tables, and hands out one DAO per table. Callers get the database through getInstance, which
 * builds it once with buildDatabase and returns the same object after that. buildDatabase
 * registers two migrations, for 1→2 and 2→3. Both call createCourseStudyRecordTable, whose IF NOT
 * EXISTS clause lets it run whether or not the table is already there.
 */
package com.client.ytkorean.library_base.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.db.bean.FiftyGameHierarchyRecord;
import com.client.ytkorean.library_base.db.bean.FiftyGameLegionLevelRecord;
import com.client.ytkorean.library_base.db.bean.FiftyGameLegionRecord;
import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;
import com.client.ytkorean.library_base.db.bean.FiftyGameVocabularyRecord;
import com.client.ytkorean.library_base.db.bean.SceneStudyRecord;
import com.client.ytkorean.library_base.db.dao.CommunitySearchRecordDao;
import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao;
import com.client.ytkorean.library_base.db.dao.FiftyGameHierarchyDao;
import com.client.ytkorean.library_base.db.dao.FiftyGameLegionDao;
import com.client.ytkorean.library_base.db.dao.FiftyGameLegionLevelDao;
import com.client.ytkorean.library_base.db.dao.FiftyGameLevelDao;
import com.client.ytkorean.library_base.db.dao.FiftyGameVocabularyDao;
import com.client.ytkorean.library_base.db.dao.SceneStudyRecordDao;

/**
 * When an existing file has a lower stored version, Room runs the registered migrations in order
 * to bring it up to version 3. exportSchema is false, so no schema file is written at build time.
 */
@Database(entities = {CourseStudyRecord.class, CommunitySearchRecord.class, SceneStudyRecord.class,
        FiftyGameHierarchyRecord.class, FiftyGameLevelRecord.class, FiftyGameLegionRecord.class,
        FiftyGameVocabularyRecord.class, FiftyGameLegionLevelRecord.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    /**
     * 视频学习记录表
     */
    public abstract CourseStudyRecordDao getCourseStudyRecordDao();

    /**
     * 搜索记录表
     */
    public abstract CommunitySearchRecordDao getCommunitySearchRecordDao();

    public abstract SceneStudyRecordDao getSceneStudyRecordDao();

    /**
     * 50音
     */
    public abstract FiftyGameHierarchyDao getFiftyGameHierarchyDao();

    public abstract FiftyGameLevelDao getFiftyGameLevelDao();

    public abstract FiftyGameLegionDao getFiftyGameLegionDao();

    public abstract FiftyGameVocabularyDao getFiftyGameVocabularyDao();
    public abstract FiftyGameLegionLevelDao getFiftyGameLegionLevelDao();

    // Within this class it is assigned only by getInstance. Volatile lets other threads see the
    // built object once it has been written.
    public static volatile AppDatabase instance;

    // Room opens this file name. Changing it opens a separate, empty database instead of migrating
    // the current one.
    private static final String DATABASE_NAME = "repoDatabase6.db";

    // Each call builds a new database object. Shared access should go through getInstance. Opening
    // an older file with no registered migration path to version 3 makes Room fail instead of
    // upgrading it.
    public static AppDatabase buildDatabase(Context context) {
        return Room.databaseBuilder(context,
                AppDatabase.class, DATABASE_NAME)
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .build();
    }

    /*
     * 新增视频学习记录表
     * */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            createCourseStudyRecordTable(database);
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            createCourseStudyRecordTable(database);
        }
    };

    public static void createCourseStudyRecordTable(@NonNull SupportSQLiteDatabase database) {
        // The columns, types, NOT NULL constraints and primary key must stay in step with
        // CourseStudyRecord. Room checks the migrated table against the entity and rejects a
        // mismatch when the database opens.
        database.execSQL("CREATE TABLE IF NOT EXISTS coursestudyrecord (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "lessonId INTEGER NOT NULL default 0,lessonIndex INTEGER NOT NULL default 0," +
                "lessonType INTEGER NOT NULL default 0,courseId INTEGER NOT NULL default 0," +
                "classId INTEGER NOT NULL default 0,duration INTEGER NOT NULL default 0," +
                "position INTEGER NOT NULL default 0,studyTime INTEGER NOT NULL default 0," +
                "studyDuration INTEGER NOT NULL default 0)");


    }

    public static synchronized AppDatabase getInstance(Context context) {
        // The check happens inside a synchronized method, so two threads can never both build the
        // database.
        if (instance == null) {
            instance = buildDatabase(context);
        }
        return instance;
    }

}
