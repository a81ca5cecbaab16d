// Stand-in for the maker's ad view (oms.mmc.widget.MMCAdView): ads answer "no fill", so the view
// stays empty.
package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MMCAdView extends FrameLayout {

    public MMCAdView(Context context) {
        this(context, null);
    }

    public MMCAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
