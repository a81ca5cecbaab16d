/*
 * ARouter provider exposing goQianResult, openYaoQian and openDailyQian to other modules; each
 * call takes a Context to start from.
 */
package oms.mmc.ziwei.service.qian;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface QianService extends IProvider {
    void goQianResult(Context context, int fortuneType, boolean isInit);

    void openYaoQian(Context context);

    void openDailyQian(Context context);
}
