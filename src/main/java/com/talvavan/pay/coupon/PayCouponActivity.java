/*
 * Hosts PayCouponFragment in the pay_container view beneath a top bar. The left button goes back,
 * the title is set and the right button is hidden.
 */
package com.talvavan.pay.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvavan.pay.R;

import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.widget.MMCTopBarView;

/**
* 描述: 优惠信息展示
*/
public class PayCouponActivity extends BaseFragmentActivity {

    protected MMCTopBarView topBar;
    protected PayCouponFragment couponFragment;

    private void initTopBar() {
        topBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayCouponActivity.this.onBackPressed();
            }
        });
        topBar.getTopTextView().setText(R.string.pay_activity_coupon_title);
        topBar.getRightButton().setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_main_activity);
        topBar = (MMCTopBarView) findViewById(R.id.pay_top_bar);
        initTopBar();
        // The intent extras go through unchanged as the fragment's arguments, so the launching
        // intent must carry the keys the fragment reads. The fragment sets the result on this
        // activity and finishes it.
        Bundle params = getIntent().getExtras();
        couponFragment = (PayCouponFragment) Fragment.instantiate(getActivity(),
                PayCouponFragment.class.getName(), params);
        replaceFragmentNo(R.id.pay_container, couponFragment);

    }
}
