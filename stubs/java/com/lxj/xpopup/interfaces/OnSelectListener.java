// Stand-in for li-xiaojun XPopup (com.lxj.xpopup.interfaces): the choice made in a list popup.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
