/*
 * Configures AbstractSettlement with fixed values: record type user, category hepan, unlock key
 * 102860002 and service name guanxihepan.
 */
package oms.mmc.ziwei.base.settlement;

/**
 * 紫微服务结算
 */
public final class HepanSettlement extends AbstractSettlement  {


    @Override
    protected String getRecordType() {
        return "user";
    }

    @Override
    protected String getCategory() {
        return "hepan";
    }

    @Override
    protected String getUnlockKey() {
        return "102860002";
    }

    @Override
    protected String getServiceName() {
        return "guanxihepan";
    }
}
