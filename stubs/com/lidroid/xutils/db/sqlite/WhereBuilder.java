// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: a WHERE clause whose values
// are kept apart and bound as SQL parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private WhereBuilder() {
    }

    /** op is one of = != <> < > <= >= LIKE, NOT LIKE; a null value with = or != gives IS [NOT] NULL. */
    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder w = new WhereBuilder();
        w.append(null, columnName, op, value);
        return w;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        append("AND", columnName, op, value);
        return this;
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        append("OR", columnName, op, value);
        return this;
    }

    private void append(String conj, String columnName, String op, Object value) {
        if (sql.length() > 0 && conj != null) {
            sql.append(' ').append(conj).append(' ');
        }
        String o = op == null ? "" : op.trim().toUpperCase(Locale.US);
        if (o.equals("==")) {
            o = "=";
        }
        sql.append(quoteName(columnName));
        if (value == null) {
            if (o.equals("=")) {
                sql.append(" IS NULL");
            } else if (o.equals("!=") || o.equals("<>")) {
                sql.append(" IS NOT NULL");
            } else {
                throw new IllegalArgumentException("null value with operator " + op);
            }
            return;
        }
        switch (o) {
            case "=":
            case "!=":
            case "<>":
            case "<":
            case ">":
            case "<=":
            case ">=":
            case "LIKE":
            case "NOT LIKE":
                break;
            default:
                throw new IllegalArgumentException("unsupported operator " + op);
        }
        sql.append(' ').append(o).append(" ?");
        args.add(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value);
    }

    /** Quotes a table or column name for SQL. */
    public static String quoteName(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /** The clause text without the WHERE keyword, with ? for each value. */
    public String toSql() {
        return sql.toString();
    }

    /** The values in the order of the ? marks. */
    public List<Object> getArgs() {
        return args;
    }

    public int getWhereItemSize() {
        return args.size();
    }
}
