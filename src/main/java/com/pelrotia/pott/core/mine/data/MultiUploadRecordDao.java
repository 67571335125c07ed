/*
 * greenDAO mapping for MultiUploadRecord over nine columns. Properties, the CREATE statement,
 * bindValues slots 1 to 9 and cursor offsets 0 to 8 all follow the same order, so adding or moving
 * a field means changing all four together. Nullable object fields are bound only when set and
 * read back as null. The primitive fields are always bound and read without a null check. SQLite
 * assigns the id when none is bound, and updateKeyAfterInsert writes it back into the entity.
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
 * Maps MultiUploadRecord to table MULTI_UPLOAD_RECORD.
 */
public class MultiUploadRecordDao extends AbstractDao<MultiUploadRecord, Long> {

    public static final String TABLENAME = "MULTI_UPLOAD_RECORD";

    public static class Properties {
        /**
         * The ordinal is the column index used by queries; Id is the only property flagged as
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        /**
         * The column name splits at each capital letter, giving CREATE_TIME_M_S, so raw SQL must
         * use that spelling.
         */
        public final static Property CreateTimeMS = new Property(2, long.class, "createTimeMS", false, "CREATE_TIME_M_S");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property FilePath = new Property(4, String.class, "filePath", false, "FILE_PATH");
        public final static Property Guid = new Property(5, String.class, "guid", false, "GUID");
        public final static Property Offset = new Property(6, int.class, "offset", false, "OFFSET");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property Total = new Property(8, int.class, "total", false, "TOTAL");
    }

    public MultiUploadRecordDao(DaoConfig config) {
        super(config);
    }

    public MultiUploadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The five primitive fields get NOT NULL columns, while the four object fields allow NULL.
        // ID as INTEGER PRIMARY KEY aliases SQLite's rowid, so an unbound id is filled in
        // automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"MULTI_UPLOAD_RECORD\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," +
                "\"UUID\" TEXT ," +
                "\"CREATE_TIME_M_S\" INTEGER NOT NULL ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"FILE_PATH\" TEXT ," +
                "\"GUID\" TEXT ," +
                "\"OFFSET\" INTEGER NOT NULL ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"TOTAL\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MULTI_UPLOAD_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MultiUploadRecord entity) {
        // Needed because the statement is reused across entities. A null uuid, file path or guid
        // skips its bind, and without clearing, the previous record's value would be written in
        // its place.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        // Primitive fields are bound unconditionally; an int such as an offset of 3 is widened to
        // the long 3 by bindLong.
        stmt.bindLong(3, entity.getCreateTimeMS());
        stmt.bindLong(4, entity.getType());
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(6, guid);
        }
        stmt.bindLong(7, entity.getOffset());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getTotal());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MultiUploadRecord entity) {
        // Same binding as the DatabaseStatement version above; the two must stay identical slot
        // for slot.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        stmt.bindLong(3, entity.getCreateTimeMS());
        stmt.bindLong(4, entity.getType());
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(6, guid);
        }
        stmt.bindLong(7, entity.getOffset());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getTotal());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MultiUploadRecord readEntity(Cursor cursor, int offset) {
        // The constructor argument order matches the column order. Swapping two same-typed ints
        // such as offset and total would still compile but would scramble the data.
        return new MultiUploadRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getInt(offset + 6),
                cursor.getInt(offset + 7),
                cursor.getInt(offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, MultiUploadRecord entity, int offset) {
        // Refills an existing object, as when an entity is refreshed, using the same offsets as
        // the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTimeMS(cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setFilePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGuid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOffset(cursor.getInt(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setTotal(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(MultiUploadRecord entity, long rowId) {
        // Example: a new record with a null id stored as row 12 gets id 12, and 12 is returned as
        // its key for the identity scope.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MultiUploadRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MultiUploadRecord entity) {
        // A record with a null id is treated as not yet stored, so save inserts it rather than
        // updating it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
