/*
 * Stores bookmarks in a local SQLite table of id, name and ayah index, and offers add, read, list,
 * update, delete and count operations on it. The helper creates the table on first open; on a
 * version change it drops and recreates the table, discarding the stored rows.
 */
package com.solvira.yaseen.Recitation.urdu.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class BookMarkDBHandler extends SQLiteOpenHelper {

    /**
     * Shared result buffer for Get_BookMarks: each call clears it, refills it and returns the
     * buffer itself, so a list a caller holds changes when Get_BookMarks runs again.
     */
    private final ArrayList<BookMark> bookmark_list = new ArrayList<BookMark>();
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "db_bookmarks";

    // BookMarks table name
    private static final String TABLE_BKM = "tbl_bookmark";

    // BookMarks Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_AYAH_INDEX = "ayah_index";

    public BookMarkDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so SQLite assigns it on insert when a row leaves it out;
        // ayah_index is stored as text.
        String CREATE_BKM_TABLE = "CREATE TABLE " + TABLE_BKM + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_AYAH_INDEX + " TEXT" + ")";
        db.execSQL(CREATE_BKM_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An upgrade loses all bookmarks because the table is dropped before onCreate rebuilds it
        // empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BKM);
        onCreate(db); // create the table again
    }

    //Add new BookMark
    public void Add_BookMark(BookMark objBookMark) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The BookMark's own id is not written; the new row takes the id SQLite assigns.
        values.put(KEY_NAME, objBookMark.getName());
        values.put(KEY_AYAH_INDEX, objBookMark.getAyahIndex());

        // Inserting Row
        db.insert(TABLE_BKM, null, values);
        db.close();
    }

    //get single BookMark
    BookMark Get_BookMark(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_BKM, new String[]{KEY_ID, KEY_NAME, KEY_AYAH_INDEX}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        BookMark objBookMark = null;
        // Ids are unique, so at most one row matches; the id column is read as a string and parsed
        // back to an int.
        if (cursor.moveToFirst())
            objBookMark = new BookMark(Integer.parseInt(cursor.getString(0)),
                    cursor.getString(1), cursor.getString(2));
        cursor.close();
        db.close();
        // return bookmark, or null when no row has this id
        return objBookMark;
    }

    //Get all bookmarks, or null when they could not be read
    public ArrayList<BookMark> Get_BookMarks() {
        Cursor cursor = null;
        try {
            bookmark_list.clear();
            String selectQuery = "SELECT  * FROM " + TABLE_BKM;

            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            // SELECT * returns columns in table order, so indexes 0, 1 and 2 are id, name and
            // ayah_index.
            if (cursor.moveToFirst()) {
                do {
                    BookMark objBookMark = new BookMark();
                    objBookMark.setId(Integer.parseInt(cursor.getString(0)));
                    objBookMark.setName(cursor.getString(1));
                    objBookMark.setAyahIndex(cursor.getString(2));

                    // Adding bookmark to list
                    bookmark_list.add(objBookMark);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception ee) {
            Log.e("all_bookmark", "" + ee);
            if (cursor != null)
                cursor.close();
            return null;
        }
        return bookmark_list;
    }

    //Update single BookMark
    public int Update_BookMark(BookMark objBookMark) {
        // Matches the row by the bookmark's id and returns the number of rows changed, which is 0
        // when no row has that id.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, objBookMark.getName());
        values.put(KEY_AYAH_INDEX, objBookMark.getAyahIndex());

        // updating row
        return db.update(TABLE_BKM, values, KEY_ID + " = ?",
                new String[]{String.valueOf(objBookMark.getId())});
    }

    //Delete single BookMark
    public void Delete_BookMark(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting an id that has no row removes nothing and raises no error.
        db.delete(TABLE_BKM, KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close();
    }

    //Get bookmarks count
    public int Get_Total_BookMarks() {
        String countQuery = "SELECT  * FROM " + TABLE_BKM;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // The count comes from a cursor over every row rather than from a COUNT query.
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
}
