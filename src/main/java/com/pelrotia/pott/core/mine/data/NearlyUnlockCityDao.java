/*
 * greenDAO mapping between NearlyUnlockCity objects and the NEARLY_UNLOCK_CITY table, keyed by the
 * city string itself. createTable and dropTable build or remove the table with raw SQL. bindValues
 * writes an entity into an insert or update statement in column order, and readKey and readEntity
 * read a cursor row back starting at a given column offset. Because the key is the city and not a
 * row id, an insert leaves the key as the entity already holds it.
 */
package com.pelrotia.pott.core.mine.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps NearlyUnlockCity to table NEARLY_UNLOCK_CITY.
 */
public class NearlyUnlockCityDao extends AbstractDao<NearlyUnlockCity, String> {

    public static final String TABLENAME = "NEARLY_UNLOCK_CITY";

    public static class Properties {
        /**
         * Ordinal 0 and the true flag make CITY the primary key; the statement bind indices below
         * are these ordinals plus one.
         */
        public final static Property City = new Property(0, String.class, "city", true, "CITY");
        public final static Property ClickUploadTime = new Property(1, int.class, "clickUploadTime", false, "CLICK_UPLOAD_TIME");
    }

    public NearlyUnlockCityDao(DaoConfig config) {
        super(config);
    }

    public NearlyUnlockCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call does nothing to a table that already exists, so it can
        // run on every upgrade without losing rows.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEARLY_UNLOCK_CITY\" (" +
                "\"CITY\" TEXT PRIMARY KEY NOT NULL ," +
                "\"CLICK_UPLOAD_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEARLY_UNLOCK_CITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NearlyUnlockCity entity) {
        // Clearing comes first because a null city is skipped rather than bound, so an earlier
        // binding at index 1 would otherwise remain.
        stmt.clearBindings();
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(1, city);
        }
        stmt.bindLong(2, entity.getClickUploadTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NearlyUnlockCity entity) {
        stmt.clearBindings();
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(1, city);
        }
        stmt.bindLong(2, entity.getClickUploadTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the row: CITY sits at offset,
        // CLICK_UPLOAD_TIME at offset + 1.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public NearlyUnlockCity readEntity(Cursor cursor, int offset) {
        return new NearlyUnlockCity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.getInt(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, NearlyUnlockCity entity, int offset) {
        entity.setCity(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClickUploadTime(cursor.getInt(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(NearlyUnlockCity entity, long rowId) {
        // The rowId is ignored, since the key is the city string the entity already carries.
        return entity.getCity();
    }

    @Override
    public String getKey(NearlyUnlockCity entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getCity() : null;
    }

    @Override
    public boolean hasKey(NearlyUnlockCity entity) {
        return entity.getCity() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
