/*
 * Provides the activity counterpart of BaseMMCFragment. Any setContentView overload ends by
 * wrapping the given view in the container of its own LayoutHelper, installing that container as
 * the window content, and then running setupBars. replaceFragment overloads without a container id
 * target R.id.oms_mmc_base_layout and add a back-stack entry through BaseFragmentActivity.
 * setTitle lets the helper set the title first and uses the standard window title only when the
 * helper returns false. The left top-bar button pops the support back stack before falling back to
 * onBackPressed.
 */
package oms.mmc.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import oms.mmc.R;
import oms.mmc.app.helper.LayoutHelper;
import oms.mmc.widget.MMCAdView;
import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;

public class BaseMMCFragmentActivity extends BaseFragmentActivity {

    /**
     * Separate from the AppHelper inherited from BaseFragmentActivity; this one owns the bars, ads
     * and container layout.
     */
    LayoutHelper layoutHelper = new LayoutHelper();

    // /////////////////////////////////////////////////////////////////////////
    // private method

    private void setupBars() {
        // Runs at the end of each setContentView, so calling setContentView again invokes every
        // bar and button hook again.
        MMCTopBarView topBarView = layoutHelper.getTopBarView();
        MMCBottomBarView bottomBarView = layoutHelper.getBottomBarView();
        onTopBarCreated(topBarView);
        onBottomBarCreated(bottomBarView);

        onTopTextCreated(topBarView.getTopTextView());
        bindLeftButton(topBarView.getLeftButton());
        onRightButtonCreated(topBarView.getRightButton());
    }

    protected void onBottomBarCreated(MMCBottomBarView bottomBarView) {

    }

    protected void onTopBarCreated(MMCTopBarView topBarView) {

    }

    // /////////////////////////////////////////////////////////////////////////
    // core layout method

    /**
     * 用layout的返回监听
     */
    protected void bindLeftButton(Button leftButton) {
        // Uses the activity's support FragmentManager. With a back-stack entry from
        // replaceFragment, one tap pops it; with an empty stack, onBackPressed runs.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean goBack;

                FragmentManager fm = getSupportFragmentManager();
                goBack = fm.popBackStackImmediate();

                if (!goBack) {
                    onBackPressed();
                }
            }
        });
    }

    protected void onRightButtonCreated(Button rightButton) {

    }

    protected void onTopTextCreated(TextView textView) {

    }

    public MMCAdView getAdView() {
        return layoutHelper.getAdView();
    }

    public MMCBottomBarView getBottomBarView() {
        return layoutHelper.getBottomBarView();
    }

    public ViewGroup getBottomLayout() {
        // Looks the view up by id in the activity's content instead of asking the helper. It
        // returns null if no view with that id is present.
        return (ViewGroup) findViewById(R.id.oms_mmc_bottom_layout);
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

    // /////////////////////////////////////////////////////////////////////////
    // inher activity life cycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that call setContentView after super.onCreate hand their layout to a helper
        // that has already been through onCreate.
        layoutHelper.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        layoutHelper.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs after BaseFragmentActivity.onPause has already called appHelper.onPause.
        layoutHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        layoutHelper.onResume();
    }

    // /////////////////////////////////////////////////////////////////////////
    // add method

    public void replaceFragment(Fragment fragment) {
        // Uses the open transition and a null tag; the replacement goes onto the back stack.
        replaceFragment(fragment, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, null);
    }

    public void replaceFragment(Fragment fragment, int transition, String tag) {
        // Replaces whatever fragment occupies the base layout inside the helper's container.
        replaceFragment(R.id.oms_mmc_base_layout, fragment, transition, tag);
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
    // View

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout_ attributes of the XML root. The next
        // overload supplies MATCH_PARENT instead.
        View contentView = getLayoutInflater().inflate(layoutResID, null);
        setContentView(contentView);
    }

    @Override
    public void setContentView(View view) {
        // Fills the window in both directions.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The params apply to the base container placed in the window, not to the given view. Bars
        // are set up only after the container is installed.
        layoutHelper.initContentView(view);
        super.setContentView(layoutHelper.getBaseContainerView(), params);
        setupBars();
    }

    public void setFirstActivity(boolean isFirstActivity) {
        layoutHelper.setFirstActivity(isFirstActivity);
    }

    @Override
    public void setTitle(int titleId) {
        // A false result means the helper did not take the title, so the standard window title is
        // used instead.
        boolean flag = layoutHelper.setTitle(titleId);
        if (!flag) {
            super.setTitle(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence text) {
        // Same fallback as the resource-id overload, for literal text.
        boolean flag = layoutHelper.setTitle(text);
        if (!flag) {
            super.setTitle(text);
        }
    }
}
