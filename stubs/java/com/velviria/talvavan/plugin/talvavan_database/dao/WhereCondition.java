// Stand-in for the maker's local database plugin (talvavan_database): one SQL condition with its bound value.
package com.velviria.talvavan.plugin.talvavan_database.dao;

public class WhereCondition {
    final String sql;
    final String value;

    WhereCondition(String sql, String value) {
        this.sql = sql;
        this.value = value;
    }
}
