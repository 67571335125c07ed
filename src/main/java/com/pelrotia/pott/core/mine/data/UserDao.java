/*
 * Maps the User entity to the USER table for greenDAO's AbstractDao, with the text uid as primary
 * key and nine nullable text columns. One column order runs through the whole class: the
 * Properties ordinals 0–9, the CREATE TABLE columns, the 1-based bind indexes 1–10 in both
 * bindValues overloads, and the cursor offsets 0–9 in both readEntity methods. Adding or
 * reordering a column therefore means changing every one of these together. Writes go through
 * bindValues, and reads go through readKey and the readEntity pair.
 */
package com.pelrotia.pott.core.mine.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserDao extends AbstractDao<User, String>
{
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {
        /**
         * The true flag marks uid as the primary key. The first number is the column ordinal,
         * which readEntity adds to the cursor offset.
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


    public UserDao(DaoConfig config)
    {
        super(config);
    }

    /**
     * The session-aware form lets the base class reach the owning DaoSession.
     */
    public UserDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists)
    {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER" (...), so
        // calling it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"GENDER\" TEXT," + // 1: gender
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"AVATAR_EXT\" TEXT," + // 4: avatar_ext
                "\"SESSION\" TEXT," + // 5: session
                "\"INTRODUCTION\" TEXT," + // 6: introduction
                "\"SOURCE\" TEXT," + // 7: source
                "\"BIRTHDAY\" TEXT," + // 8: birthday
                "\"REG_CITY\" TEXT);"); // 9: reg_city
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists)
    {
        // ifExists adds IF EXISTS, so dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, User entity)
    {
        // Clearing first matters because the statement may be reused. A field that is null now
        // must not keep the value bound for a previous entity, and any index left unbound is
        // written as SQL NULL.
        stmt.clearBindings();

        String uid = entity.getUid();
        // Bind indexes are 1-based, one above the column ordinal. A null uid leaves index 1
        // unbound, which the NOT NULL primary key rejects on insert.
        if (uid != null)
        {
            stmt.bindString(1, uid);
        }

        String gender = entity.getGender();
        if (gender != null)
        {
            stmt.bindString(2, gender);
        }

        String nickName = entity.getNickName();
        if (nickName != null)
        {
            stmt.bindString(3, nickName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null)
        {
            stmt.bindString(4, avatar);
        }

        String avatar_ext = entity.getAvatar_ext();
        if (avatar_ext != null)
        {
            stmt.bindString(5, avatar_ext);
        }

        String session = entity.getSession();
        if (session != null)
        {
            stmt.bindString(6, session);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null)
        {
            stmt.bindString(7, introduction);
        }

        String source = entity.getSource();
        if (source != null)
        {
            stmt.bindString(8, source);
        }

        String birthday = entity.getBirthday();
        if (birthday != null)
        {
            stmt.bindString(9, birthday);
        }

        String reg_city = entity.getReg_city();
        if (reg_city != null)
        {
            stmt.bindString(10, reg_city);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset)
    {
        // The key is the first column of the entity's block, hence offset + 0. The offset lets the
        // same code read a User whose columns start partway through a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset)
    {
        // Each column is null-checked before getString, so SQL NULL comes back as Java null. The
        // constructor argument order must match the column order.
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

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset)
    {
        // Fills an existing instance in place with the same offsets as the constructor-based
        // readEntity, and the two must stay in step.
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

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, User entity)
    {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Both
        // must change together.
        stmt.clearBindings();

        String uid = entity.getUid();
        if (uid != null)
        {
            stmt.bindString(1, uid);
        }

        String gender = entity.getGender();
        if (gender != null)
        {
            stmt.bindString(2, gender);
        }

        String nickName = entity.getNickName();
        if (nickName != null)
        {
            stmt.bindString(3, nickName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null)
        {
            stmt.bindString(4, avatar);
        }

        String avatar_ext = entity.getAvatar_ext();
        if (avatar_ext != null)
        {
            stmt.bindString(5, avatar_ext);
        }

        String session = entity.getSession();
        if (session != null)
        {
            stmt.bindString(6, session);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null)
        {
            stmt.bindString(7, introduction);
        }

        String source = entity.getSource();
        if (source != null)
        {
            stmt.bindString(8, source);
        }

        String birthday = entity.getBirthday();
        if (birthday != null)
        {
            stmt.bindString(9, birthday);
        }

        String reg_city = entity.getReg_city();
        if (reg_city != null)
        {
            stmt.bindString(10, reg_city);
        }
    }

    /** @inheritdoc */
    @Override
    public String getKey(User entity)
    {
        // A null entity yields a null key instead of throwing.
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
    public boolean hasKey(User entity)
    {
        // Unlike getKey, this needs a non-null entity. An empty-string uid still counts as having
        // a key.
        return entity.getUid() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable()
    {
        // Returning true marks User as mutable, which the base class checks before writing a key
        // back into an inserted entity through updateKeyAfterInsert.
        return true;
    }

    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(User entity, long rowId)
    {
        // The key is the uid the caller supplied, so SQLite's rowId is ignored and an insert never
        // assigns a new key.
        return entity.getUid();
    }

}
