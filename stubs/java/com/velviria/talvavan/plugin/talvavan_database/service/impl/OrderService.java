// Stand-in for the maker's local database plugin (talvavan_database): the unlocked services of each
// contact, kept in SQLite. A row with the same contact id, order id and service is replaced.
package com.velviria.talvavan.plugin.talvavan_database.service.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velviria.talvavan.plugin.talvavan_database.data.db.DatabaseManager;
import com.velviria.talvavan.plugin.talvavan_database.wrapper.base.OrderWrapper;

import java.util.ArrayList;
import java.util.List;

public class OrderService {
    private static OrderService instance;

    private final DatabaseManager manager;

    private OrderService(Context context) {
        manager = DatabaseManager.getInstance(context);
    }

    public static synchronized OrderService getInstance(Context context) {
        if (instance == null) {
            instance = new OrderService(context);
        }
        return instance;
    }

    /** The orders of this contact; never null. */
    public List<OrderWrapper> load(String contactId) {
        return query("contact_id = ?", contactId);
    }

    List<OrderWrapper> loadByOrderId(String orderId) {
        return query("order_id = ?", orderId);
    }

    public void saves(List<OrderWrapper> orders) {
        if (orders == null || orders.isEmpty()) {
            return;
        }
        SQLiteDatabase db = manager.getWritableDatabase();
        db.beginTransaction();
        try {
            for (OrderWrapper order : orders) {
                ContentValues values = new ContentValues();
                values.put("contact_id", order.getContactId());
                values.put("order_id", order.getOrderId());
                values.put("app_id", order.getAppId());
                values.put("service", order.getService());
                values.put("extend_info", order.getExtendInfo());
                db.insertWithOnConflict(DatabaseManager.TABLE_ORDER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private List<OrderWrapper> query(String where, String value) {
        List<OrderWrapper> list = new ArrayList<>();
        if (value == null) {
            return list;
        }
        try (Cursor c = manager.getReadableDatabase().query(DatabaseManager.TABLE_ORDER, null, where,
                new String[]{value}, null, null, "_id ASC")) {
            while (c.moveToNext()) {
                OrderWrapper order = new OrderWrapper();
                order.setContactId(c.getString(c.getColumnIndexOrThrow("contact_id")));
                order.setOrderId(c.getString(c.getColumnIndexOrThrow("order_id")));
                order.setAppId(c.getString(c.getColumnIndexOrThrow("app_id")));
                order.setService(c.getString(c.getColumnIndexOrThrow("service")));
                order.setExtendInfo(c.getString(c.getColumnIndexOrThrow("extend_info")));
                list.add(order);
            }
        }
        return list;
    }
}
