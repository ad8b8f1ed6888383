// Stand-in for ActiveAndroid's Delete query (outside ORM library, not served by a registry).
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Starts a query that removes rows: {@code new Delete().from(Type.class).where(..).execute()}.
 */
public final class Delete {

    public Delete() {
    }

    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
