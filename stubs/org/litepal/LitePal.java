// Stands in for the LitePal ORM (org.litepal.LitePal), which no registry serves: a small working
// replacement over android.database.sqlite. A table per model class (simple name, lower case) is
// created on first use from its fields; values always go in as ? parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stores each model class in its own table of one fixed database file. The table is built from the
 * class fields with CREATE TABLE IF NOT EXISTS the first time a process touches it and is never
 * altered afterwards, so a table made earlier keeps its old columns. LitePal instead takes the
 * database name and version from litepal.xml and upgrades tables when the version rises.
 */
public class LitePal {
    private static Context sContext;
    private static SQLiteDatabase sDb;
    private static final Set<String> sTables = new HashSet<>();

    /** Closes and forgets any open database, so the next use opens the one of this context. */
    public static synchronized void initialize(Context context) {
        sContext = context;
        if (sDb != null) sDb.close();
        sDb = null;
        sTables.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) return query(modelClass, null, null, null);
        String[] args = new String[ids.length];
        StringBuilder marks = new StringBuilder("?");
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
            if (i > 0) marks.append(",?");
        }
        return query(modelClass, "id IN (" + marks + ")", args, null);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return db(modelClass).update(table(modelClass), values, "id=?", new String[]{String.valueOf(id)});
    }

    public static int delete(Class<?> modelClass, long id) {
        return db(modelClass).delete(table(modelClass), "id=?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        FluentQuery q = new FluentQuery(conditions);
        return db(modelClass).delete(table(modelClass), q.where, q.args);
    }

    /** Used by LitePalSupport.save(): inserts the model, or updates its row when id > 0, and sets its id. */
    public static boolean save(LitePalSupport model) {
        Class<?> cls = model.getClass();
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field f : fields(cls)) {
                Object v = f.get(model);
                String n = f.getName();
                if (n.equals("id")) idField = f;
                else if (v == null) values.putNull(n);
                else if (v instanceof String) values.put(n, (String) v);
                else if (v instanceof Boolean) values.put(n, (Boolean) v ? 1 : 0);
                else if (v instanceof Float || v instanceof Double) values.put(n, ((Number) v).doubleValue());
                else values.put(n, ((Number) v).longValue());
            }
            long id = idField == null ? 0 : idField.getLong(model);
            if (id > 0) return update(cls, values, id) > 0;
            id = db(cls).insert(table(cls), null, values);
            if (idField != null && id > 0) idField.setLong(model, id);
            return id > 0;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static synchronized SQLiteDatabase db(Class<?> cls) {
        if (sDb == null) sDb = sContext.openOrCreateDatabase("food_calc.db", Context.MODE_PRIVATE, null);
        String table = table(cls);
        if (sTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(cls)) {
                if (!f.getName().equals("id")) sql.append(", ").append(f.getName()).append(' ').append(type(f.getType()));
            }
            sDb.execSQL(sql.append(')').toString());
        }
        return sDb;
    }

    static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String type(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == double.class) return "REAL";
        if (t == int.class || t == long.class || t == boolean.class) return "INTEGER";
        return null;
    }

    /** The stored fields: non-static, non-transient fields of a column type. */
    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            int m = f.getModifiers();
            // Only String, int, long, boolean, float and double fields become columns; boxed, Date
            // and any other fields are skipped without notice, where LitePal also maps boxed types
            // and Date.
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || type(f.getType()) == null) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    static <T> List<T> query(Class<T> cls, String where, String[] args, String limit) {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(cls);
        try (Cursor c = db(cls).query(table(cls), null, where, args, null, null, "id", limit)) {
            while (c.moveToNext()) {
                T model = cls.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(model, c.getString(i));
                    else if (t == int.class) f.setInt(model, c.getInt(i));
                    else if (t == long.class) f.setLong(model, c.getLong(i));
                    else if (t == boolean.class) f.setBoolean(model, c.getInt(i) != 0);
                    else if (t == float.class) f.setFloat(model, c.getFloat(i));
                    else f.setDouble(model, c.getDouble(i));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }
}
