// Stand-in for the maker's local database plugin (talvavan_database): one unlocked service of a contact.
package com.velviria.talvavan.plugin.talvavan_database.wrapper.base;

public class OrderWrapper {
    private String contactId;
    private String orderId;
    private String appId;
    private String service;
    private String extendInfo = "";

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    /** Never null: "" when nothing was stored. */
    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo == null ? "" : extendInfo;
    }
}
