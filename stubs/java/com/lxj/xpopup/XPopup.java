// Stand-in for li-xiaojun XPopup (com.lxj.xpopup): the builder of anchored popups, over Android's own popup classes.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public final class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        /** The view the popup opens at. */
        public Builder atView(View view) {
            this.atView = view;
            return this;
        }

        /** The popup opens below its anchor whatever the position. */
        public Builder popupPosition(PopupPosition position) {
            return this;
        }

        /** A list of {@code texts} (icons are not shown); {@code listener} gets the choice. */
        public AttachListPopupView asAttachList(String[] texts, int[] iconIds, OnSelectListener listener) {
            return new AttachListPopupView(context, atView, texts, listener);
        }
    }
}
