// Stand-in for the maker's local database plugin (talvavan_database): a greenDAO-style column handle.
package com.velviria.talvavan.plugin.talvavan_database.dao;

public class Property {
    public final String columnName;

    public Property(String columnName) {
        this.columnName = columnName;
    }

    /** "column = ?" with the value bound as a parameter. */
    public WhereCondition eq(Object value) {
        return new WhereCondition(columnName + " = ?", String.valueOf(value));
    }
}
