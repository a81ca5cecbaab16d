/*
 * Single no-argument callback for signalling that a load has completed.
 */
package oms.mmc.ziwei.base.callback;

public interface LoadFinishListener {

    void onLoadFinish();
}
