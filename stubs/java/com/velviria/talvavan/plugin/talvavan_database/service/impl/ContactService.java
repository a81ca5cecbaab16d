// Stand-in for the maker's local database plugin (talvavan_database): the contact store. Contacts are
// keyed by contact id and kept in SQLite, so they come back after a restart.
package com.velviria.talvavan.plugin.talvavan_database.service.impl;

import android.content.Context;

import com.velviria.talvavan.plugin.talvavan_database.convert.contact.ContactConverter;
import com.velviria.talvavan.plugin.talvavan_database.dao.ContactEntityDao;
import com.velviria.talvavan.plugin.talvavan_database.data.db.DatabaseManager;
import com.velviria.talvavan.plugin.talvavan_database.entity.ContactEntity;
import com.velviria.talvavan.plugin.talvavan_database.wrapper.base.ContactWrapper;
import com.velviria.talvavan.plugin.talvavan_database.wrapper.base.OrderWrapper;

import java.util.ArrayList;
import java.util.List;

public class ContactService {
    private static ContactService instance;

    private final Context context;
    private final ContactEntityDao contactDao;
    private final ContactConverter converter = new ContactConverter();

    private ContactService(Context context) {
        this.context = context;
        contactDao = new ContactEntityDao(DatabaseManager.getInstance(context));
    }

    public static synchronized ContactService getInstance(Context context) {
        if (instance == null) {
            instance = new ContactService(context);
        }
        return instance;
    }

    public ContactEntityDao getContactDao() {
        return contactDao;
    }

    /** True when the store has no DAO to work with. */
    public boolean isEmpty() {
        return contactDao == null;
    }

    /** True when no contact is stored. */
    public boolean isNoHaveData() {
        return contactDao.count() == 0;
    }

    public boolean isListNoEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** Inserts the contact, or replaces the stored one with the same contact id; returns the row id. */
    public long save(ContactWrapper wrapper) {
        return contactDao.insertOrReplace(converter.WrapperConvertEntity(wrapper));
    }

    public void delete(String contactId) {
        contactDao.deleteByContactId(contactId);
    }

    /** Every stored contact, newest first. */
    public List<ContactWrapper> loadAll() {
        List<ContactWrapper> list = new ArrayList<>();
        for (ContactEntity entity : contactDao.queryBuilder().orderDesc(ContactEntityDao.Properties.Id).list()) {
            list.add(converter.EntityConvertWrapper(entity));
        }
        return list;
    }

    /** The contact with this contact id, or null. */
    public ContactWrapper load(String contactId) {
        List<ContactEntity> found = contactDao.queryBuilder()
                .where(ContactEntityDao.Properties.ContactId.eq(contactId))
                .list();
        return found.isEmpty() ? null : converter.EntityConvertWrapper(found.get(0));
    }

    /**
     * The contact with this contact id; failing that, the contact that owns an order with this
     * order id. Null when neither exists.
     */
    public ContactWrapper loadOrder(String id) {
        ContactWrapper wrapper = load(id);
        if (wrapper != null) {
            return wrapper;
        }
        for (OrderWrapper order : OrderService.getInstance(context).loadByOrderId(id)) {
            wrapper = load(order.getContactId());
            if (wrapper != null) {
                return wrapper;
            }
        }
        return null;
    }
}
