// Stand-in for the maker's local database plugin (talvavan_database): the greenDAO-style DAO of the
// contact table.
package com.velviria.talvavan.plugin.talvavan_database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velviria.talvavan.plugin.talvavan_database.data.db.DatabaseManager;
import com.velviria.talvavan.plugin.talvavan_database.entity.ContactEntity;

public class ContactEntityDao {

    public static class Properties {
        public static final Property Id = new Property("_id");
        public static final Property ContactId = new Property("contact_id");
        public static final Property Name = new Property("name");
        public static final Property Gender = new Property("gender");
        public static final Property Birthday = new Property("birthday");
        public static final Property CalendarType = new Property("calendar_type");
        public static final Property DefaultHour = new Property("default_hour");
        public static final Property IsExample = new Property("is_example");
        public static final Property TimeZone = new Property("time_zone");
        public static final Property AppId = new Property("app_id");
        public static final Property Extra = new Property("extra");
    }

    private final DatabaseManager manager;

    public ContactEntityDao(DatabaseManager manager) {
        this.manager = manager;
    }

    public QueryBuilder<ContactEntity> queryBuilder() {
        return new QueryBuilder<>(manager.getReadableDatabase(), DatabaseManager.TABLE_CONTACT, ContactEntityDao::readEntity);
    }

    public long count() {
        try (Cursor cursor = manager.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + DatabaseManager.TABLE_CONTACT, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    /** Inserts the entity, replacing a row with the same contact id; returns the row id. */
    public long insertOrReplace(ContactEntity entity) {
        ContentValues values = new ContentValues();
        values.put("contact_id", entity.getContactId());
        values.put("name", entity.getName());
        values.put("gender", entity.getGender());
        values.put("birthday", entity.getBirthday());
        values.put("calendar_type", entity.getCalendarType());
        values.put("default_hour", entity.getDefaultHour());
        values.put("is_example", entity.getIsExample() ? 1 : 0);
        values.put("time_zone", entity.getTimeZone());
        values.put("app_id", entity.getAppId());
        values.put("extra", entity.getExtra());
        long rowId = manager.getWritableDatabase().insertWithOnConflict(DatabaseManager.TABLE_CONTACT, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        entity.setId(rowId);
        return rowId;
    }

    public void deleteByContactId(String contactId) {
        manager.getWritableDatabase().delete(DatabaseManager.TABLE_CONTACT, "contact_id = ?", new String[]{contactId});
    }

    static ContactEntity readEntity(Cursor c) {
        ContactEntity e = new ContactEntity();
        e.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
        e.setContactId(c.getString(c.getColumnIndexOrThrow("contact_id")));
        e.setName(c.getString(c.getColumnIndexOrThrow("name")));
        e.setGender(c.getInt(c.getColumnIndexOrThrow("gender")));
        e.setBirthday(c.getString(c.getColumnIndexOrThrow("birthday")));
        e.setCalendarType(c.getString(c.getColumnIndexOrThrow("calendar_type")));
        e.setDefaultHour(c.getString(c.getColumnIndexOrThrow("default_hour")));
        e.setIsExample(c.getInt(c.getColumnIndexOrThrow("is_example")) != 0);
        e.setTimeZone(c.getInt(c.getColumnIndexOrThrow("time_zone")));
        e.setAppId(c.getString(c.getColumnIndexOrThrow("app_id")));
        e.setExtra(c.getString(c.getColumnIndexOrThrow("extra")));
        return e;
    }
}
