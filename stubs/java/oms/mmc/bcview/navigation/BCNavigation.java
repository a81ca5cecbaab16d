// Stand-in for the maker's BC-view library (oms.mmc.bcview.navigation): the bottom tab bar, a RadioGroup of tab buttons.
package oms.mmc.bcview.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import oms.mmc.bcview.config.NavigationConfig;

/** Its children are the RadioButtons of the config's layout, one per tab, in tab order. */
public class BCNavigation extends RadioGroup {

    public BCNavigation(Context context) {
        this(context, null);
    }

    public BCNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void loadNavigationData(FragmentActivity activity, NavigationConfig config) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(config.getLayoutRes(), this, true);
    }
}
