/*
 * ARouter IProvider contract with one method taking a Context and a Bundle; callers reach its
 * implementation through the router.
 */
package oms.mmc.ziwei.service.mingpan;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MingPanService extends IProvider {

    void goToZiWeiMingPanActivity(Context context, Bundle bundle);

}
