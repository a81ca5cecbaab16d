/*
 * Carries a start and end date as unparsed strings; nothing here checks their format or that start
 * precedes end.
 */
package oms.mmc.ziwei.base.bean;

public class DateRangeBean {
    private String startDate;
    private String endDate;

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
