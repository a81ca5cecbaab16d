// Stand-in for the maker's local database plugin (talvavan_database): copies between stored contact
// rows and the wrappers the app uses.
package com.velviria.talvavan.plugin.talvavan_database.convert.contact;

import com.velviria.talvavan.plugin.talvavan_database.entity.ContactEntity;
import com.velviria.talvavan.plugin.talvavan_database.wrapper.base.ContactWrapper;

public class ContactConverter {

    public ContactWrapper EntityConvertWrapper(ContactEntity entity) {
        if (entity == null) {
            return null;
        }
        ContactWrapper wrapper = new ContactWrapper();
        wrapper.setContactId(entity.getContactId());
        wrapper.setName(entity.getName());
        wrapper.setGender(entity.getGender());
        wrapper.setBirthday(entity.getBirthday());
        wrapper.setCalendarType(entity.getCalendarType());
        wrapper.setDefaultHour(entity.getDefaultHour());
        wrapper.setIsExample(entity.getIsExample());
        wrapper.setTimeZone(entity.getTimeZone());
        wrapper.setAppId(entity.getAppId());
        wrapper.setExtra(entity.getExtra());
        return wrapper;
    }

    public ContactEntity WrapperConvertEntity(ContactWrapper wrapper) {
        ContactEntity entity = new ContactEntity();
        entity.setContactId(wrapper.getContactId());
        entity.setName(wrapper.getName());
        entity.setGender(wrapper.getGender());
        entity.setBirthday(wrapper.getBirthday());
        entity.setCalendarType(wrapper.getCalendarType());
        entity.setDefaultHour(wrapper.getDefaultHour());
        entity.setIsExample(wrapper.getIsExample());
        entity.setTimeZone(wrapper.getTimeZone());
        entity.setAppId(wrapper.getAppId());
        entity.setExtra(wrapper.getExtra());
        return entity;
    }
}
