// Stand-in for the maker's oms.mmc.util.ViewClickListener: hands on to OnSingleClickListener.
package oms.mmc.util;

import android.view.View;

public abstract class ViewClickListener extends OnSingleClickListener {

    @Override
    protected final void onSingleClick(View v) {
        onViewClick(v);
    }

    protected abstract void onViewClick(View view);
}
