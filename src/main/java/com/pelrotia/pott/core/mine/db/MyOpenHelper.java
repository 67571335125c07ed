package com.pelrotia.pott.core.mine.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelrotia.pott.core.mine.data.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens "user.db". An upgrade adds the tables that are missing and keeps the stored rows, so the
 * login user survives an app update.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
