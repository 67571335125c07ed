/*
 * greenDAO mapping for a one-column table whose text value is also its primary key, so each
 * distinct time string can be stored only once. Binding and reading deal only with statement slot
 * 1 and cursor column offset. Unlike the row-id keyed tables, the key never comes from SQLite:
 * updateKeyAfterInsert returns the entity's own time string.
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
 * Maps MapCardShareDayTipTime to table MAP_CARD_SHARE_DAY_TIP_TIME.
 */
public class MapCardShareDayTipTimeDao extends AbstractDao<MapCardShareDayTipTime, String> {

    public static final String TABLENAME = "MAP_CARD_SHARE_DAY_TIP_TIME";

    public static class Properties {
        public final static Property Time = new Property(0, String.class, "time", true, "TIME");
    }

    public MapCardShareDayTipTimeDao(DaoConfig config) {
        super(config);
    }

    public MapCardShareDayTipTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because the key column is NOT NULL, an entity with a null time binds nothing and its
        // insert fails instead of getting a generated key. A plain insert of a time string already
        // stored also fails, on the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"MAP_CARD_SHARE_DAY_TIP_TIME\" (" +
                "\"TIME\" TEXT PRIMARY KEY NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAP_CARD_SHARE_DAY_TIP_TIME\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MapCardShareDayTipTime entity) {
        stmt.clearBindings();
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(1, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MapCardShareDayTipTime entity) {
        // Clearing matters when the statement is reused: a null time binds nothing, and the slot
        // must not keep the previous entity's value.
        stmt.clearBindings();
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(1, time);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MapCardShareDayTipTime readEntity(Cursor cursor, int offset) {
        return new MapCardShareDayTipTime(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, MapCardShareDayTipTime entity, int offset) {
        entity.setTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final String updateKeyAfterInsert(MapCardShareDayTipTime entity, long rowId) {
        // rowId is ignored because the string key is already set. For example, an entity inserted
        // with a given time string is cached under that same string.
        return entity.getTime();
    }

    @Override
    public String getKey(MapCardShareDayTipTime entity) {
        return entity != null ? entity.getTime() : null;
    }

    @Override
    public boolean hasKey(MapCardShareDayTipTime entity) {
        // An entity with a null time counts as keyless, even though the table cannot store it.
        return entity.getTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
