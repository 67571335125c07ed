/*
 * Maps PhotoInfoBean objects to rows of the PHOTO_INFO_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the file path string. Six places describe one 30-column layout: the
 * Properties ordinals, the column order in createTable, the 1-based bind indices in both
 * bindValues overloads, and the cursor offsets in readKey and both readEntity methods. Adding,
 * removing or moving a column therefore means changing all of them together. Writes go from entity
 * to statement through bindValues, and reads go from cursor to entity through readEntity. Booleans
 * are held as 0/1 integers and null strings are kept as SQL NULL.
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
 * The String key type matches FILE_PATH, the TEXT primary key, so an entity's identity is its
 * path. The integer id is only an ordinary NOT NULL column and plays no part in lookups by key.
 */
public class PhotoInfoBeanDao extends AbstractDao<PhotoInfoBean, String> {

    /**
     * The same table name is also written out literally in createTable and dropTable, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "PHOTO_INFO_BEAN";

    /**
     * Properties of entity PhotoInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor column relative to offset, and ordinal+1 is the bind
         * index. For example, Lat has ordinal 5, is bound at index 6 and is read at offset+5. Only
         * FilePath is flagged as the primary key.
         */
        public final static Property FilePath = new Property(0, String.class, "filePath", true, "FILE_PATH");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Length = new Property(2, String.class, "length", false, "LENGTH");
        public final static Property Width = new Property(3, String.class, "width", false, "WIDTH");
        public final static Property Lng = new Property(4, double.class, "lng", false, "LNG");
        public final static Property Lat = new Property(5, double.class, "lat", false, "LAT");
        public final static Property Shooting_time = new Property(6, String.class, "shooting_time", false, "SHOOTING_TIME");
        public final static Property BdLat = new Property(7, double.class, "bdLat", false, "BD_LAT");
        public final static Property BdLng = new Property(8, double.class, "bdLng", false, "BD_LNG");
        public final static Property FolderName = new Property(9, String.class, "folderName", false, "FOLDER_NAME");
        public final static Property IsCover = new Property(10, boolean.class, "isCover", false, "IS_COVER");
        public final static Property ModifyTime = new Property(11, long.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property Country = new Property(12, String.class, "country", false, "COUNTRY");
        public final static Property Province = new Property(13, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(14, String.class, "city", false, "CITY");
        /**
         * DISTINCT is an SQL keyword. It works as a column name only because createTable wraps
         * every column name in double quotes, so any hand-written SQL that touches this column
         * must quote it as well.
         */
        public final static Property Distinct = new Property(15, String.class, "distinct", false, "DISTINCT");
        public final static Property RegionName = new Property(16, String.class, "regionName", false, "REGION_NAME");
        public final static Property Business = new Property(17, String.class, "business", false, "BUSINESS");
        public final static Property Address_description = new Property(18, String.class, "address_description", false, "ADDRESS_DESCRIPTION");
        public final static Property Bid = new Property(19, String.class, "bid", false, "BID");
        public final static Property BidReal = new Property(20, String.class, "bidReal", false, "BID_REAL");
        public final static Property HasUpload = new Property(21, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property IsNew = new Property(22, boolean.class, "isNew", false, "IS_NEW");
        public final static Property AddressDesc = new Property(23, String.class, "addressDesc", false, "ADDRESS_DESC");
        /**
         * These two coordinates are stored in REAL columns through bindDouble but read back with
         * getFloat, so on the Java side they only ever carry float precision.
         */
        public final static Property Sid_lat = new Property(24, float.class, "sid_lat", false, "SID_LAT");
        public final static Property Sid_lng = new Property(25, float.class, "sid_lng", false, "SID_LNG");
        public final static Property Time = new Property(26, String.class, "time", false, "TIME");
        public final static Property Duration = new Property(27, long.class, "duration", false, "DURATION");
        public final static Property Rotation = new Property(28, String.class, "rotation", false, "ROTATION");
        public final static Property AvgBitrate = new Property(29, int.class, "avgBitrate", false, "AVG_BITRATE");

    }


    public PhotoInfoBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, but also hands the DaoSession to AbstractDao.
     */
    public PhotoInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive Java fields map to NOT NULL columns, and String fields map to nullable TEXT
        // columns. Booleans are stored as INTEGER and receive 1 or 0 from bindValues. The column
        // order here must match the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO_INFO_BEAN\" (" + //
                "\"FILE_PATH\" TEXT PRIMARY KEY NOT NULL ," + // 0: filePath
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"LENGTH\" TEXT," + // 2: length
                "\"WIDTH\" TEXT," + // 3: width
                "\"LNG\" REAL NOT NULL ," + // 4: lng
                "\"LAT\" REAL NOT NULL ," + // 5: lat
                "\"SHOOTING_TIME\" TEXT," + // 6: shooting_time
                "\"BD_LAT\" REAL NOT NULL ," + // 7: bdLat
                "\"BD_LNG\" REAL NOT NULL ," + // 8: bdLng
                "\"FOLDER_NAME\" TEXT," + // 9: folderName
                "\"IS_COVER\" INTEGER NOT NULL ," + // 10: isCover
                "\"MODIFY_TIME\" INTEGER NOT NULL ," + // 11: modifyTime
                "\"COUNTRY\" TEXT," + // 12: country
                "\"PROVINCE\" TEXT," + // 13: province
                "\"CITY\" TEXT," + // 14: city
                "\"DISTINCT\" TEXT," + // 15: distinct
                "\"REGION_NAME\" TEXT," + // 16: regionName
                "\"BUSINESS\" TEXT," + // 17: business
                "\"ADDRESS_DESCRIPTION\" TEXT," + // 18: address_description
                "\"BID\" TEXT," + // 19: bid
                "\"BID_REAL\" TEXT," + // 20: bidReal
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 21: hasUpload
                "\"IS_NEW\" INTEGER NOT NULL ," + // 22: isNew
                "\"ADDRESS_DESC\" TEXT," + // 23: addressDesc
                "\"SID_LAT\" REAL NOT NULL ," + // 24: sid_lat
                "\"SID_LNG\" REAL NOT NULL ," + // 25: sid_lng
                "\"TIME\" TEXT," + // 26: time
                "\"DURATION\" INTEGER NOT NULL ," + // 27: duration
                "\"ROTATION\" TEXT," + // 28: rotation
                "\"AVG_BITRATE\" INTEGER NOT NULL " + // 29: avgBitrate
                ");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, where bind index n carries the Property
     * with ordinal n-1. Primitives are always bound, while strings are bound only when non-null.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, PhotoInfoBean entity) {
        // Clearing first matters whenever the statement object is reused for another row. A null
        // string skips its bind, and SQLite treats an unbound parameter as NULL. Without the
        // clear, the previous row's value would stay in place of the null field.
        stmt.clearBindings();

        String filePath = entity.getFilePath();
        // A null path leaves the primary-key parameter NULL, and the NOT NULL constraint on
        // FILE_PATH rejects that when the statement executes.
        if (filePath != null) {
            stmt.bindString(1, filePath);
        }
        // The int id widens to a long for binding and is read back with getInt, so it round-trips
        // unchanged.
        stmt.bindLong(2, entity.getId());

        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(3, length);
        }

        String width = entity.getWidth();
        if (width != null) {
            stmt.bindString(4, width);
        }
        stmt.bindDouble(5, entity.getLng());
        stmt.bindDouble(6, entity.getLat());

        String shooting_time = entity.getShooting_time();
        if (shooting_time != null) {
            stmt.bindString(7, shooting_time);
        }
        stmt.bindDouble(8, entity.getBdLat());
        stmt.bindDouble(9, entity.getBdLng());

        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(10, folderName);
        }
        // Booleans become 1L or 0L, which matches the getShort(...) != 0 decoding in both
        // readEntity methods.
        stmt.bindLong(11, entity.getIsCover() ? 1L : 0L);
        stmt.bindLong(12, entity.getModifyTime());

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(13, country);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }

        String distinct = entity.getDistinct();
        if (distinct != null) {
            stmt.bindString(16, distinct);
        }

        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(17, regionName);
        }

        String business = entity.getBusiness();
        if (business != null) {
            stmt.bindString(18, business);
        }

        String address_description = entity.getAddress_description();
        if (address_description != null) {
            stmt.bindString(19, address_description);
        }

        String bid = entity.getBid();
        if (bid != null) {
            stmt.bindString(20, bid);
        }

        String bidReal = entity.getBidReal();
        if (bidReal != null) {
            stmt.bindString(21, bidReal);
        }
        stmt.bindLong(22, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(23, entity.getIsNew() ? 1L : 0L);

        String addressDesc = entity.getAddressDesc();
        if (addressDesc != null) {
            stmt.bindString(24, addressDesc);
        }
        // The float coordinates widen exactly to double here. The REAL column keeps that value,
        // and readEntity narrows it back with getFloat, so a value such as 31.5f returns as 31.5f.
        stmt.bindDouble(25, entity.getSid_lat());
        stmt.bindDouble(26, entity.getSid_lng());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(27, time);
        }
        stmt.bindLong(28, entity.getDuration());

        String rotation = entity.getRotation();
        if (rotation != null) {
            stmt.bindString(29, rotation);
        }
        // avgBitrate is an int bound as a long and read back with getInt.
        stmt.bindLong(30, entity.getAvgBitrate());
    }

    /**
     * Performs the same binding for Android's SQLiteStatement. Its index order and null handling
     * must stay identical to the DatabaseStatement overload above, or rows written through the two
     * paths would differ.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PhotoInfoBean entity) {
        stmt.clearBindings();

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(1, filePath);
        }
        stmt.bindLong(2, entity.getId());

        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(3, length);
        }

        String width = entity.getWidth();
        if (width != null) {
            stmt.bindString(4, width);
        }
        stmt.bindDouble(5, entity.getLng());
        stmt.bindDouble(6, entity.getLat());

        String shooting_time = entity.getShooting_time();
        if (shooting_time != null) {
            stmt.bindString(7, shooting_time);
        }
        stmt.bindDouble(8, entity.getBdLat());
        stmt.bindDouble(9, entity.getBdLng());

        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(10, folderName);
        }
        stmt.bindLong(11, entity.getIsCover() ? 1L : 0L);
        stmt.bindLong(12, entity.getModifyTime());

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(13, country);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }

        String distinct = entity.getDistinct();
        if (distinct != null) {
            stmt.bindString(16, distinct);
        }

        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(17, regionName);
        }

        String business = entity.getBusiness();
        if (business != null) {
            stmt.bindString(18, business);
        }

        String address_description = entity.getAddress_description();
        if (address_description != null) {
            stmt.bindString(19, address_description);
        }

        String bid = entity.getBid();
        if (bid != null) {
            stmt.bindString(20, bid);
        }

        String bidReal = entity.getBidReal();
        if (bidReal != null) {
            stmt.bindString(21, bidReal);
        }
        stmt.bindLong(22, entity.getHasUpload() ? 1L : 0L);
        stmt.bindLong(23, entity.getIsNew() ? 1L : 0L);

        String addressDesc = entity.getAddressDesc();
        if (addressDesc != null) {
            stmt.bindString(24, addressDesc);
        }
        stmt.bindDouble(25, entity.getSid_lat());
        stmt.bindDouble(26, entity.getSid_lng());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(27, time);
        }
        stmt.bindLong(28, entity.getDuration());

        String rotation = entity.getRotation();
        if (rotation != null) {
            stmt.bindString(29, rotation);
        }
        stmt.bindLong(30, entity.getAvgBitrate());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the FILE_PATH string at offset, or null when the column is NULL. Offset is added
        // to every column index so this entity's columns can start at any position in the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PhotoInfoBean readEntity(Cursor cursor, int offset) {
        // The arguments are passed in Property ordinal order to PhotoInfoBean's all-fields
        // constructor, so that constructor's parameter order must follow the column layout
        // exactly. Nullable TEXT columns are checked with isNull and yield null, while primitive
        // columns are read directly. Boolean columns decode as nonzero means true.
        PhotoInfoBean entity = new PhotoInfoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // filePath
                cursor.getInt(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // length
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // width
                cursor.getDouble(offset + 4), // lng
                cursor.getDouble(offset + 5), // lat
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shooting_time
                cursor.getDouble(offset + 7), // bdLat
                cursor.getDouble(offset + 8), // bdLng
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // folderName
                cursor.getShort(offset + 10) != 0, // isCover
                cursor.getLong(offset + 11), // modifyTime
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // country
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // province
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // city
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // distinct
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // regionName
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // business
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // address_description
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // bid
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // bidReal
                cursor.getShort(offset + 21) != 0, // hasUpload
                cursor.getShort(offset + 22) != 0, // isNew
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // addressDesc
                cursor.getFloat(offset + 24), // sid_lat
                cursor.getFloat(offset + 25), // sid_lng
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // time
                cursor.getLong(offset + 27), // duration
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // rotation
                cursor.getInt(offset + 29) // avgBitrate
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance from the cursor row, using the same offsets
     * and null rules as the constructor-based readEntity. The two must change together.
     */
    @Override
    public void readEntity(Cursor cursor, PhotoInfoBean entity, int offset) {
        entity.setFilePath(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setLength(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWidth(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLng(cursor.getDouble(offset + 4));
        entity.setLat(cursor.getDouble(offset + 5));
        entity.setShooting_time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBdLat(cursor.getDouble(offset + 7));
        entity.setBdLng(cursor.getDouble(offset + 8));
        entity.setFolderName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any nonzero stored value reads as true, although bindValues only ever writes 0 or 1.
        entity.setIsCover(cursor.getShort(offset + 10) != 0);
        entity.setModifyTime(cursor.getLong(offset + 11));
        entity.setCountry(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProvince(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDistinct(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRegionName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBusiness(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAddress_description(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBid(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBidReal(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setHasUpload(cursor.getShort(offset + 21) != 0);
        entity.setIsNew(cursor.getShort(offset + 22) != 0);
        entity.setAddressDesc(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSid_lat(cursor.getFloat(offset + 24));
        entity.setSid_lng(cursor.getFloat(offset + 25));
        entity.setTime(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDuration(cursor.getLong(offset + 27));
        entity.setRotation(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAvgBitrate(cursor.getInt(offset + 29));
    }

    /**
     * Because the key is the file path, the SQLite rowId from the insert is ignored and the
     * entity's own path is returned unchanged.
     */
    @Override
    public final String updateKeyAfterInsert(PhotoInfoBean entity, long rowId) {
        return entity.getFilePath();
    }

    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public String getKey(PhotoInfoBean entity) {
        if (entity != null) {
            return entity.getFilePath();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as keyed as soon as its file path is set, whatever its id holds.
     */
    @Override
    public boolean hasKey(PhotoInfoBean entity) {
        return entity.getFilePath() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
