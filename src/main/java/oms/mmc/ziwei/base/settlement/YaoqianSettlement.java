/*
 * Configures AbstractSettlement with fixed values: record type user, category huangdaxian, unlock
 * key 102860001 and service name yaoqian.
 */
package oms.mmc.ziwei.base.settlement;

/**
 * 紫微服务结算
 */
public final class YaoqianSettlement extends AbstractSettlement  {


    @Override
    protected String getRecordType() {
        return "user";
    }

    @Override
    protected String getCategory() {
        return "huangdaxian";
    }

    @Override
    protected String getUnlockKey() {
        return "102860001";
    }

    @Override
    protected String getServiceName() {
        return "yaoqian";
    }
}
