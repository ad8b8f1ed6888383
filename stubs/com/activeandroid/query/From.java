// Stand-in for ActiveAndroid's From clause (outside ORM library, not served by a registry): runs a Select or Delete on one table, where values are bound as SQL parameters.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {

    private final Class<? extends Model> table;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<String> whereArgs = new ArrayList<String>();

    From(Class<? extends Model> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    /**
     * Adds a condition; several calls are joined with AND. Each {@code ?} in the clause takes the
     * next of {@code args}.
     */
    public From where(String clause, Object... args) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        if (args != null) {
            for (Object arg : args) {
                whereArgs.add(TableInfo.toArg(arg));
            }
        }
        return this;
    }

    /**
     * Runs the query. A Select returns the matching rows in table order; a Delete removes them
     * and returns null.
     */
    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = ActiveAndroid.getDatabase(table);
        TableInfo info = TableInfo.of(table);
        if (delete) {
            db.delete("\"" + info.getTableName() + "\"", whereClause(), args());
            return null;
        }
        return query(db, info, null);
    }

    /**
     * Returns the first matching row, or null when none matches.
     */
    public <T extends Model> T executeSingle() {
        SQLiteDatabase db = ActiveAndroid.getDatabase(table);
        TableInfo info = TableInfo.of(table);
        if (delete) {
            db.delete("\"" + info.getTableName() + "\"", whereClause(), args());
            return null;
        }
        List<T> rows = query(db, info, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int count() {
        SQLiteDatabase db = ActiveAndroid.getDatabase(table);
        String sql = "SELECT COUNT(*) FROM \"" + TableInfo.of(table).getTableName() + "\""
                + (where.length() > 0 ? " WHERE " + where : "");
        Cursor cursor = db.rawQuery(sql, args());
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private <T extends Model> List<T> query(SQLiteDatabase db, TableInfo info, String limit) {
        List<T> rows = new ArrayList<T>();
        Cursor cursor = db.query("\"" + info.getTableName() + "\"", null, whereClause(), args(),
                null, null, TableInfo.ID_COLUMN, limit);
        try {
            while (cursor.moveToNext()) {
                T row = info.load(cursor);
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private String whereClause() {
        return where.length() > 0 ? where.toString() : null;
    }

    private String[] args() {
        return whereArgs.isEmpty() ? null : whereArgs.toArray(new String[0]);
    }
}
