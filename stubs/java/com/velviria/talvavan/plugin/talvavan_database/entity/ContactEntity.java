// Stand-in for the maker's local database plugin (talvavan_database): one stored contact row, a
// contact as the app reads it plus the row's id.
package com.velviria.talvavan.plugin.talvavan_database.entity;

import com.velviria.talvavan.plugin.talvavan_database.wrapper.base.ContactWrapper;

public class ContactEntity extends ContactWrapper {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
