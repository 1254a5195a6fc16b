// Stands in for LitePal's org.litepal.FluentQuery (what LitePal.where(...) returns): the first
// condition is the WHERE clause, the rest are its ? parameters.
package org.litepal;

import android.database.Cursor;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    final String where;
    final String[] args;

    FluentQuery(String... conditions) {
        where = conditions.length > 0 ? conditions[0] : null;
        args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, where, args, null);
    }

    /** SUM(columnName) of the matching rows as columnType (int, long, float or double; 0 when none). */
    @SuppressWarnings("unchecked")
    public <T> T sum(Class<?> modelClass, String columnName, Class<T> columnType) {
        String sql = "SELECT SUM(" + columnName + ") FROM " + LitePal.table(modelClass) + (where == null ? "" : " WHERE " + where);
        try (Cursor c = LitePal.db(modelClass).rawQuery(sql, args)) {
            c.moveToFirst();
            Object v;
            if (columnType == int.class || columnType == Integer.class) v = c.getInt(0);
            else if (columnType == long.class || columnType == Long.class) v = c.getLong(0);
            else if (columnType == float.class || columnType == Float.class) v = c.getFloat(0);
            else v = c.getDouble(0);
            return (T) v;
        }
    }
}
