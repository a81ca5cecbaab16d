/*
 * Ads are always shown in debug builds; otherwise they are shown only while the stored
 * subscription flag is false.
 */
package oms.mmc.ziwei.base.manager;

import oms.mmc.util.AppConfig;
import oms.mmc.ziwei.base.contact.SubscribePrefs;

public final class DefaultAdPolicy extends AdPolicy {

    @Override
    public boolean isNeedShowAd() {
        if (AppConfig.Debug) return true;
        boolean isSubscribe = SubscribePrefs.Companion.getInstance().getSubscribe();
        return !isSubscribe;
    }

}
