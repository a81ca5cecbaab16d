// Stand-in for li-xiaojun XPopup (com.lxj.xpopup.enums): where a popup opens beside its anchor.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
