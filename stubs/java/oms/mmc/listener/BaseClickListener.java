// Stand-in for the maker's oms.mmc.listener.BaseClickListener: hands on to
// oms.mmc.util.OnSingleClickListener.
package oms.mmc.listener;

import android.view.View;

import oms.mmc.util.OnSingleClickListener;

public abstract class BaseClickListener extends OnSingleClickListener {

    @Override
    protected final void onSingleClick(View v) {
        onClickView(v);
    }

    protected abstract void onClickView(View v);
}
