package com.talvavan.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvavan.pay.billing.PayManager;

import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.widget.MMCTopBarView;

/**
 * Hosts the pay page (PayFragment). Start it for a result with the PayParams under
 * EXTRA_PAY_PARAMS; the result carries EXTRA_PAY_STATUS (PAY_STATUS_SUCCESS once paid) and the
 * order JSON under EXTRA_ORDER_DATA, which PayHelper.handlePayResult reads.
 */
public class PayActivity extends BaseFragmentActivity {
    public static final String EXTRA_PAY_PARAMS = "com_velviria_pay_intent_params";
    public static final String EXTRA_ORDER_DATA = "pay_order_data";
    public static final String EXTRA_PAY_STATUS = "pay_status";
    public static final int PAY_STATUS_UNPAID = 0;
    public static final int PAY_STATUS_SUCCESS = 2;

    protected MMCTopBarView topBar;
    protected PayFragment payFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getIntent().getExtras();
        if (params == null || params.getSerializable(EXTRA_PAY_PARAMS) == null) {
            finish();
            return;
        }
        // Leaving before the page reports a payment gives the caller an unpaid result.
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_PAY_STATUS, PAY_STATUS_UNPAID));
        setContentView(R.layout.pay_main_activity);
        topBar = (MMCTopBarView) findViewById(R.id.pay_top_bar);
        topBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayActivity.this.onBackPressed();
            }
        });
        topBar.getTopTextView().setText("支付");
        topBar.getRightButton().setVisibility(View.GONE);
        payFragment = (PayFragment) Fragment.instantiate(this, PayFragment.class.getName(), params);
        replaceFragmentNo(R.id.pay_container, payFragment);
    }

    /**
     * The page starts the coupon page from this activity, so its result is handed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (payFragment != null) {
            payFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            PayManager.getInstance().endPay();
        }
    }

    /**
     * Coming back from a wallet or browser makes the page check the order.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (payFragment != null) {
            payFragment.onRestart();
        }
    }
}
