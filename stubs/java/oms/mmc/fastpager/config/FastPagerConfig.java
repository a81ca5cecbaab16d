// Stand-in for the maker's fast-pager library (oms.mmc.fastpager.config): how a FastPagerView is built.
package oms.mmc.fastpager.config;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import oms.mmc.fastpager.FastPager;

/** The pager's layout, its tab style, and the listeners that fill its pages and follow page changes. */
public class FastPagerConfig {

    /** Adds the pages, in order, to the list it is given. */
    public interface ItemSetListener {
        void onItemSet(List<FastPager> items);
    }

    public interface PagerChangeListener {
        void onPageChanged(int position);
    }

    private final FragmentActivity activity;
    private ItemSetListener itemSetListener;
    private PagerChangeListener pagerChangeListener;
    private int layoutId;
    private boolean needTabLayout = true;
    private int activeColor;
    private int normalColor;
    private float activeSize;
    private float normalSize;

    public FastPagerConfig(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public ItemSetListener getItemSetListener() {
        return itemSetListener;
    }

    public void setItemSetListener(ItemSetListener itemSetListener) {
        this.itemSetListener = itemSetListener;
    }

    public PagerChangeListener getPagerChangeListener() {
        return pagerChangeListener;
    }

    public void setPagerChangeListener(PagerChangeListener pagerChangeListener) {
        this.pagerChangeListener = pagerChangeListener;
    }

    /** The pager's own layout, or 0 for the library's. */
    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public boolean isNeedTabLayout() {
        return needTabLayout;
    }

    public void setNeedTabLayout(boolean needTabLayout) {
        this.needTabLayout = needTabLayout;
    }

    /** Colour value of the selected tab's text, or 0 for the default. */
    public int getActiveColor() {
        return activeColor;
    }

    public void setActiveColor(int activeColor) {
        this.activeColor = activeColor;
    }

    /** Colour value of the other tabs' text, or 0 for the default. */
    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    /** Text size in pixels of the selected tab, or 0 for the default. */
    public float getActiveSize() {
        return activeSize;
    }

    public void setActiveSize(float activeSize) {
        this.activeSize = activeSize;
    }

    /** Text size in pixels of the other tabs, or 0 for the default. */
    public float getNormalSize() {
        return normalSize;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }
}
