/*
 * Contract for unlocking something, checking its unlocked state against a Context, and querying
 * its payment amount.
 */
package oms.mmc.ziwei.base.settlement;

import android.content.Context;

public interface Unlockable {

    /**
     * 解锁
     */
    void unlock();


    /**
     * 是否解锁
     */
    boolean hasUnLocked(Context context);

    /**
     * 查询金额
     */
    double reqPayMoney();

}
