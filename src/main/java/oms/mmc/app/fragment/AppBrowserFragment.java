package oms.mmc.app.fragment;

import android.os.Bundle;

/**
 * What a browser host hands on to its web fragment: back, restart, restored state and reload.
 */
public interface AppBrowserFragment {

    /**
     * @return true when the fragment consumed back (for example went back in web history)
     */
    boolean onBackPressed();

    void onRestart();

    void onRestoreInstanceState(Bundle savedInstanceState);

    void reloadUrl();
}
