/*
 * Serves status strings from a prebuilt SQLite file shipped in assets. CopyDataBaseFromAsset
 * writes that asset into the app's databases folder under the name SQLiteOpenHelper uses, so
 * getReadableDatabase in getStatus opens the copied file instead of creating an empty one.
 * openDataBase opens the same file into the db field, which getStatus closes at its end, so
 * openDataBase has to run on this instance before getStatus. onCreate and onUpgrade do nothing and
 * leave the schema to the asset.
 */
package com.cynorio.englishstatus.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SqlLiteDbHelper extends SQLiteOpenHelper {


    private static final String DATABASE_NAME = "englishstatus.sqlite";
    /**
     * Raising this version would only change the stored version number, because onUpgrade touches
     * no tables.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String CATEGORY_COLUMN = "Cat";
    private static final String STATUS_COLUMN = "sStatus";
    private static final String TABLE_MAIN = "tbl_status";
    private SQLiteDatabase db;
    /**
     * Static, and reset by every constructor: the folder of context.getDatabasePath, with a
     * trailing slash, where getReadableDatabase opens the same file.
     */
    private static String DATABASE_PATH;
    private Context context;

    public SqlLiteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Overwrites any file already at the target path, copying the asset in 1024-byte chunks; mkdir
     * creates only the last folder level.
     */
    public void CopyDataBaseFromAsset() throws IOException {

        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        String outFileName = DATABASE_PATH + DATABASE_NAME;
        File f = new File(DATABASE_PATH);
        f.mkdir();
        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        // transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, and the > 0 test also stops on a zero-length read.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public void openDataBase() throws SQLException {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        // CREATE_IF_NECESSARY makes an empty database if the copy has not run yet;
        // NO_LOCALIZED_COLLATORS skips the android_metadata locale table that a prebuilt file may
        // lack.
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }


    public ArrayList<String> getStatus(String cat) {
        ArrayList<String> resArrayList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();

        // cat goes into the SQL text as given, so it must already be a valid SQL value, for
        // example "3" giving "where Cat= 3".
        Cursor mcursor = database.rawQuery("select " + STATUS_COLUMN + " from " + TABLE_MAIN + "  where Cat= " + cat, null);
        if (mcursor != null) {
            // On an empty result moveToFirst leaves the cursor past the last row, so the loop body
            // never runs and an empty list is returned.
            mcursor.moveToFirst();
            while (mcursor.isAfterLast() == false) {
                resArrayList.add(mcursor.getString(0));
                mcursor.moveToNext();
            }
            mcursor.close();
        }
        // Closes the field opened by openDataBase, not the local handle from getReadableDatabase.
        db.close();
        return resArrayList;
    }

}
