/*
 * Maps BannerInfo entities to the BANNER_INFO table, which has no primary key, so the DAO uses
 * Void as its key type. bindValues stores the flag as 0 or 1 and the banner id as text, and the
 * readEntity overloads turn them back into fields. Every key method returns null or false, so rows
 * can be reached only through queries, not by key.
 */
package com.pelrotia.pott.core.mine.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrotia.pott.core.mine.data.DaoSession;

import com.pelrotia.pott.core.mine.data.BannerInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BannerInfoDao extends AbstractDao<BannerInfo, Void> {

    public static final String TABLENAME = "BANNER_INFO";

    /**
     * Properties of entity BannerInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * IS_SHOW_BANNER holds a boolean in an INTEGER column. Neither property is marked as the
         * primary key.
         */
        public final static Property IsShowBanner = new Property(0, boolean.class, "isShowBanner", false, "IS_SHOW_BANNER");
        public final static Property BannerId = new Property(1, String.class, "bannerId", false, "BANNER_ID");
    }


    public BannerInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With no PRIMARY KEY clause, nothing prevents duplicate rows; inserting the same entity
        // twice leaves two identical rows.
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER_INFO\" (" +
                "\"IS_SHOW_BANNER\" INTEGER NOT NULL ," +
                "\"BANNER_ID\" TEXT );");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_INFO\"");
    }

    @Override
    public void bindValues(DatabaseStatement stmt, BannerInfo entity) {
        stmt.clearBindings();
 
        // true binds 1 and false binds 0. The column is NOT NULL, so it is always bound, unlike
        // the string below, which is skipped when null.
        stmt.bindLong(1, entity.getIsShowBanner() ? 1L: 0L);
 
        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(2, bannerId);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, BannerInfo entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getIsShowBanner() ? 1L: 0L);
 
        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(2, bannerId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BannerInfo readEntity(Cursor cursor, int offset) {
        // Any non-zero value in IS_SHOW_BANNER reads as true; both 1 and 2 give true.
        BannerInfo entity = new BannerInfo( //
            cursor.getShort(offset + 0) != 0, // isShowBanner
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // bannerId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BannerInfo entity, int offset) {
        entity.setIsShowBanner(cursor.getShort(offset + 0) != 0);
        entity.setBannerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(BannerInfo entity, long rowId) {
        // rowId is discarded because the table has no key to attach it to.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BannerInfo entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BannerInfo entity) {
        // Always returns false, which matches getKey always returning null.
        return false;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returns true even though getKey always returns null.
        return true;
    }
    
}
