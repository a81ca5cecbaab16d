/*
 * Either writes the record straight to the local contact store, or first posts it to the pay
 * server through CouponApi.addRecord. In the second case it saves locally only from the callback,
 * and only if the server returns a non-empty id, which replaces the record's id. A failed request,
 * answered with null, leaves nothing stored locally.
 */
package com.talvavan.pay;

import android.content.Context;
import android.text.TextUtils;

import com.talvavan.pay.http.CouponApi;
import com.talvavan.pay.model.RecordModel;
import com.velviria.talvavan.plugin.talvavan_database.service.impl.ContactService;
import com.velviria.talvavan.plugin.talvavan_database.wrapper.base.ContactWrapper;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.util.DeviceUtils2;

/**
 * Keeps a record as a local contact (contact id = record id) under the given app id. With
 * saveToServer the record is first added on the pay server, and kept locally under the id it gets
 * there.
 */
public class RecordKeeper {

    public static void saveRecord(final Context context, final RecordModel record, final String appId,
                                  boolean saveToServer) {
        // Null input is dropped without notice.
        if (context == null || record == null) {
            return;
        }
        if (!saveToServer) {
            // The local-only path needs a record that already has an id, or saveLocal stores
            // nothing.
            saveLocal(context, record, appId);
            return;
        }
        CouponApi.addRecord(context, RecordKeeper.class.getName(), DeviceUtils2.getUUID(context), record.getUserId(),
                "contact", record, new ResultCallback<String>() {
                    @Override
                    public void onCallBack(String id) {
                        if (!TextUtils.isEmpty(id)) {
                            // The caller's record object is changed, so it carries the server id
                            // once this runs.
                            record.setId(id);
                            saveLocal(context, record, appId);
                        }
                    }
                });
    }

    private static void saveLocal(Context context, RecordModel record, String appId) {
        if (TextUtils.isEmpty(record.getId())) {
            return;
        }
        ContactService service = ContactService.getInstance(context);
        // Without a contact service the record is not stored.
        if (service == null) {
            return;
        }
        ContactWrapper contact = new ContactWrapper();
        contact.setContactId(record.getId());
        contact.setName(record.getName());
        // Male maps to 1, anything else to 0.
        contact.setGender(record.isMale() ? 1 : 0);
        contact.setBirthday(record.getBirthday());
        contact.setCalendarType(record.getCalendarType());
        contact.setDefaultHour(record.getDefaultHour());
        // With no timezone on the record, the wrapper keeps its own default.
        if (record.getTimezone() != null) {
            contact.setTimeZone(record.getTimezone());
        }
        contact.setIsExample(false);
        contact.setAppId(appId);
        JSONObject extra = new JSONObject();
        try {
            // The extra JSON repeats the record id under unique_id.
            extra.put("unique_id", record.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contact.setExtra(extra.toString());
        service.save(contact);
    }
}
