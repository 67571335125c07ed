/*
 * Maps Notify entities to the NOTIFY table, keyed by the text NID column. The other six fields are
 * five int counts and one boolean, each stored in a NOT NULL INTEGER column. bindValues writes all
 * seven columns in Properties order, and the readEntity overloads read them back from the same
 * positions, so Properties, binding and reading must change together. getKey, hasKey and
 * updateKeyAfterInsert all take the key from nid.
 */
package com.pelrotia.pott.core.mine.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrotia.pott.core.mine.data.DaoSession;

import com.pelrotia.pott.core.mine.data.Notify;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NotifyDao extends AbstractDao<Notify, String> {

    public static final String TABLENAME = "NOTIFY";

    /**
     * Properties of entity Notify.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Nid = new Property(0, String.class, "nid", true, "NID");
        /**
         * ALL is an SQL keyword. createTable quotes every column name, and that quoting is what
         * lets ALL be used as a column name.
         */
        public final static Property All = new Property(1, int.class, "all", false, "ALL");
        public final static Property Notify = new Property(2, int.class, "notify", false, "NOTIFY");
        public final static Property Follow = new Property(3, int.class, "follow", false, "FOLLOW");
        /**
         * RECOMMEND_USER stores a boolean as 0 or 1 in an INTEGER column.
         */
        public final static Property RecommendUser = new Property(4, boolean.class, "recommendUser", false, "RECOMMEND_USER");
        public final static Property Dynamic = new Property(5, int.class, "dynamic", false, "DYNAMIC");
        public final static Property Visit = new Property(6, int.class, "visit", false, "VISIT");
    }


    public NotifyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except NID is NOT NULL, which matches the primitive int and boolean fields
        // that can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY\" (" +
                "\"NID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"ALL\" INTEGER NOT NULL ," +
                "\"NOTIFY\" INTEGER NOT NULL ," +
                "\"FOLLOW\" INTEGER NOT NULL ," +
                "\"RECOMMEND_USER\" INTEGER NOT NULL ," +
                "\"DYNAMIC\" INTEGER NOT NULL ," +
                "\"VISIT\" INTEGER NOT NULL );");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY\"");
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Notify entity) {
        // Clearing first means a null nid is stored as NULL rather than the previous row's value.
        // The six other columns are always bound.
        stmt.clearBindings();
 
        String nid = entity.getNid();
        if (nid != null) {
            stmt.bindString(1, nid);
        }
        // Each int value widens to long without loss when it is bound.
        stmt.bindLong(2, entity.getAll());
        stmt.bindLong(3, entity.getNotify());
        stmt.bindLong(4, entity.getFollow());
        // true binds 1 and false binds 0.
        stmt.bindLong(5, entity.getRecommendUser() ? 1L: 0L);
        stmt.bindLong(6, entity.getDynamic());
        stmt.bindLong(7, entity.getVisit());
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Notify entity) {
        stmt.clearBindings();
 
        String nid = entity.getNid();
        if (nid != null) {
            stmt.bindString(1, nid);
        }
        stmt.bindLong(2, entity.getAll());
        stmt.bindLong(3, entity.getNotify());
        stmt.bindLong(4, entity.getFollow());
        stmt.bindLong(5, entity.getRecommendUser() ? 1L: 0L);
        stmt.bindLong(6, entity.getDynamic());
        stmt.bindLong(7, entity.getVisit());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only NID, turning a NULL into null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Notify readEntity(Cursor cursor, int offset) {
        // The int columns are read without a null check because the table declares them NOT NULL.
        // Positions offset + 1 to offset + 6 follow the Properties ordinals.
        Notify entity = new Notify( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // nid
            cursor.getInt(offset + 1), // all
            cursor.getInt(offset + 2), // notify
            cursor.getInt(offset + 3), // follow
            cursor.getShort(offset + 4) != 0, // recommendUser
            cursor.getInt(offset + 5), // dynamic
            cursor.getInt(offset + 6) // visit
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Notify entity, int offset) {
        entity.setNid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAll(cursor.getInt(offset + 1));
        entity.setNotify(cursor.getInt(offset + 2));
        entity.setFollow(cursor.getInt(offset + 3));
        // Any non-zero value reads as true.
        entity.setRecommendUser(cursor.getShort(offset + 4) != 0);
        entity.setDynamic(cursor.getInt(offset + 5));
        entity.setVisit(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(Notify entity, long rowId) {
        // The key is the nid text, so rowId is not used.
        return entity.getNid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Notify entity) {
        if(entity != null) {
            return entity.getNid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Notify entity) {
        // Unlike getKey, this does not check for null, so a null entity throws
        // NullPointerException.
        return entity.getNid() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated, matched by NID.
        return true;
    }
    
}
