/*
 * ARouter IProvider contract through which other modules reach the YunShi feature's screens, its
 * Fragment, a login-broadcast hook and a data refresh without referring to the implementing class.
 */
package oms.mmc.ziwei.service.yunshi;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface YunShiService extends IProvider  {

    void openDetail(Context context, int uid);

    void testOpenYunshi(Context context);

    Fragment getYunShiFragment();

    void registerLoginBroadcastCallback(Fragment fragment, int loginCheckCode);
    void refreshData();
}
