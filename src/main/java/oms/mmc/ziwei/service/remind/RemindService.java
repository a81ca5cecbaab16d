/*
 * ARouter provider with one call, startRemind, which takes a Context to start from.
 */
package oms.mmc.ziwei.service.remind;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface RemindService extends IProvider {
    void startRemind(Context context);
}
