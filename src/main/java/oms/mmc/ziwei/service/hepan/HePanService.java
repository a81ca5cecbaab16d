/*
 * Declares the hepan navigation and list-refresh calls as an ARouter provider, so other modules
 * can reach them through the router.
 */
package oms.mmc.ziwei.service.hepan;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface HePanService extends IProvider {
    void goHePan(Context context);

    void refreshHePanList(Context context);

    void goHePanResult(Context context, String id);
}
