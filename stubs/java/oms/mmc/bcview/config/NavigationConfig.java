// Stand-in for the maker's BC-view library (oms.mmc.bcview.config): the layout of a bottom navigation.
package oms.mmc.bcview.config;

public class NavigationConfig {

    private int layoutRes;

    /** A layout of RadioButtons, one per tab. */
    public int getLayoutRes() {
        return layoutRes;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
