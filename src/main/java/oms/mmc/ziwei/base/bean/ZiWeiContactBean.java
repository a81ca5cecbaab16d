/*
 * Models a person whose chart is read: name, gender, a Birthday and the ids of an order, record
 * and archive. A Birthday stores one millisecond instant plus a DateType and an AccurateTime.
 * Every formatter reads that instant as a solar moment, and DateType only picks whether
 * getDateString renders it in the Gregorian or the lunar calendar. getInstance and the setBirthday
 * overloads turn flat values into these enums, and the formatters read dateTime in the default
 * time zone. Gender and the two Birthday enums each carry a display label and an integer index
 * that the int-based setters match against.
 */
package oms.mmc.ziwei.base.bean;

import android.content.Context;

import com.talvavan.pay.PayHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import oms.mmc.numerology.Lunar;
import oms.mmc.ziwei.base.R;
import oms.mmc.ziwei.userprofile.bean.ZiWeiArchiveBean;

public class ZiWeiContactBean implements Serializable {

    private String mName;

    /**
     * Null until getInstance or a setBirthday overload runs; after that the three-argument
     * setBirthday reuses this same object.
     */
    private Birthday mBirthday;

    private Gender mGender;


    private String orderId, recordId;

    private String archiveId;


    private ZiWeiArchiveBean mZiWeiArchiveBean;


    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordId() {
        return recordId;
    }

    /**
     * Builds a contact from flat values, always storing the date as Solar. sex 0 gives Female and
     * any other value gives Male. rule is the stored default_hour: "yes" marks the hour unknown; any
     * other value, null included, marks it known.
     */
    public static ZiWeiContactBean getInstance(String name, int sex, String birthday, String rule) {
        ZiWeiContactBean bean = new ZiWeiContactBean();
        bean.setName(name);


        bean.setGender(sex == 0 ? Gender.Female : Gender.Male);


        Birthday.DateType type = Birthday.DateType.Solar;
        Birthday.AccurateTime time = "yes".equals(rule) ? Birthday.AccurateTime.Unknown : Birthday.AccurateTime.Known;

        // PayHelper.getDate turns the birthday string into the millisecond value the Birthday
        // stores, and type is fixed to Solar above whatever calendar the string came from.
        bean.setBirthday(PayHelper.getDate(birthday), type, time);


        return bean;

    }


    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Birthday getBirthday() {
        return mBirthday;
    }

    public void setBirthday(Birthday birthday) {
        mBirthday = birthday;
    }

    public Gender getGender() {
        return mGender;
    }


    public void setGender(Gender gender) {
        mGender = gender;
    }

    /**
     * Same mapping as getInstance: 0 is Female and every other int, including 2 and negatives, is
     * Male, so getIndex() gives back the input only for 0 and 1.
     */
    public void setGender(int gender) {
        mGender = gender == 0 ? Gender.Female : Gender.Male;
    }

    public void setZiWeiArchiveBean(ZiWeiArchiveBean ziWeiArchiveBean) {
        mZiWeiArchiveBean = ziWeiArchiveBean;
    }

    public ZiWeiArchiveBean getZiWeiArchiveBean() {
        return mZiWeiArchiveBean;
    }

    /**
     * Int form of the setter: a dateType equal to Lunar's index 1 selects Lunar, and any other
     * value, 0 or out of range, falls back to Solar; knowTime true maps to Known. Example: (t, 1,
     * false) stores t as Lunar with an Unknown hour.
     */
    public void setBirthday(long dateTime, int dateType, boolean knowTime) {
        Birthday.DateType type = Birthday.DateType.Solar;
        if (dateType == Birthday.DateType.Lunar.getIndex()) {
            type = Birthday.DateType.Lunar;
        }
        setBirthday(dateTime, type, knowTime ? Birthday.AccurateTime.Known : Birthday.AccurateTime.Unknown);
    }

    /**
     * An existing Birthday is updated in place rather than replaced, so a caller still holding the
     * object from getBirthday sees the new values; only when none exists is a fresh one built and
     * stored.
     */
    public void setBirthday(long dateTime, Birthday.DateType dateType, Birthday.AccurateTime timeType) {
        if (mBirthday != null) {
            mBirthday.setDateTime(dateTime);
            mBirthday.setDateType(dateType);
            mBirthday.setAccurateTime(timeType);
        } else {
            Birthday birthday = new Birthday();
            birthday.setDateTime(dateTime);
            birthday.setDateType(dateType);
            birthday.setAccurateTime(timeType);
            mBirthday = birthday;
        }
    }

