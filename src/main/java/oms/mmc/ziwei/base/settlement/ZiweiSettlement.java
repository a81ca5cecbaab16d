/*
 * Configures AbstractSettlement with fixed values: record type user, category ziwei, unlock key
 * 102860003 and service name ziwei_school.
 */
package oms.mmc.ziwei.base.settlement;

/**
 * 紫微服务结算
 */
public final class ZiweiSettlement extends AbstractSettlement  {


    @Override
    protected String getRecordType() {
        return "user";
    }

    @Override
    protected String getCategory() {
        return "ziwei";
    }

    @Override
    protected String getUnlockKey() {
        return "102860003";
    }

    @Override
    protected String getServiceName() {
        return "ziwei_school";
    }
}
