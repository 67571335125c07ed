/*
 * Maps AlbumSetConfig entities to rows of the ALBUM_SET_CONFIG SQLite table through greenDAO's
 * AbstractDao, keyed by the text NAME column. createTable and dropTable run the DDL. bindValues
 * writes the entity's four strings into a statement, and the two readEntity overloads read them
 * back from a cursor; both use the column order fixed by Properties. getKey, hasKey and
 * updateKeyAfterInsert all take the key from the name field. An entity with a null name leaves
 * NAME unbound, which the NOT NULL primary key rejects.
 */
package com.pelrotia.pott.core.mine.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrotia.pott.core.mine.data.DaoSession;

import com.pelrotia.pott.core.mine.data.AlbumSetConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AlbumSetConfigDao extends AbstractDao<AlbumSetConfig, String> {

    /**
     * The same table name is also written as a literal inside createTable and dropTable, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "ALBUM_SET_CONFIG";

    /**
     * Properties of entity AlbumSetConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor position relative to offset and is one less than the
         * bind index; for example, City has ordinal 3, is bound at index 4 and is read at offset +
         * 3.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        public final static Property Country = new Property(1, String.class, "country", false, "COUNTRY");
        public final static Property Province = new Property(2, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(3, String.class, "city", false, "CITY");
    }


    /**
     * Both arguments go straight to AbstractDao; this class keeps no state of its own.
     */
    public AlbumSetConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "ALBUM_SET_CONFIG" (...), so running it when the table already exists does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM_SET_CONFIG\" (" +
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," +
                "\"COUNTRY\" TEXT ," +
                "\"PROVINCE\" TEXT ," +
                "\"CITY\" TEXT );");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM_SET_CONFIG\"");
    }

    @Override
    public void bindValues(DatabaseStatement stmt, AlbumSetConfig entity) {
        // A null field is skipped below rather than bound. Clearing first makes that skipped
        // parameter NULL, instead of keeping the value from the previous use of the reused
        // statement.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(2, country);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(3, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, AlbumSetConfig entity) {
        // Makes the same bindings as the DatabaseStatement overload, but on a raw Android
        // statement; when a column changes, both overloads must change in step.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(2, country);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(3, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the key column at offset + 0 is read, and a NULL there becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlbumSetConfig readEntity(Cursor cursor, int offset) {
        AlbumSetConfig entity = new AlbumSetConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // country
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // province
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // city
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlbumSetConfig entity, int offset) {
        // Refills an existing entity in place, reading the same column positions that the
        // constructing overload uses.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCountry(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProvince(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(AlbumSetConfig entity, long rowId) {
        // rowId is ignored because the key is the NAME text, not SQLite's numeric row id.
        return entity.getName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AlbumSetConfig entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AlbumSetConfig entity) {
        // Unlike getKey, this does not check for null, so a null entity throws
        // NullPointerException.
        return entity.getName() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated, matched by their NAME key.
        return true;
    }
    
}
