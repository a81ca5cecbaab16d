// Stand-in for the maker's fast library (oms.mmc.fast.binding): the debounced-click binding adapter.
package oms.mmc.fast.binding;

import android.view.View;

import oms.mmc.fast.base.util.ClickUtils;

public final class ViewClickBindingAdapter {

    private ViewClickBindingAdapter() {
    }

    public static void onClickWithDebouncing(View view, View.OnClickListener listener) {
        ClickUtils.setOnClickDebouncing(view, listener);
    }
}
