/*
 * Fragment-capable activity that hands its screen chrome to a LayoutHelper. Every setContentView
 * variant wraps the caller's view in the helper's container. initBars then passes the top bar,
 * bottom bar, title view and buttons to overridable init hooks. Lifecycle callbacks and the
 * request and is methods forward to the same helper, which holds the bar, ad and first-activity
 * state. Subclasses customize the bars by overriding the hooks, which run again on every
 * setContentView call.
 */
package oms.mmc.ziwei.base.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.SupportActivity;

import oms.mmc.R;
import oms.mmc.app.helper.LayoutHelper;
import oms.mmc.widget.MMCAdView;
import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;

public class BaseMMCFragmentActivity extends SupportActivity {
    /**
     * The one helper that owns the container, bars and ad view for this activity; onCreate sets it
     * up after the super call.
     */
    LayoutHelper delegate = new LayoutHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(this, savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with no parent, so the layout params come from the overload below, where every
        // variant ends.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // Fills the parent in both directions whenever no params are given.
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The caller's view goes inside the helper's container, and the container, not the view,
        // becomes the window content, so params apply to the container.
        delegate.initContentView(view);
        super.setContentView(delegate.getBaseContainerView(), params);
        // Runs after the container is in place so the hooks get live bar views.
        initBars();
    }

    private void initBars() {
        final MMCTopBarView topBarView = delegate.getTopBarView();
        final MMCBottomBarView bottomBarView = delegate.getBottomBarView();
        initTopBar(topBarView);
        initBottomBar(bottomBarView);
        // Calls methods on the top bar directly, so the helper must supply one even when a
        // subclass hides it.
        initTitleText(topBarView.getTopTextView());
        initLeftButton(topBarView.getLeftButton());
        initRightButton(topBarView.getRightButton());
    }

    protected void initTopBar(MMCTopBarView topBarView) {

    }

    protected void initTitleText(TextView textView) {

    }

    protected void initLeftButton(Button leftButton) {
        // The default left button pops the fragment back stack first and falls back to
        // onBackPressed only when nothing was popped, so one tap undoes one fragment transaction.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager manager = getSupportFragmentManager();
                if (!manager.popBackStackImmediate()) {
                    onBackPressed();
                }
            }
        });
    }

    protected void initRightButton(Button rightButton) {

    }

    protected void initBottomBar(MMCBottomBarView bottomBarView) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    public void requestFloatTopView(boolean isTop) {
        delegate.requestFloatTopView(isTop);
    }

    public void requestAdsSize(boolean isAds) {
        delegate.requestAdsSize(isAds);
    }

    public void requestTopView(boolean isTop) {
        delegate.requestTopView(isTop);
    }

    public void requestBottomView(boolean isBottom) {
        delegate.requestBottomView(isBottom);
    }

    public void requestAds(boolean isAds) {
        delegate.requestAds(isAds);
    }

    /**
     * 获取顶部导航对象
     */
    public MMCTopBarView getTopBarView() {
        return delegate.getTopBarView();
    }

    /**
     * Looked up by view id in the current content rather than through the helper.
     */
    public ViewGroup getBottomLayout() {
        return findViewById(R.id.oms_mmc_bottom_layout);
    }

    /**
     * 获取底部导航对象
     */
    public MMCBottomBarView getBottomBarView() {
        return delegate.getBottomBarView();
    }

    /**
     * 获取广告对象
     */
    public MMCAdView getAdView() {
        return delegate.getAdView();
    }

    @Override
    public void setTitle(int titleId) {
        // The helper returns false when it did not apply the title, and only then is the standard
        // activity title set.
        if (!delegate.setTitle(titleId)) {
            super.setTitle(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!delegate.setTitle(title)) {
            super.setTitle(title);
        }
    }

    public boolean isFirstActivity() {
        return delegate.isFirstActivity();
    }

    public void setFirstActivity(boolean isfirst) {
        delegate.setFirstActivity(isfirst);
    }

    public boolean isShowTopView() {
        return delegate.isShowTopView();
    }

    public boolean isShowBottomView() {
        return delegate.isShowBottomView();
    }

    public boolean isShowAdsView() {
        return delegate.isShowAdsView();
    }

    /**
     * Returns the same value as isShowAdsView.
     */
    public boolean isShowingAdsView() {
        return delegate.isShowAdsView();
    }

    public boolean isShowAdsSizeView() {
        return delegate.isShowAdsSizeView();
    }
}
