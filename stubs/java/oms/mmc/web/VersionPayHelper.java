// Stand-in for the maker's per-version web pay helper (oms.mmc.web.VersionPayHelper): it starts no
// payment, so no result of its own ever arrives and the page stays unpaid.
package oms.mmc.web;

import android.content.Intent;
import android.os.Bundle;

import oms.mmc.pay.PayListener;

public class VersionPayHelper {

    private PayListener listener;

    public void onCreate(Bundle savedInstanceState) {
    }

    public void setVersionPayListener(PayListener listener) {
        this.listener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
