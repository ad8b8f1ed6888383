// Stand-in for ActiveAndroid (outside ORM library, not served by a registry): opens the app's SQLite database and creates the tables of the Model classes it meets.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the one database the models are stored in. {@link #initialize(Context)} must run before
 * any model is saved or queried; the application does that in onCreate.
 */
public final class ActiveAndroid {

    static final String DATABASE_NAME = "Application.db";

    private static SQLiteOpenHelper sHelper;
    /** Model classes whose table was created on the open database. */
    private static final Set<Class<?>> sCreatedTables = new HashSet<Class<?>>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        dispose();
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sHelper = new SQLiteOpenHelper(appContext, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created when their model class is first used.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized void dispose() {
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
        sCreatedTables.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        return sHelper.getWritableDatabase();
    }

    /**
     * Returns the database with the table of {@code type} in place.
     */
    public static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
        SQLiteDatabase db = getDatabase();
        if (!sCreatedTables.contains(type)) {
            db.execSQL(TableInfo.of(type).getCreateSql());
            sCreatedTables.add(type);
        }
        return db;
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
