/*
 * Entry point to the greenDAO schema. The constructors wrap a database and register ten DAO
 * classes, so the base class can build a DaoConfig for each one. newSession then hands that config
 * map to a fresh DaoSession. createAllTables and dropAllTables call each DAO's static createTable
 * or dropTable in one fixed order. OpenHelper ties table creation to the first open of the
 * database file, and it is abstract, so callers use a subclass of it.
 */
package com.pelrotia.pott.core.mine.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.pelrotia.pott.core.mine.db.NotifyDao;
import com.pelrotia.pott.core.mine.db.BannerInfoDao;
import com.pelrotia.pott.core.mine.db.AlbumSetConfigDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the "user.db" schema: registers the entity DAOs and creates their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the base class and OpenHelper. When the number is raised, the Android open
     * helper treats existing files as needing an upgrade, while onCreate runs only for new files.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, CREATE fails on a table that already exists. OpenHelper.onCreate
     * passes false because the file has just been made.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
        PhotoInfoBeanDao.createTable(db, ifNotExists);
        VisitEnableDao.createTable(db, ifNotExists);
        NotifyDao.createTable(db, ifNotExists);
        BannerInfoDao.createTable(db, ifNotExists);
        AlbumSetConfigDao.createTable(db, ifNotExists);
        NearlyUnlockCityDao.createTable(db, ifNotExists);
        DescParamBeanDao.createTable(db, ifNotExists);
        MapCardShareDayTipTimeDao.createTable(db, ifNotExists);
        MultiUploadRecordDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists false, a missing table makes its DROP statement fail and stops the tables
     * after it from being dropped.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        PhotoInfoBeanDao.dropTable(db, ifExists);
        VisitEnableDao.dropTable(db, ifExists);
        NotifyDao.dropTable(db, ifExists);
        BannerInfoDao.dropTable(db, ifExists);
        AlbumSetConfigDao.dropTable(db, ifExists);
        NearlyUnlockCityDao.dropTable(db, ifExists);
        DescParamBeanDao.dropTable(db, ifExists);
        MapCardShareDayTipTimeDao.dropTable(db, ifExists);
        MultiUploadRecordDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Every DAO must be registered here before newSession is called. DaoSession looks up each
     * DAO's config in daoConfigMap and would get null for any class left out.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(PhotoInfoBeanDao.class);
        registerDaoClass(VisitEnableDao.class);
        registerDaoClass(NotifyDao.class);
        registerDaoClass(BannerInfoDao.class);
        registerDaoClass(AlbumSetConfigDao.class);
        registerDaoClass(NearlyUnlockCityDao.class);
        registerDaoClass(DescParamBeanDao.class);
        registerDaoClass(MapCardShareDayTipTimeDao.class);
        registerDaoClass(MultiUploadRecordDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes each session cache loaded entities by key, so repeated loads of the
        // same row return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database file is first made.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
