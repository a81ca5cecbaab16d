/*
 * ARouter provider that gives other modules the home fragment, a login broadcast hook for a
 * fragment and the subscription pay entry.
 */
package oms.mmc.ziwei.service.home;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface HomeService extends IProvider {
    Fragment getHomeFragment();

    void registerLoginBroadcastCallback(Fragment fragment, int requestCode);

    void goSubscribePay(Context context);
}
