// Stand-in for the maker's coupon (prize) picker (oms.mmc.pay.prize.MMCPrizeActivity): there is no
// coupon service here, so it lists none and closes without choosing one (RESULT_CANCELED).
package oms.mmc.pay.prize;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class MMCPrizeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无可用优惠券");
        setContentView(empty);
        setResult(RESULT_CANCELED);
    }
}
