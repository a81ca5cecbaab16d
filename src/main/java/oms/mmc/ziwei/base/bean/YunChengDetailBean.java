package oms.mmc.ziwei.base.bean;

import java.io.Serializable;

/**
 * The day fortune (运势) of a person for today and tomorrow: the answer of
 * GET {apiHost}/algorithm/v1/bazi/yunshi?name=..&birthday=yyyyMMddHH&gender=male|female&mmc_lang=..
 * as plain JSON, with no wrapper:
 * <pre>
 * {
 *   "today":    { ...YunChengDailyBean... },
 *   "tomorrow": { ...YunChengDailyBean... }
 * }
 * </pre>
 */
public class YunChengDetailBean implements Serializable {

    private YunChengDailyBean today;
    private YunChengDailyBean tomorrow;

    public YunChengDailyBean getToday() {
        return today;
    }

    public YunChengDailyBean getTomorrow() {
        return tomorrow;
    }
}
