/*
 * Binds the views of the compatibility result screen: the two archive selectors, the report title,
 * and the titles and containers of the two analysis sections. inflate always inflates without
 * attaching, adds the root to parent itself when asked, and passes the new root to bind. bind
 * looks up the seven IDs in order, throws naming the first missing one, and otherwise casts the
 * root to NestedScrollView for getRoot.
 */
package oms.mmc.ziwei.hepan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.hepan.R;
import oms.mmc.ziwei.hepan.view.HePanArchiveSelectView;

/**
 * View binding for fragment_hepan_result: the two archives, the report title and the two
 * analysis sections.
 */
public final class FragmentHepanResultBinding implements ViewBinding {
  /**
   * The scrolling root; all seven views below are found under it by ID.
   */
  @NonNull private final NestedScrollView rootView;

  @NonNull public final HePanArchiveSelectView HePanResultArchiveOther;

  @NonNull public final HePanArchiveSelectView HePanResultArchiveYours;

  @NonNull public final TextView HePanResultRvReportTitle;

  @NonNull public final LinearLayout resultGexingLayout;

  @NonNull public final LinearLayout resultHudongLayout;

  @NonNull public final TextView tvGexingTitle;

  @NonNull public final TextView tvHudongTitle;

  private FragmentHepanResultBinding(@NonNull NestedScrollView rootView,
      @NonNull HePanArchiveSelectView HePanResultArchiveOther,
      @NonNull HePanArchiveSelectView HePanResultArchiveYours,
      @NonNull TextView HePanResultRvReportTitle, @NonNull LinearLayout resultGexingLayout,
      @NonNull LinearLayout resultHudongLayout, @NonNull TextView tvGexingTitle,
      @NonNull TextView tvHudongTitle) {
    this.rootView = rootView;
    this.HePanResultArchiveOther = HePanResultArchiveOther;
    this.HePanResultArchiveYours = HePanResultArchiveYours;
    this.HePanResultRvReportTitle = HePanResultRvReportTitle;
    this.resultGexingLayout = resultGexingLayout;
    this.resultHudongLayout = resultHudongLayout;
    this.tvGexingTitle = tvGexingTitle;
    this.tvHudongTitle = tvHudongTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHepanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHepanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the view returned is the layout's own
    // root and not parent; attaching is done below instead, while parent still supplies layout
    // params when given.
    View root = inflater.inflate(R.layout.fragment_hepan_result, parent, false);
    // With attachToParent true a parent is required, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHepanResultBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out here with id holding that view's ID, which the lines after
    // the block turn into a resource name for the error.
    missingId: {
      id = R.id.HePanResultArchiveOther;
      HePanArchiveSelectView HePanResultArchiveOther = rootView.findViewById(id);
      if (HePanResultArchiveOther == null) {
        break missingId;
      }

      id = R.id.HePanResultArchiveYours;
      HePanArchiveSelectView HePanResultArchiveYours = rootView.findViewById(id);
      if (HePanResultArchiveYours == null) {
        break missingId;
      }

      id = R.id.HePanResult_rvReportTitle;
      TextView HePanResultRvReportTitle = rootView.findViewById(id);
      if (HePanResultRvReportTitle == null) {
        break missingId;
      }

      id = R.id.result_gexing_layout;
      LinearLayout resultGexingLayout = rootView.findViewById(id);
      if (resultGexingLayout == null) {
        break missingId;
      }

      id = R.id.result_hudong_layout;
      LinearLayout resultHudongLayout = rootView.findViewById(id);
      if (resultHudongLayout == null) {
        break missingId;
      }

      id = R.id.tv_gexing_title;
      TextView tvGexingTitle = rootView.findViewById(id);
      if (tvGexingTitle == null) {
        break missingId;
      }

      id = R.id.tv_hudong_title;
      TextView tvHudongTitle = rootView.findViewById(id);
      if (tvHudongTitle == null) {
        break missingId;
      }

      // The cast succeeds only when rootView is this layout's NestedScrollView root.
      return new FragmentHepanResultBinding((NestedScrollView) rootView, HePanResultArchiveOther,
          HePanResultArchiveYours, HePanResultRvReportTitle, resultGexingLayout,
          resultHudongLayout, tvGexingTitle, tvHudongTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
