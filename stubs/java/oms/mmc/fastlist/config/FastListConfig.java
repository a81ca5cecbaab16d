// Stand-in for the maker's fast-list library (oms.mmc.fastlist.config): how a FastListView is built.
package oms.mmc.fastlist.config;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import oms.mmc.fastlist.listener.ItemRegisterListener;
import oms.mmc.fastlist.listener.OnLoadDataListener;

/**
 * The list's layout, its top bar, pull-to-refresh and load-more switches, and the listeners that
 * register its item binders and load its pages.
 */
public class FastListConfig {

    private ItemRegisterListener itemRegisterListener;
    private OnLoadDataListener onLoadDataListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private int layoutId;
    private String title;
    private boolean titleVisible = true;
    private boolean hideTopBar;
    private int titleColor;
    private float titleSize;
    private int bgResId;
    private final RefreshHeader refreshHeader;
    private final RefreshFooter refreshFooter;

    public FastListConfig(Context context) {
        refreshHeader = new MaterialHeader(context);
        final TextView footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setText("加载中…");
        refreshFooter = new RefreshFooterWrapper(footerText) {
            /** Once the list has all its items the footer hides. */
            @Override
            public boolean setNoMoreData(boolean noMoreData) {
                footerText.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
                return true;
            }
        };
    }

    public ItemRegisterListener getItemRegisterListener() {
        return itemRegisterListener;
    }

    public void setItemRegisterListener(ItemRegisterListener itemRegisterListener) {
        this.itemRegisterListener = itemRegisterListener;
    }

    public OnLoadDataListener getOnLoadDataListener() {
        return onLoadDataListener;
    }

    public void setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
        this.onLoadDataListener = onLoadDataListener;
    }

    public boolean getEnableRefresh() {
        return enableRefresh;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public boolean getEnableLoadMore() {
        return enableLoadMore;
    }

    /** The same as {@link #getEnableLoadMore()}. */
    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    /** The list's own layout, or 0 for the library's. */
    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public boolean isHideTopBar() {
        return hideTopBar;
    }

    public void setHideTopBar(boolean hideTopBar) {
        this.hideTopBar = hideTopBar;
    }

    /** Title colour value, or 0 for the top bar's default. */
    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /** Title size in pixels, or 0 for the top bar's default. */
    public float getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    /** Top bar background resource, or 0 for the top bar's default. */
    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    public RefreshFooter getRefreshFooter() {
        return refreshFooter;
    }
}
