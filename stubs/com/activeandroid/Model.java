// Stand-in for ActiveAndroid's Model (outside ORM library, not served by a registry): a row of the table named by the subclass's @Table.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the stored entities. The fields marked with @Column are the row's columns; the row id
 * is kept here.
 */
public abstract class Model {

    private Long mId;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    /**
     * Inserts the row, or updates it when it was loaded or saved before. A unique column declared
     * with ConflictAction.REPLACE makes the insert replace the row that holds the same value.
     *
     * @return the row id, or null when the database refused the row
     */
    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase(getClass());
        ContentValues values = info.toValues(this);
        if (mId != null) {
            int updated = db.update(info.getTableName(), values, TableInfo.ID_COLUMN + " = ?",
                    new String[]{String.valueOf(mId)});
            if (updated > 0) {
                return mId;
            }
            values.put(TableInfo.ID_COLUMN, mId);
        }
        long rowId = db.insert(info.getTableName(), null, values);
        mId = rowId == -1 ? null : rowId;
        return mId;
    }

    public final void delete() {
        if (mId == null) {
            return;
        }
        TableInfo info = TableInfo.of(getClass());
        ActiveAndroid.getDatabase(getClass()).delete(info.getTableName(), TableInfo.ID_COLUMN + " = ?",
                new String[]{String.valueOf(mId)});
        mId = null;
    }
}
