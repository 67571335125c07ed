/*
 * Maps VisitEnable to the VISIT_ENABLE table, with uid as the text primary key and enable as a NOT
 * NULL integer holding 1 for true and 0 for false. The bind indexes, cursor offsets and Properties
 * ordinals share one column order. Both bindValues overloads and both readEntity methods must
 * change together.
 */
package com.pelrotia.pott.core.mine.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VisitEnableDao extends AbstractDao<VisitEnable, String>
{
    public static final String TABLENAME = "VISIT_ENABLE";

    /**
     * Properties of entity VisitEnable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        /**
         * A primitive boolean, so this column never receives NULL.
         */
        public final static Property Enable = new Property(1, boolean.class, "enable", false, "ENABLE");
    }


    public VisitEnableDao(DaoConfig config)
    {
        super(config);
    }

    public VisitEnableDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists)
    {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ifNotExists adds IF NOT EXISTS, making the call harmless when the table is already
        // present.
        db.execSQL("CREATE TABLE " + constraint + "\"VISIT_ENABLE\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"ENABLE\" INTEGER NOT NULL );"); // 1: enable
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISIT_ENABLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, VisitEnable entity)
    {
        stmt.clearBindings();

        String uid = entity.getUid();
        // A null uid stays unbound, and the NOT NULL primary key rejects it.
        if (uid != null)
        {
            stmt.bindString(1, uid);
        }
        // Always bound, because a primitive cannot be null, which keeps the NOT NULL column
        // satisfied; true becomes 1L and false 0L.
        stmt.bindLong(2, entity.getEnable() ? 1L : 0L);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset)
    {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public VisitEnable readEntity(Cursor cursor, int offset)
    {
        // Any nonzero stored value reads as true, so a row holding 2 still gives enable = true. No
        // null check is done because the column is NOT NULL.
        VisitEnable entity = new VisitEnable( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
                cursor.getShort(offset + 1) != 0 // enable
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VisitEnable entity, int offset)
    {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEnable(cursor.getShort(offset + 1) != 0);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, VisitEnable entity)
    {
        stmt.clearBindings();

        String uid = entity.getUid();
        if (uid != null)
        {
            stmt.bindString(1, uid);
        }
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement.
        stmt.bindLong(2, entity.getEnable() ? 1L : 0L);
    }

    /** @inheritdoc */
    @Override
    public String getKey(VisitEnable entity)
    {
        if (entity != null)
        {
            return entity.getUid();
        }
        else
        {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VisitEnable entity)
    {
        // Requires a non-null entity, unlike getKey.
        return entity.getUid() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable()
    {
        return true;
    }

    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(VisitEnable entity, long rowId)
    {
        // Returns the caller-supplied uid; SQLite's rowId is not used as the key.
        return entity.getUid();
    }

}
