// Stand-in for li-xiaojun XPopup (com.lxj.xpopup.impl): a list of texts dropped down from an anchor view, over Android's ListPopupWindow.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A plain object wrapping a ListPopupWindow here, unlike XPopup, where the popup is itself a view.
 */
public class AttachListPopupView {

    private final ListPopupWindow window;

    public AttachListPopupView(Context context, View anchor, String[] texts, OnSelectListener listener) {
        window = new ListPopupWindow(context);
        window.setAnchorView(anchor);
        window.setModal(true);
        window.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, texts));
        window.setOnItemClickListener((parent, view, position, id) -> {
            window.dismiss();
            if (listener != null) {
                listener.onSelect(position, texts[position]);
            }
        });
    }

    public AttachListPopupView show() {
        window.show();
        return this;
    }
}
