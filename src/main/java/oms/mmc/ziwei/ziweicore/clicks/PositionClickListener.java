/*
 * Adapts one ClickCallback to View.OnClickListener by holding a fixed position, so each click
 * forwards that position and the clicked view to the callback.
 */
package oms.mmc.ziwei.ziweicore.clicks;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public interface ClickCallback{
        void _internalCallbackOnClick(int position, View v);
    }

    public PositionClickListener(ClickCallback callback, int position){
        this.callback=callback;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        callback._internalCallbackOnClick(position,v);
    }
}
