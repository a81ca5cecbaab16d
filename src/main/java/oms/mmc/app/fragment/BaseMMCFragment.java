/*
 * Provides an abstract fragment whose subclass view is wrapped in a container built by its own
 * LayoutHelper. The container also holds a top bar, a bottom bar and ad views. onCreateView runs
 * getFragmentView, initContentView, setupBars and onViewReady in that order, and returns the
 * helper's base container instead of the subclass view. Overridable hooks receive each bar and
 * button as it is set up. The left top-bar button pops the fragment's back stack, or falls back to
 * the activity's back handling when nothing can be popped. Display flags are queried and requested
 * through the same helper.
 */
package oms.mmc.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import oms.mmc.app.helper.LayoutHelper;
import oms.mmc.widget.MMCAdView;
import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;

public abstract class BaseMMCFragment extends BaseFragment {

    /**
     * Separate from any LayoutHelper held by the hosting activity; it lays out this fragment's
     * container only.
     */
    LayoutHelper layoutHelper = new LayoutHelper();

    // /////////////////////////////////////////////////////////////////////////
    // private method

    private void setupBars() {
        // The bar hooks run first, then the text, left-button and right-button callbacks. The top
        // bar is used directly, so the helper must return a non-null top bar once initContentView
        // has run.
        MMCTopBarView topBarView = layoutHelper.getTopBarView();
        MMCBottomBarView bottomBarView = layoutHelper.getBottomBarView();
        onTopBarCreated(topBarView);
        onBottomBarCreated(bottomBarView);

        onTopTextCreated(topBarView.getTopTextView());
        bindLeftButton(topBarView.getLeftButton());
        onRightButtonCreated(topBarView.getRightButton());
    }

    // /////////////////////////////////////////////////////////////////////////
    // abstract method

    public abstract View getFragmentView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Called after the bars are set up and before the container is returned, so the content and
     * bars can be looked up here.
     */
    protected void onViewReady() {

    }

    // /////////////////////////////////////////////////////////////////////////
    // core layout method

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Overrides BaseFragment's version, which goes through getView() and is null during
        // onCreateView. This one asks the layout helper, so it works while the view is still being
        // built.
        return (T) layoutHelper.findViewById(id);
    }

    public MMCAdView getAdView() {
        return layoutHelper.getAdView();
    }

    public MMCBottomBarView getBottomBarView() {
        return layoutHelper.getBottomBarView();
    }

    public ViewGroup getBottomLayout() {
        return layoutHelper.getBottomLayout();
    }

    public MMCTopBarView getTopBarView() {
        return layoutHelper.getTopBarView();
    }

    public boolean isFirstActivity() {
        return layoutHelper.isFirstActivity();
    }

    public boolean isShowAdsSizeView() {
        return layoutHelper.isShowAdsSizeView();
    }

    public boolean isShowAdsView() {
        return layoutHelper.isShowAdsView();
    }

    public boolean isShowBottomView() {
        return layoutHelper.isShowBottomView();
    }

    /**
     * 是否显示title
     */
    public boolean isShowTopView() {
        return layoutHelper.isShowTopView();
    }

    public boolean isShowingAdsView() {
        return layoutHelper.isShowAdsView();
    }

    protected void onRightButtonCreated(Button button) {

    }

    protected void onTopTextCreated(TextView topTextView) {

    }

    // /////////////////////////////////////////////////////////////////////////
    // inher fragment activity life cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, ahead of onCreateView, so the helper is initialised with the activity
        // and saved state before initContentView is called on it.
        layoutHelper.onCreate(getLifecycleActivity(), savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The subclass view is handed to the helper. The fragment's root view, and so getView(),
        // becomes the base container that wraps it.
        View contentView = getFragmentView(inflater, container, savedInstanceState);
        layoutHelper.initContentView(contentView);
        setupBars();
        onViewReady();
        return layoutHelper.getBaseContainerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Torn down after the superclass has handled onDestroy.
        layoutHelper.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after BaseFragment.onPause has reported the pause to AppHelper.
        layoutHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        layoutHelper.onResume();
    }

    public void requestAds(boolean flag) {
        layoutHelper.requestAds(flag);
    }

    public void requestAdsSize(boolean flag) {
        layoutHelper.requestAdsSize(flag);
    }

    public void requestBottomView(boolean flag) {
        layoutHelper.requestBottomView(flag);
    }

    public void requestFloatTopView(boolean flag) {
        layoutHelper.requestFloatTopView(flag);
    }

    public void requestTopView(boolean flag) {
        layoutHelper.requestTopView(flag);
    }

    // /////////////////////////////////////////////////////////////////////////
    // add method

    public void setFirstActivity(boolean isFirstActivity) {
        layoutHelper.setFirstActivity(isFirstActivity);
    }

    protected void bindLeftButton(Button leftButton) {
        // popBackStackImmediate returns true only when an entry was popped. A fragment added with
        // a back-stack entry is popped on the first tap; with an empty stack the tap becomes the
        // activity's back press.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean goBack;

                // The fragment's own FragmentManager, the one this fragment was added through.
                FragmentManager fm = getFragmentManager();
                goBack = fm.popBackStackImmediate();

                if (!goBack) {
                    getLifecycleActivity().onBackPressed();
                }
            }
        });
    }

    protected void onBottomBarCreated(MMCBottomBarView bottomBarView) {

    }

    protected void onTopBarCreated(MMCTopBarView topBarView) {

    }
}
