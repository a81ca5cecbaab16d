// Stand-in for the maker's local database plugin (talvavan_database): a greenDAO-style query builder;
// conditions are joined with AND and their values bound as parameters.
package com.velviria.talvavan.plugin.talvavan_database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {

    /** Reads one entity from the cursor's current row. */
    public interface RowReader<T> {
        T read(Cursor cursor);
    }

    private final SQLiteDatabase db;
    private final String table;
    private final RowReader<T> reader;
    private final List<WhereCondition> conditions = new ArrayList<>();
    private final List<String> orders = new ArrayList<>();

    public QueryBuilder(SQLiteDatabase db, String table, RowReader<T> reader) {
        this.db = db;
        this.table = table;
        this.reader = reader;
    }

    public QueryBuilder<T> where(WhereCondition condition, WhereCondition... more) {
        conditions.add(condition);
        for (WhereCondition c : more) {
            conditions.add(c);
        }
        return this;
    }

    public QueryBuilder<T> orderAsc(Property... properties) {
        for (Property p : properties) {
            orders.add(p.columnName + " ASC");
        }
        return this;
    }

    public QueryBuilder<T> orderDesc(Property... properties) {
        for (Property p : properties) {
            orders.add(p.columnName + " DESC");
        }
        return this;
    }

    public List<T> list() {
        StringBuilder where = new StringBuilder();
        String[] args = new String[conditions.size()];
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                where.append(" AND ");
            }
            where.append(conditions.get(i).sql);
            args[i] = conditions.get(i).value;
        }
        String orderBy = orders.isEmpty() ? null : String.join(", ", orders);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(table, null, where.length() == 0 ? null : where.toString(), args, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                result.add(reader.read(cursor));
            }
        }
        return result;
    }
}
