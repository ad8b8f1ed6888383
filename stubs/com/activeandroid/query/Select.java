// Stand-in for ActiveAndroid's Select query (outside ORM library, not served by a registry).
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Starts a query that reads rows: {@code new Select().from(Type.class).where(..).execute()}.
 */
public final class Select {

    public Select() {
    }

    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
