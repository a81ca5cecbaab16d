/*
 * Extends the pay library's order model with a record_attributes object that Gson fills from JSON
 * through the SerializedName keys. RecordAttributesBean keeps each field as a raw string, so
 * parsing dates, genders and calendar types is left to whoever reads it.
 */
package oms.mmc.ziwei.base.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavan.pay.model.PayOrderModel;

import java.io.Serializable;

public class ZwPayOrderModel extends PayOrderModel {
    @SerializedName("record_attributes")
    private RecordAttributesBean recordAttributes;

    public RecordAttributesBean getRecordAttributes() {
        return recordAttributes;
    }

    public void setRecordAttributes(RecordAttributesBean recordAttributes) {
        this.recordAttributes = recordAttributes;
    }


    /**
     * Every attribute arrives as a String, and keys absent from the JSON stay null after Gson
     * parsing.
     */
    public static class RecordAttributesBean implements Serializable {

        @SerializedName("gender")
        private String gender;

        /**
         * Kept as text, unlike the int and enum date types on ZiWeiContactBean, so callers convert
         * it themselves.
         */
        @SerializedName("calendar_type")
        private String calendarType;

        /**
         * ZiWeiContactBean.getInstance treats the exact value "yes" as an unknown birth hour and
         * anything else, null included, as known.
         */
        @SerializedName("default_hour")
        private String defaultHour;

        @SerializedName("birthday")
        private String birthday;

        @SerializedName("name")
        private String name;

        @SerializedName("timezone")
        private String timezone;

        public String getBirthday() {
            return birthday;
        }

        public String getCalendarType() {
            return calendarType;
        }

        public String getDefaultHour() {
            return defaultHour;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCalendarType(String calendarType) {
            this.calendarType = calendarType;
        }

        public void setDefaultHour(String defaultHour) {
            this.defaultHour = defaultHour;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }
    }
}
