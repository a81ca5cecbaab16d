// Stand-in for the maker's local database plugin (talvavan_database): the signed-in user's record table.
package com.velviria.talvavan.plugin.talvavan_database.store.dao;

import android.content.Context;

import com.velviria.talvavan.plugin.talvavan_database.data.db.DatabaseManager;

public class UserRecordDao {
    private static UserRecordDao instance;

    private final DatabaseManager manager;

    private UserRecordDao(Context context) {
        manager = DatabaseManager.getInstance(context);
    }

    public static synchronized UserRecordDao getInstance(Context context) {
        if (instance == null) {
            instance = new UserRecordDao(context);
        }
        return instance;
    }

    public void deleteAll() {
        manager.getWritableDatabase().delete(DatabaseManager.TABLE_USER_RECORD, null, null);
    }
}
