// Stand-in for the maker's local database plugin (talvavan_database): the signed-in user's data table.
package com.velviria.talvavan.plugin.talvavan_database.store.dao;

import android.content.Context;

import com.velviria.talvavan.plugin.talvavan_database.data.db.DatabaseManager;

public class UserDataDao {
    private static UserDataDao instance;

    private final DatabaseManager manager;

    private UserDataDao(Context context) {
        manager = DatabaseManager.getInstance(context);
    }

    public static synchronized UserDataDao getInstance(Context context) {
        if (instance == null) {
            instance = new UserDataDao(context);
        }
        return instance;
    }

    public void deleteAll() {
        manager.getWritableDatabase().delete(DatabaseManager.TABLE_USER_DATA, null, null);
    }
}