    /**
     * Leaves out the order, record and archive ids and the archive bean.
     */
    @Override
    public String toString() {
        return "ZiWeiContactBean{" +
                "mName=" + mName +
                ", mBirthday=" + mBirthday +
                ", mGender=" + mGender +
                '}';
    }

    /**
     * 联系人生辰类
     */
    public static class Birthday implements Serializable {
        /**
         * Epoch milliseconds of the birth moment, read as a solar instant by every formatter, the
         * lunar one included.
         */
        private long dateTime;//时间

        private DateType dateType;//阴历和公历

        /**
         * Must be set before either Context-based string is built, because a switch on a null enum
         * throws NullPointerException; Unknown drops the hour from both strings.
         */
        private AccurateTime accurateTime;//时辰

        public Birthday() {
        }

        /**
         * dateType must be non-null for the same reason; each case hands off to the matching
         * Context-based formatter below.
         */
        public String getDateString(Context context) {
            String dateString = "";
            switch (dateType) {
                case Solar:
                    dateString = getSolarDateString(context);
                    break;
                case Lunar:
                    dateString = getLunarDateString(context);
                    break;
            }
            return dateString;
        }

        /**
         * 获取阳历时间字符串
         */
        public String getSolarDataString(String pattern) {
            // A new SimpleDateFormat per call uses the default locale and time zone, so the same
            // dateTime can print a different wall-clock time under another zone setting.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = new Date();
            date.setTime(dateTime);
            return simpleDateFormat.format(date);
        }

        public long getDateTime() {
            return dateTime;
        }

        public void setDateTime(long dateTime) {
            this.dateTime = dateTime;
        }

        public DateType getDateType() {
            return dateType;
        }

        public void setDateType(DateType dateType) {
            this.dateType = dateType;
        }

        @Override
        public String toString() {
            return "Birthday{" +
                    "dateTime=" + dateTime +
                    ", dateType=" + dateType +
                    '}';
        }

        /**
         * 阳历时间转字符串（接口专用）格式：yyyyMMddHHmmss
         */
        public String getApiFormat() {
            // Fields are zero-padded, so with a four-digit year the result is always 14 digits
            // long.
            return getSolarDataString("yyyyMMddHHmmss").trim();
        }

        /**
         * 阳历时间转字符串（接口专用）格式：yyyy-MM-dd HH:mm:ss
         */
        public String getApiFormat2() {
            // With a four-digit year this is always 19 characters, dashes, space and colons
            // included.
            return getSolarDataString("yyyy-MM-dd HH:mm:ss").trim();
        }

        /**
         * Minute precision with no seconds: 12 digits for a four-digit year.
         */
        public String getApiFormat3() {
            return getSolarDataString("yyyyMMddHHmm").trim();
        }

        /**
         * 阳历时间转字符串（接口专用）格式：yyyyMMddHH
         */
        public String getApiFormat4() {
            // Hour precision only: 10 digits for a four-digit year, minutes dropped.
            return getSolarDataString("yyyyMMddHH").trim();
        }



        public enum DateType implements Serializable {
            /**
             * Index 0 is Solar and 1 is Lunar; setBirthday(long, int, boolean) compares its int
             * against Lunar's index only.
             */
            Solar("公历", 0), Lunar("农历", 1);

            private String value;
            private int index;

            DateType(String value, int index) {
                this.value = value;
                this.index = index;
            }

            public String getValue() {
                return value;
            }

            /**
             * Setters on an enum change the shared constant itself, so a new value shows for every
             * holder of Solar or Lunar in the process.
             */
            public void setValue(String value) {
                this.value = value;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            @Override
            public String toString() {
                return "DateType{" +
                        "value='" + value + '\'' +
                        ", index=" + index +
                        '}';
            }
        }

        public enum AccurateTime implements Serializable {
            /**
             * Known has index 1 and Unknown 0, the reverse of declaration order, so ordinal() and
             * getIndex() differ for both constants.
             */
            Known("已知时辰", 1), Unknown("未知时辰", 0);

            private String value;
            private int index;

            AccurateTime(String value, int index) {
                this.value = value;
                this.index = index;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            @Override
            public String toString() {
                return "AccurateTime{" +
                        "value='" + value + '\'' +
                        ", index=" + index +
                        '}';
            }
        }

