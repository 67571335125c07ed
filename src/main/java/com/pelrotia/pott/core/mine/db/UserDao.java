/*
 * Maps User objects to and from rows of the USER table for greenDAO. The Properties table lists
 * ten text columns, with UID as the primary key. The two bindValues methods copy an entity's
 * fields into a prepared statement in that column order, and the readEntity methods build or
 * refill a User from a cursor row starting at a given column offset. The key methods return the
 * entity's own string uid, so the SQLite row id never becomes the key. Column order in Properties,
 * bind positions 1 to 10 and cursor offsets 0 to 9 must stay in step, or values land in the wrong
 * fields.
 */
package com.pelrotia.pott.core.mine.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrotia.pott.core.mine.data.DaoSession;

import com.pelrotia.pott.core.mine.data.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, String> {

    /**
     * Name of the SQL table whose rows this DAO maps.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * bind position used in bindValues. Uid is the only one flagged as the primary key.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Gender = new Property(1, String.class, "gender", false, "GENDER");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Avatar_ext = new Property(4, String.class, "avatar_ext", false, "AVATAR_EXT");
        public final static Property Session = new Property(5, String.class, "session", false, "SESSION");
        public final static Property Introduction = new Property(6, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Source = new Property(7, String.class, "source", false, "SOURCE");
        public final static Property Birthday = new Property(8, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Reg_city = new Property(9, String.class, "reg_city", false, "REG_CITY");
    }


    /**
     * Passes the table configuration and the owning session straight to AbstractDao; this class
     * keeps no fields of its own.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, User entity) {
        // The statement is reused between entities, and a null field is skipped rather than bound.
        // Without this clear, a skipped field would keep the previous entity's value instead of
        // becoming SQL NULL.
        stmt.clearBindings();
 
        // Bind positions are 1-based, so uid at ordinal 0 goes to position 1.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(2, gender);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        String avatar_ext = entity.getAvatar_ext();
        if (avatar_ext != null) {
            stmt.bindString(5, avatar_ext);
        }
 
        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(6, session);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(7, introduction);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
 
        // reg_city is ordinal 9, hence bind position 10, the last column.
        String reg_city = entity.getReg_city();
        if (reg_city != null) {
            stmt.bindString(10, reg_city);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; a column
     * change must be made in both.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(2, gender);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        String avatar_ext = entity.getAvatar_ext();
        if (avatar_ext != null) {
            stmt.bindString(5, avatar_ext);
        }
 
        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(6, session);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(7, introduction);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
 
        String reg_city = entity.getReg_city();
        if (reg_city != null) {
            stmt.bindString(10, reg_city);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's columns begin, so with offset 3 the uid is read
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds a new User from ten consecutive columns. Each column is tested with isNull first,
        // so an SQL NULL becomes a null field.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gender
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar_ext
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // session
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // introduction
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // source
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // birthday
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // reg_city
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing User in place, in the same column order as the constructor call
        // above, so an object can be refreshed without allocating a new one.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGender(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar_ext(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSession(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIntroduction(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSource(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBirthday(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReg_city(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    public String updateKeyAfterInsert(User entity, long rowId) {
        // The key is the uid the entity already carries; the SQLite row id is ignored and the
        // entity is left unchanged.
        return entity.getUid();
    }
    
    @Override
    public String getKey(User entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Only a non-null uid counts as a key; any string value counts as present.
        return entity.getUid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update User rows after they are inserted.
        return true;
    }
    
}
