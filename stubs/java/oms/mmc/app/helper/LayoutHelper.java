// Stand-in for the maker's page layout helper (oms.mmc.app.helper.LayoutHelper): wraps a page's
// view in a container with a top bar, the content frame (R.id.oms_mmc_base_layout) and a bottom
// area (R.id.oms_mmc_bottom_layout) holding the ad view and the bottom bar.
package oms.mmc.app.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import oms.mmc.R;
import oms.mmc.widget.MMCAdView;
import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;

public class LayoutHelper {

    private Context context;

    private boolean showTopView = true;
    private boolean floatTopView = false;
    private boolean showBottomView = true;
    private boolean showAdsView = true;
    private boolean showAdsSizeView = false;
    private boolean firstActivity = false;

    private RelativeLayout baseContainer;
    private MMCTopBarView topBarView;
    private FrameLayout baseLayout;
    private LinearLayout bottomLayout;
    private MMCBottomBarView bottomBarView;
    private MMCAdView adView;

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.context = activity;
    }

    /** Builds a new container around the view; the request* flags set so far apply to it. */
    public void initContentView(View contentView) {
        Context ctx = context != null ? context : contentView.getContext();
        baseContainer = new RelativeLayout(ctx);

        topBarView = new MMCTopBarView(ctx);
        topBarView.setId(View.generateViewId());

        adView = new MMCAdView(ctx);
        bottomBarView = new MMCBottomBarView(ctx);
        bottomLayout = new LinearLayout(ctx);
        bottomLayout.setId(R.id.oms_mmc_bottom_layout);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        bottomLayout.addView(adView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottomLayout.addView(bottomBarView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        baseLayout = new FrameLayout(ctx);
        baseLayout.setId(R.id.oms_mmc_base_layout);
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        baseLayout.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // The top bar goes in last so that, when floating, it draws over the content.
        baseContainer.addView(baseLayout, baseLayoutParams());
        baseContainer.addView(bottomLayout, bottomParams);
        baseContainer.addView(topBarView, topParams);
        applyVisibility();
    }

    private RelativeLayout.LayoutParams baseLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (floatTopView) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            params.addRule(RelativeLayout.BELOW, topBarView.getId());
        }
        params.addRule(RelativeLayout.ABOVE, R.id.oms_mmc_bottom_layout);
        return params;
    }

    private void applyVisibility() {
        if (baseContainer == null) {
            return;
        }
        topBarView.setVisibility(showTopView ? View.VISIBLE : View.GONE);
        bottomBarView.setVisibility(showBottomView ? View.VISIBLE : View.GONE);
        adView.setVisibility(showAdsView ? View.VISIBLE : View.GONE);
    }

    public View getBaseContainerView() {
        return baseContainer;
    }

    public View findViewById(int id) {
        return baseContainer == null ? null : baseContainer.findViewById(id);
    }

    public MMCTopBarView getTopBarView() {
        return topBarView;
    }

    public MMCBottomBarView getBottomBarView() {
        return bottomBarView;
    }

    public MMCAdView getAdView() {
        return adView;
    }

    public ViewGroup getBottomLayout() {
        return bottomLayout;
    }

    public void requestTopView(boolean flag) {
        showTopView = flag;
        applyVisibility();
    }

    public void requestFloatTopView(boolean flag) {
        floatTopView = flag;
        if (baseContainer != null) {
            baseLayout.setLayoutParams(baseLayoutParams());
        }
    }

    public void requestBottomView(boolean flag) {
        showBottomView = flag;
        applyVisibility();
    }

    public void requestAds(boolean flag) {
        showAdsView = flag;
        applyVisibility();
    }

    public void requestAdsSize(boolean flag) {
        showAdsSizeView = flag;
    }

    public boolean isShowTopView() {
        return showTopView;
    }

    public boolean isShowBottomView() {
        return showBottomView;
    }

    public boolean isShowAdsView() {
        return showAdsView;
    }

    public boolean isShowAdsSizeView() {
        return showAdsSizeView;
    }

    public boolean isFirstActivity() {
        return firstActivity;
    }

    public void setFirstActivity(boolean firstActivity) {
        this.firstActivity = firstActivity;
    }

    /** @return true when the top bar took the title */
    public boolean setTitle(int titleId) {
        if (topBarView == null) {
            return false;
        }
        topBarView.getTopTextView().setText(titleId);
        return true;
    }

    public boolean setTitle(CharSequence title) {
        if (topBarView == null) {
            return false;
        }
        topBarView.getTopTextView().setText(title);
        return true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
