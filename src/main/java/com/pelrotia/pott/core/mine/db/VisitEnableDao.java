/*
 * Maps VisitEnable objects to the VISIT_ENABLE table for greenDAO, pairing a string uid primary
 * key with one boolean flag. The bindValues overloads write the uid, when present, and the flag as
 * 1 or 0. The readEntity methods turn the stored number back into a boolean. The key methods use
 * the uid itself, never the SQLite row id.
 */
package com.pelrotia.pott.core.mine.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrotia.pott.core.mine.data.DaoSession;

import com.pelrotia.pott.core.mine.data.VisitEnable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VISIT_ENABLE".
*/
public class VisitEnableDao extends AbstractDao<VisitEnable, String> {

    public static final String TABLENAME = "VISIT_ENABLE";

    /**
     * Properties of entity VisitEnable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        /**
         * The boolean is bound with bindLong, so true is stored as 1 and false as 0.
         */
        public final static Property Enable = new Property(1, boolean.class, "enable", false, "ENABLE");
    }


    public VisitEnableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, VisitEnable entity) {
        // Clearing is needed because a null uid is skipped, which would otherwise leave the
        // previous entity's uid bound.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
        // The primitive flag can't be null, so it is always bound; for example, enable true binds
        // 1L.
        stmt.bindLong(2, entity.getEnable() ? 1L: 0L);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, VisitEnable entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
        // Same encoding as the DatabaseStatement overload; both must change together.
        stmt.bindLong(2, entity.getEnable() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public VisitEnable readEntity(Cursor cursor, int offset) {
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        VisitEnable entity = new VisitEnable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.getShort(offset + 1) != 0 // enable
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VisitEnable entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEnable(cursor.getShort(offset + 1) != 0);
     }
    
    @Override
    public String updateKeyAfterInsert(VisitEnable entity, long rowId) {
        // Keeps the entity's own uid as the key; the insert row id is not used.
        return entity.getUid();
    }
    
    @Override
    public String getKey(VisitEnable entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VisitEnable entity) {
        // Only a non-null uid counts as a key.
        return entity.getUid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
