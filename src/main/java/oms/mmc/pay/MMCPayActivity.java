/*
 * Builds its content as a FrameLayout made in code, whose id is generated once and saved in the
 * instance state. It adds the pay fragment under a fixed tag only when none is found. After
 * recreation the same id comes back, so the container the restored fragment was attached to exists
 * again, and the fragment is reused rather than added twice. The fragment is registered for key
 * events in onCreate and unregistered in onDestroy.
 */
package oms.mmc.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import oms.mmc.app.fragment.BaseFragmentActivity;

/**
 * Hosts MMCPayFragment for the pay params in its intent. Back, restart and permission answers go
 * to the fragment; the fragment sets the activity's result.
 */
public class MMCPayActivity extends BaseFragmentActivity {

    private static final String TAG_PAY = "mmc_pay_fragment";

    private static final String KEY_CONTAINER_ID = "mmc_pay_container_id";

    private int containerId = View.NO_ID;

    protected MMCPayFragment payFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        if (savedInstanceState != null) {
            // Falls back to NO_ID when the bundle holds no saved id, so a new id is generated
            // below.
            containerId = savedInstanceState.getInt(KEY_CONTAINER_ID, View.NO_ID);
        }
        if (containerId == View.NO_ID) {
            containerId = View.generateViewId();
        }
        container.setId(containerId);
        setContentView(container);

        Fragment existing = getSupportFragmentManager().findFragmentByTag(TAG_PAY);
        if (existing instanceof MMCPayFragment) {
            payFragment = (MMCPayFragment) existing;
        } else {
            payFragment = MMCPayFragment.newInstance(getIntent());
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), payFragment, TAG_PAY)
                    .commit();
        }
        registerKeyEvent(payFragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, the next onCreate would generate a new id, and the restored fragment's
        // container would not exist.
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (payFragment != null) {
            payFragment.onRestart();
        }
    }

    @Override
    public void onBackPressed() {
        // Back reaches the activity only when the fragment did not consume it.
        if (payFragment != null && payFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (payFragment != null) {
            payFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the registerKeyEvent call in onCreate.
        if (payFragment != null) {
            unregisterKeyEvent(payFragment);
        }
        super.onDestroy();
    }
}
