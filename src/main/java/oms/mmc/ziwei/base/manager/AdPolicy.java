/*
 * Abstract rule for whether ads should be shown; subclasses supply it through isNeedShowAd.
 */
package oms.mmc.ziwei.base.manager;

public abstract class AdPolicy {

    public abstract boolean isNeedShowAd();

}
