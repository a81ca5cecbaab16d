// Stand-in for the maker's bottom bar widget (oms.mmc.widget.MMCBottomBarView): an empty
// horizontal bar that pages may fill.
package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MMCBottomBarView extends LinearLayout {

    public MMCBottomBarView(Context context) {
        this(context, null);
    }

    public MMCBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
