/*
 * Maps PhotoInfoBean entities to the PHOTO_INFO_BEAN table through greenDAO's AbstractDao, keyed
 * by the text FILE_PATH column. bindValues writes the 23 fields into statement parameters 1 to 23.
 * The two readEntity overloads read them back from cursor positions offset to offset + 22, in the
 * same Properties order. Strings are bound only when non-null and come back as null from NULL,
 * while ints, doubles, the long and the booleans are always bound. getKey, hasKey and
 * updateKeyAfterInsert all take the key from filePath, so two beans with the same path share one
 * key.
 */
package com.pelrotia.pott.core.mine.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrotia.pott.core.mine.data.DaoSession;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PhotoInfoBeanDao extends AbstractDao<PhotoInfoBean, String> {

    /**
     * The name of the table whose columns Properties describes.
     */
    public static final String TABLENAME = "PHOTO_INFO_BEAN";

    /**
     * Properties of entity PhotoInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * FILE_PATH is the primary key (its flag is true). The int ID column right after it is an
         * ordinary column, not the key.
         */
        public final static Property FilePath = new Property(0, String.class, "filePath", true, "FILE_PATH");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        /**
         * LENGTH and WIDTH are declared as String, so they are bound and read as text, not as
         * numbers.
         */
        public final static Property Length = new Property(2, String.class, "length", false, "LENGTH");
        public final static Property Width = new Property(3, String.class, "width", false, "WIDTH");
        /**
         * The ordinals put LNG before LAT but BD_LAT before BD_LNG. Binding and reading both
         * follow these ordinals, so reordering a pair in only one place would swap the two values.
         */
        public final static Property Lng = new Property(4, double.class, "lng", false, "LNG");
        public final static Property Lat = new Property(5, double.class, "lat", false, "LAT");
        public final static Property Shooting_time = new Property(6, String.class, "shooting_time", false, "SHOOTING_TIME");
        public final static Property BdLat = new Property(7, double.class, "bdLat", false, "BD_LAT");
        public final static Property BdLng = new Property(8, double.class, "bdLng", false, "BD_LNG");
        public final static Property FolderName = new Property(9, String.class, "folderName", false, "FOLDER_NAME");
        /**
         * IS_COVER, HAS_UPLOAD and IS_NEW are booleans, each stored as 1 for true and 0 for false.
         */
        public final static Property IsCover = new Property(10, boolean.class, "isCover", false, "IS_COVER");
        /**
         * Bound with bindLong and read with getLong, so the full 64-bit value round-trips.
         */
        public final static Property ModifyTime = new Property(11, long.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property Country = new Property(12, String.class, "country", false, "COUNTRY");
        public final static Property Province = new Property(13, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(14, String.class, "city", false, "CITY");
        /**
         * DISTINCT is an SQL keyword, so any hand-written SQL that names this column must quote
         * it.
         */
        public final static Property Distinct = new Property(15, String.class, "distinct", false, "DISTINCT");
        public final static Property RegionName = new Property(16, String.class, "regionName", false, "REGION_NAME");
        public final static Property Business = new Property(17, String.class, "business", false, "BUSINESS");
        public final static Property Address_description = new Property(18, String.class, "address_description", false, "ADDRESS_DESCRIPTION");
        public final static Property Bid = new Property(19, String.class, "bid", false, "BID");
        public final static Property BidReal = new Property(20, String.class, "bidReal", false, "BID_REAL");
        public final static Property HasUpload = new Property(21, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property IsNew = new Property(22, boolean.class, "isNew", false, "IS_NEW");
    }


    /**
     * Both arguments go straight to AbstractDao; this class keeps no state of its own.
     */
    public PhotoInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, PhotoInfoBean entity) {
        // Each null string field below is skipped rather than bound. Clearing first makes that
        // skipped parameter NULL, instead of keeping the value from the previous use of the reused
        // statement.
        stmt.clearBindings();
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(1, filePath);
        }
        // The bind index is the property ordinal plus one; Id has ordinal 1 and is bound at index
        // 2.
        stmt.bindLong(2, entity.getId());
 
        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(3, length);
        }
 
        String width = entity.getWidth();
        if (width != null) {
            stmt.bindString(4, width);
        }
        // Doubles are always bound, so a coordinate field left at its default is stored as 0.0,
        // not NULL.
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
        // true binds 1 and false binds 0.
        stmt.bindLong(11, entity.getIsCover() ? 1L: 0L);
        // modifyTime is bound as a long at index 12, matching ordinal 11.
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
        // The last two flags go to indices 22 and 23, the final parameters, for ordinals 21 and
        // 22.
        stmt.bindLong(22, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsNew() ? 1L: 0L);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, PhotoInfoBean entity) {
        // Makes the same bindings as the DatabaseStatement overload, but on a raw Android
        // statement. A change to either overload must be made in the other with the same indices.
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
        stmt.bindLong(11, entity.getIsCover() ? 1L: 0L);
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
        stmt.bindLong(22, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsNew() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the FILE_PATH key column at offset + 0, turning a NULL into null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhotoInfoBean readEntity(Cursor cursor, int offset) {
        // Position offset + n holds the Property with ordinal n; for example, city (ordinal 14)
        // comes from offset + 14. Primitive columns are read without a null check, and boolean
        // columns read as true for any non-zero value.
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
            cursor.getShort(offset + 22) != 0 // isNew
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhotoInfoBean entity, int offset) {
        // Overwrites every field of the given entity, filePath included, reading the same
        // positions as the constructing overload.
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
        // Any non-zero value reads as true.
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
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(PhotoInfoBean entity, long rowId) {
        // The key is filePath and rowId is ignored, so an entity with a null filePath gets a null
        // key.
        return entity.getFilePath();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PhotoInfoBean entity) {
        if(entity != null) {
            // Returns the filePath key, or null when the entity itself is null.
            return entity.getFilePath();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PhotoInfoBean entity) {
        // Unlike getKey, this does not check for null, so a null entity throws
        // NullPointerException.
        return entity.getFilePath() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated, matched by FILE_PATH.
        return true;
    }
    
}
