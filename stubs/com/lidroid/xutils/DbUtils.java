// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: stores annotated entities in
// the platform's SQLite. Each entity class maps to one table (@Table name, else the simple class name);
// its String/number/boolean fields are the columns, the @Id field (else a field named id or _id) the
// primary key, autoincremented when it is an int or long.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DbUtils {

    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();
    private static final Map<Class<?>, TableInfo> TABLES = new ConcurrentHashMap<>();

    private final SQLiteDatabase db;
    private final Set<String> knownTables = Collections.synchronizedSet(new HashSet<String>());
    private volatile boolean allowTransaction;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens (creating if needed) the database dbName in the app's database folder. */
    public static synchronized DbUtils create(Context context, String dbName) {
        DbUtils dbUtils = INSTANCES.get(dbName);
        if (dbUtils == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            dbUtils = new DbUtils(app.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            INSTANCES.put(dbName, dbUtils);
        }
        return dbUtils;
    }

    /** When true, saveOrUpdateAll runs in one transaction. */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    /** Inserts the entity, or replaces the row with the same id. A new autoincrement id is set back. */
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            saveOrUpdateRow(entity);
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        boolean tx = allowTransaction;
        try {
            if (tx) {
                db.beginTransaction();
            }
            try {
                for (Object entity : entities) {
                    saveOrUpdateRow(entity);
                }
                if (tx) {
                    db.setTransactionSuccessful();
                }
            } finally {
                if (tx) {
                    db.endTransaction();
                }
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    /** All matching rows; an empty list when the table does not exist yet. */
    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, false);
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, true);
        return list.isEmpty() ? null : list.get(0);
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = tableInfo(entityType);
        try {
            if (!tableExists(table.name)) {
                return;
            }
            String sql = "DELETE FROM " + WhereBuilder.quoteName(table.name);
            List<Object> args = Collections.emptyList();
            if (whereBuilder != null && whereBuilder.toSql().length() > 0) {
                sql += " WHERE " + whereBuilder.toSql();
                args = whereBuilder.getArgs();
            }
            SQLiteStatement st = db.compileStatement(sql);
            try {
                for (int i = 0; i < args.size(); i++) {
                    bind(st, i + 1, args.get(i));
                }
                st.executeUpdateDelete();
            } finally {
                st.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        TableInfo table = tableInfo(entityType);
        try {
            db.execSQL("DROP TABLE IF EXISTS " + WhereBuilder.quoteName(table.name));
            knownTables.remove(table.name);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    // ---- internals ----

    private void saveOrUpdateRow(Object entity) throws ReflectiveOperationException {
        if (entity == null) {
            return;
        }
        TableInfo table = tableInfo(entity.getClass());
        createTableIfNeeded(table);
        List<String> cols = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        boolean newAutoId = false;
        if (table.idField != null) {
            Object id = table.idField.get(entity);
            newAutoId = table.autoId && (id == null || ((Number) id).longValue() == 0);
            if (!newAutoId) {
                cols.add(table.idColumn);
                values.add(id);
            }
        }
        for (Field f : table.fields) {
            cols.add(f.getName());
            values.add(f.get(entity));
        }
        StringBuilder sql = new StringBuilder(table.idField != null && !newAutoId ? "INSERT OR REPLACE INTO " : "INSERT INTO ");
        sql.append(WhereBuilder.quoteName(table.name));
        if (cols.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < cols.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                    marks.append(", ");
                }
                sql.append(WhereBuilder.quoteName(cols.get(i)));
                marks.append('?');
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        SQLiteStatement st = db.compileStatement(sql.toString());
        long rowId;
        try {
            for (int i = 0; i < values.size(); i++) {
                bind(st, i + 1, values.get(i));
            }
            rowId = st.executeInsert();
        } finally {
            st.close();
        }
        if (newAutoId && rowId != -1) {
            Class<?> t = table.idField.getType();
            if (t == int.class || t == Integer.class) {
                table.idField.set(entity, (int) rowId);
            } else {
                table.idField.set(entity, rowId);
            }
        }
    }

    private <T> List<T> query(Selector selector, boolean firstOnly) throws DbException {
        TableInfo table = tableInfo(selector.getEntityType());
        List<T> result = new ArrayList<>();
        try {
            if (!tableExists(table.name)) {
                return result;
            }
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(WhereBuilder.quoteName(table.name));
            String[] args = new String[0];
            WhereBuilder where = selector.getWhereBuilder();
            if (where != null && where.toSql().length() > 0) {
                sql.append(" WHERE ").append(where.toSql());
                List<Object> list = where.getArgs();
                args = new String[list.size()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = String.valueOf(list.get(i));
                }
            }
            if (selector.getOrderBySql().length() > 0) {
                sql.append(" ORDER BY ").append(selector.getOrderBySql());
            }
            if (firstOnly) {
                sql.append(" LIMIT 1");
            }
            Cursor c = db.rawQuery(sql.toString(), args);
            try {
                Constructor<?> ctor = selector.getEntityType().getDeclaredConstructor();
                ctor.setAccessible(true);
                while (c.moveToNext()) {
                    Object entity = ctor.newInstance();
                    if (table.idField != null) {
                        readField(c, table.idColumn, table.idField, entity);
                    }
                    for (Field f : table.fields) {
                        readField(c, f.getName(), f, entity);
                    }
                    @SuppressWarnings("unchecked")
                    T t = (T) entity;
                    result.add(t);
                }
            } finally {
                c.close();
            }
            return result;
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    private static void readField(Cursor c, String column, Field f, Object entity) throws IllegalAccessException {
        int i = c.getColumnIndex(column);
        if (i < 0) {
            return;
        }
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) {
                f.set(entity, null);
            }
            return;
        }
        if (t == String.class) {
            f.set(entity, c.getString(i));
        } else if (t == int.class || t == Integer.class) {
            f.set(entity, c.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(entity, c.getLong(i));
        } else if (t == double.class || t == Double.class) {
            f.set(entity, c.getDouble(i));
        } else if (t == float.class || t == Float.class) {
            f.set(entity, c.getFloat(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(entity, c.getInt(i) != 0);
        }
    }

    private static void bind(SQLiteStatement st, int index, Object v) {
        if (v == null) {
            st.bindNull(index);
        } else if (v instanceof Boolean) {
            st.bindLong(index, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Double || v instanceof Float) {
            st.bindDouble(index, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            st.bindLong(index, ((Number) v).longValue());
        } else {
            st.bindString(index, v.toString());
        }
    }

    private boolean tableExists(String name) {
        if (knownTables.contains(name)) {
            return true;
        }
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{name});
        try {
            boolean exists = c.moveToFirst() && c.getInt(0) > 0;
            if (exists) {
                knownTables.add(name);
            }
            return exists;
        } finally {
            c.close();
        }
    }

    private void createTableIfNeeded(TableInfo table) {
        if (knownTables.contains(table.name)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(WhereBuilder.quoteName(table.name)).append(" (");
        boolean first = true;
        if (table.idField != null) {
            sql.append(WhereBuilder.quoteName(table.idColumn)).append(' ')
                    .append(table.autoId ? "INTEGER PRIMARY KEY AUTOINCREMENT"
                            : sqlType(table.idField.getType()) + " PRIMARY KEY");
            first = false;
        }
        for (Field f : table.fields) {
            if (!first) {
                sql.append(", ");
            }
            sql.append(WhereBuilder.quoteName(f.getName())).append(' ').append(sqlType(f.getType()));
            first = false;
        }
        sql.append(')');
        db.execSQL(sql.toString());
        knownTables.add(table.name);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static TableInfo tableInfo(Class<?> type) {
        TableInfo info = TABLES.get(type);
        if (info == null) {
            info = new TableInfo(type);
            TABLES.put(type, info);
        }
        return info;
    }

    private static final class TableInfo {
        final String name;
        final List<Field> fields = new ArrayList<>();
        Field idField;
        String idColumn;
        boolean autoId;

        TableInfo(Class<?> type) {
            Table table = type.getAnnotation(Table.class);
            name = table != null && table.name().length() > 0 ? table.name() : type.getSimpleName();
            Field implicitId = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || sqlType(f.getType()) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    Id id = f.getAnnotation(Id.class);
                    if (id != null && idField == null) {
                        idField = f;
                        idColumn = id.column().length() > 0 ? id.column() : f.getName();
                    } else {
                        if (implicitId == null && (f.getName().equals("id") || f.getName().equals("_id"))) {
                            implicitId = f;
                        }
                        fields.add(f);
                    }
                }
            }
            if (idField == null && implicitId != null) {
                idField = implicitId;
                idColumn = implicitId.getName();
                fields.remove(implicitId);
            }
            if (idField != null) {
                Class<?> t = idField.getType();
                autoId = t == int.class || t == Integer.class || t == long.class || t == Long.class;
            }
        }
    }
}