        public AccurateTime getAccurateTime() {
            return accurateTime;
        }

        public void setAccurateTime(AccurateTime accurateTime) {
            this.accurateTime = accurateTime;
        }

        /**
         * 获取阳历的时间
         */
        public String getSolarDateString(Context context) {
            String timeString;
            // This default is the same pattern the Known case builds; only Unknown swaps in
            // ziwei_solar_format_unknown.
            SimpleDateFormat inputDate = new SimpleDateFormat(context.getString(R.string.ziwei_solar_format));
            switch (getAccurateTime()) {
                case Known:
                    inputDate = new SimpleDateFormat(context.getString(R.string.ziwei_solar_format));
                    break;
                case Unknown:
                    inputDate = new SimpleDateFormat(context.getString(R.string.ziwei_solar_format_unknown));
                    break;
            }
            Date date = new Date();
            date.setTime(dateTime);
            timeString = inputDate.format(date);
            return timeString;
        }

        /**
         * 获取阴历的时间
         */
        public String getLunarDateString(Context context) {
            String timeString;
            // Calendar.getInstance uses the default time zone, so the lunar date and hour come
            // from the local reading of dateTime.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateTime);
            // The lunar date and the hour index used below both come from this one conversion.
            oms.mmc.numerology.Lunar lunar = oms.mmc.numerology.LunarConverter.solarToLundar(calendar);

            String strLunarTime = getLunarTimeStringZaowan(context, lunar.getLunarTime(), false, false);
            switch (getAccurateTime()) {
                case Known:
                    strLunarTime = getLunarTimeStringZaowan(context, lunar.getLunarTime(), false, false);
                    break;
                case Unknown:
                    // isUnknown true makes the hour string empty, so the formatted result carries
                    // only the lunar date part.
                    strLunarTime = getLunarTimeStringZaowan(context, lunar.getLunarTime(), false, true);
                    break;
            }
            //拼接农历日期与时辰
            String timeLunar = oms.mmc.numerology.Lunar.getLunarDateString(context, lunar);
            // ziwei_lunar_format takes the lunar date as its first argument and the hour name as
            // its second.
            timeString = context.getString(R.string.ziwei_lunar_format, timeLunar, strLunarTime);

            return timeString;
        }

        /**
         * @param shichen   农历时辰
         * @param isUnknown 时辰未知时返回空字符串
         */
        public static String getLunarTimeStringZaowan(Context context, int shichen, boolean isHiddenChineseTime, boolean isUnknown) {
            String strLunarTime = "";
            if (isUnknown) {
                return strLunarTime;
            }
            // With the hour shown, index 12 is folded onto entry 0; with isHiddenChineseTime,
            // index 0 moves to entry 13 instead. Example: shichen 12 with hidden false reads entry
            // 0, while shichen 0 with hidden true reads entry 13.
            if (!isHiddenChineseTime && (shichen == 12)) {
                shichen = 0;
            } else if (isHiddenChineseTime && (shichen == 0)) {
                shichen = 13;
            }
            // A shichen outside the oms_mmc_time array bounds throws
            // ArrayIndexOutOfBoundsException; both callers in this class pass isHiddenChineseTime
            // false.
            strLunarTime = context.getResources().getStringArray(R.array.oms_mmc_time)[shichen];
            return strLunarTime;
        }

        /**
         * Returns lunar.getAnimal() for the lunar conversion of dateTime, whatever dateType says.
         */
        public int getShengXiaoIndex() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateTime);
            oms.mmc.numerology.Lunar lunar = oms.mmc.numerology.LunarConverter.solarToLundar(calendar);
            return lunar.getAnimal();
        }

    }

    /**
     * Male has index 1 and Female 0, matching the int mapping in setGender(int) and getInstance;
     * httpParams holds the lowercase English word for each constant.
     */
    public enum Gender implements Serializable {

        Male("男", 1, "male"), Female("女", 0, "female");

        private String value;
        private int index;
        private String httpParams;

        Gender(String value, int index, String httpParams) {
            this.value = value;
            this.index = index;
            this.httpParams = httpParams;
        }

        public String getValue() {
            return value;
        }

        /**
         * As with the Birthday enums, these setters mutate the single shared constant.
         */
        public void setValue(String value) {
            this.value = value;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getHttpParams() {
            return httpParams;
        }

        public void setHttpParams(String httpParams) {
            this.httpParams = httpParams;
        }
    }

}
