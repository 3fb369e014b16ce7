/*
 * Opens the ScreenAdvSave.db SQLite file and creates its single advertisement table the first time
 * the database is opened.
 */
package com.dorbefen.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ScreenAdvDbHelper extends SQLiteOpenHelper {
    private static final String dbName = "ScreenAdvSave.db";
    /**
     * SQLiteOpenHelper calls onUpgrade when this number exceeds the one stored in the file, so a
     * schema change after install needs both a new number and code in that method.
     */
    private static final int version = 1;

    public ScreenAdvDbHelper(Context context) {
        super(context, dbName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE advtruckbean (" +
                "id integer primary key autoincrement," +
                "adv_id varchar(64),adv_desc varchar(256),adv_sort varchar(64)," +
                "adv_link varchar(128),adv_type varchar(64),adv_pic varchar(128)" + ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
