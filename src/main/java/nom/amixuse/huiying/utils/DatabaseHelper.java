/*
 * Opens the SQLite database named "count" at schema version 1. It creates the person table when
 * the database is first made and adds a phone column in onUpgrade.
 */
package nom.amixuse.huiying.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String name = "count";
    private static final int version = 1;
    public DatabaseHelper(Context context) {
        super(context, name, null, version);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS person (" +
                "personid integer primary key autoincrement, name varchar(20),age INTEGER)");
    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // onUpgrade runs only when the version passed to the constructor is above the stored one.
        // It adds the column whatever old and new versions it receives.
        sqLiteDatabase.execSQL("ALTER TABLE person ADD phone VARCHAR(12)"); //往表中增加一列
    }
}
