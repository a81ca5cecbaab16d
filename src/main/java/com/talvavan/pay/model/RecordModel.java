package com.talvavan.pay.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A person record (档案) kept by the pay server. gender is "male" or "female", birthday is
 * "yyyyMMddHHmmss", calendar_type is "solar" or "lunar", default_hour is "yes" when the birth hour
 * is unknown, timezone is the offset in hours. attributes holds extra key/value pairs
 * ({"list": [{"key": ..., "value": ...}]}) and services the paid services of the record.
 */
public class RecordModel implements Serializable {
    private String id;
    @SerializedName("user_id")
    private String userId;
    private String name;
    private String gender;
    private String birthday;
    @SerializedName("calendar_type")
    private String calendarType;
    @SerializedName("default_hour")
    private String defaultHour;
    private Integer timezone;
    private String relation;
    private JsonObject attributes;
    private ResultModel<ServiceModel> services;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isMale() {
        return "male".equals(gender);
    }

    public void setMale(boolean male) {
        gender = male ? "male" : "female";
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(String calendarType) {
        this.calendarType = calendarType;
    }

    public boolean isSolar() {
        return "solar".equals(calendarType);
    }

    public boolean getSolar() {
        return isSolar();
    }

    public void setSolar(boolean solar) {
        calendarType = solar ? "solar" : "lunar";
    }

    public String getDefaultHour() {
        return defaultHour;
    }

    public void setDefaultHour(String defaultHour) {
        this.defaultHour = defaultHour;
    }

    /**
     * True when the birth hour is unknown, so the default hour is used.
     */
    public boolean isDefaultHour() {
        return "yes".equals(defaultHour);
    }

    public boolean defaultHour() {
        return isDefaultHour();
    }

    public void setDefaultHour(boolean isDefault) {
        defaultHour = isDefault ? "yes" : "no";
    }

    public Integer getTimezone() {
        return timezone;
    }

    public void setTimezone(Integer timezone) {
        this.timezone = timezone;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public JsonObject getAttributes() {
        return attributes;
    }

    public ResultModel<ServiceModel> getServices() {
        return services;
    }
}
