/*
 * Serves quiz rows from a prebuilt SQLite file in the app's assets. createDatabase copies the
 * asset into the app's databases directory whenever DBexists cannot open a file there.
 * openDatabase then opens that copy and keeps the handle in the public sqlite field, which every
 * read method queries, so it must run before any read. Each read method fetches one column of the
 * books row whose _id equals the given id, returning an empty string when no row matches.
 */
package ralbemex.com.ntsgk2018;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class books extends SQLiteOpenHelper {

    private static final String Database_name = "generalknowledge.db";
    private static final String Table_name = "books";
    private static final int version = 1;
    /**
     * Directory holding the database file, with a trailing slash, so the file name can be appended
     * directly.
     */
    private final String Database_path;

    private static final String uid = "_id";
    private static final String Question = "Question";
    private static final String OptionA = "OptionA";
    private static final String OptionB = "OptionB";
    private static final String OptionC = "OptionC";
    private static final String OptionD = "OptionD";
    private static final String Answer = "Answer";

    /**
     * Stays null until openDatabase runs.
     */
    public SQLiteDatabase sqlite;
    private Context context;
    public void createDatabase(){
        createDB();
    }

    private void createDB(){
        if (!DBexists()){
            // creates the databases directory, then closes the database so that no open handle
            // or journal meets the asset copied in
            SQLiteDatabase db = this.getReadableDatabase();
            db.close();
            // The copy runs only after the helper's handle is closed.
            copyDBfromResource();
        }
    }

    private void copyDBfromResource(){
        InputStream input = null;
        OutputStream output = null;
        try {
            input = context.getAssets().open(Database_name);

            String s = Database_path + Database_name;

            output = new FileOutputStream(s);

            byte[] buffer = new byte[1024];

            int length;

            // read returns -1 at end of stream, which ends the loop, and only length bytes are
            // written. A 2500-byte asset is written as chunks of 1024, 1024 and 452.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0 , length);
            }
            output.flush();
            input.close();
            output.close();

        } catch (IOException e) {
            // An Error is not an Exception, so callers catching Exception will not stop it.
            throw new Error("Problem copying database file:");
        }
    }

    public void openDatabase() throws SQLException{
        String s = Database_path + Database_name;

        sqlite = SQLiteDatabase.openDatabase(s, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Existence is tested by opening the file read-write; a SQLException counts as missing and
     * yields false.
     */
    private boolean DBexists(){
        SQLiteDatabase db = null;
        try{
            String path = Database_path + Database_name;
            db = SQLiteDatabase.openDatabase(path, null,
                    SQLiteDatabase.OPEN_READWRITE);
            db.setLocale(Locale.getDefault());
            db.setVersion(version);
            db.setLockingEnabled(true);

        } catch (SQLException e){
            Log.e("Sqlite", "Database not found");
        }
        if (db != null){
            db.close();
        }
        return db != null;
    }

    public books(Context context) {
        super(context, Database_name, null, version);
        this.context = context;
        // The directory comes from getDatabasePath, the same place the helper creates its file, so
        // the copy overwrites that file.
        Database_path = context.getDatabasePath(Database_name).getParent() + "/";
    }

    /**
     * Left empty because the tables come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public String readQuestion(int id){
        // With id 7 this builds "SELECT Question FROM books WHERE _id = 7".
        String sql = "SELECT " + Question + " FROM " + Table_name + " WHERE "
                + uid + " = " + id;
        // try-with-resources closes the cursor on both return paths.
        try (Cursor cursor = sqlite.rawQuery(sql, null)) {
            if (cursor.moveToFirst()) {
                // Index 0 is the only selected column.
                return cursor.getString(0);
            } else {
                return "";
            }
        }
    }

    /**
     * Same single-row lookup as readQuestion, for the OptionA column.
     */
    public String readOptionA(int id) {
        String sql = "SELECT " + OptionA + " FROM " + Table_name + " WHERE " + uid
                + " = " + id;
        try (Cursor cursor = sqlite.rawQuery(sql, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            } else {
                return "";
            }
        }
    }

    /**
     * Same lookup for OptionB.
     */
    public String readOptionB(int id){
        String sql = "SELECT " + OptionB + " FROM " + Table_name + " WHERE " + uid + " = " +
                id;
        try (Cursor cursor = sqlite.rawQuery(sql ,null)) {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            } else {
                return "";
            }
        }
    }

    /**
     * Same lookup for OptionC.
     */
    public String readOptionC(int id){
        String sql = "SELECT " + OptionC + " FROM " + Table_name + " WHERE " + uid + " = " +
                id;
        try (Cursor cursor = sqlite.rawQuery(sql, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            } else {
                return "";
            }
        }
    }

    /**
     * Same lookup for OptionD.
     */
    public String readOptionD(int id){
        String sql = "SELECT " + OptionD + " FROM " + Table_name + " WHERE " + uid + " = " +
                id;
        try (Cursor cursor = sqlite.rawQuery(sql, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            } else {
                return "";
            }
        }
    }

    /**
     * Returns the stored Answer text as is; this class does not compare it with the options.
     */
    public String readAnswer(int id){
        String sql = "SELECT " + Answer + " FROM " + Table_name + " WHERE " + uid + " = " +
                id;
        try (Cursor cursor = sqlite.rawQuery(sql, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            } else {
                return "";
            }
        }
    }
}
