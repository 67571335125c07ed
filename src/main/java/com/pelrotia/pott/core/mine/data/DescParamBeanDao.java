/*
 * greenDAO mapping for DescParamBean. Properties fixes the column order as id then data.
 * bindValues writes an entity into statement slots 1 and 2 in that order, and both readEntity
 * methods read cursor columns at offset and offset plus one. The id column is an INTEGER PRIMARY
 * KEY, so SQLite assigns a row id when none is bound, and updateKeyAfterInsert copies it back into
 * the entity.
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
 * Maps DescParamBean to table DESC_PARAM_BEAN.
 */
public class DescParamBeanDao extends AbstractDao<DescParamBean, Long> {

    public static final String TABLENAME = "DESC_PARAM_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 marks the key. The ordinals must match both the CREATE column order and the
         * cursor offsets used below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
    }

    public DescParamBeanDao(DaoConfig config) {
        super(config);
    }

    public DescParamBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The ID column has no NOT NULL, matching the nullable Long field, so an unbound id lets
        // SQLite pick the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"DESC_PARAM_BEAN\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," +
                "\"DATA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESC_PARAM_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DescParamBean entity) {
        // Clearing first matters because the statement is reused. A null field skips its bind, and
        // without clearing, a value from the previous entity would stay in that slot.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DescParamBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this read a joined row in which this entity's columns do not start at column
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DescParamBean readEntity(Cursor cursor, int offset) {
        return new DescParamBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, DescParamBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(DescParamBean entity, long rowId) {
        // Example: inserting a bean with a null id that SQLite stores as row 5 sets its id to 5
        // and returns 5 as the key for the identity scope.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DescParamBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DescParamBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
