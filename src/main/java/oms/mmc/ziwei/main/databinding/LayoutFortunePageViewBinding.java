/*
 * Binds a layout that is inflated into a caller-supplied parent and has eleven required child
 * views. inflate requires a non-null parent, inflates the layout into it, and binds against that
 * parent, so the parent serves as the root. Because the lookups search the whole parent, a
 * matching id among views the parent already held can be found as well. bind can also be called
 * directly on any view that already contains these views.
 */
package oms.mmc.ziwei.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import oms.mmc.ziwei.base.ui.view.FortuneDateInfoVIew;
import oms.mmc.ziwei.base.ui.view.FortuneScoreView;
import oms.mmc.ziwei.main.R;

public final class LayoutFortunePageViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the layout was inflated into, not a
   * view the layout defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FortuneDateInfoVIew dateInfoView;

  @NonNull
  public final Space fortunSpace;

  @NonNull
  public final FortuneScoreView fortuneScoreView;

  @NonNull
  public final AppCompatTextView fortuneSwitchArchives;

  @NonNull
  public final AppCompatImageView fortuneUserAvatar;

  @NonNull
  public final AppCompatTextView fortuneUserName;

  @NonNull
  public final ConstraintLayout groupScore;

  @NonNull
  public final View spliteView;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView vLookAtLiuNianTv;

  @NonNull
  public final TabLayout vTabLayout;

  private LayoutFortunePageViewBinding(@NonNull View rootView,
      @NonNull FortuneDateInfoVIew dateInfoView, @NonNull Space fortunSpace,
      @NonNull FortuneScoreView fortuneScoreView,
      @NonNull AppCompatTextView fortuneSwitchArchives,
      @NonNull AppCompatImageView fortuneUserAvatar,
      @NonNull AppCompatTextView fortuneUserName,
      @NonNull ConstraintLayout groupScore,
      @NonNull View spliteView,
      @NonNull TextView tvUnlock,
      @NonNull TextView vLookAtLiuNianTv,
      @NonNull TabLayout vTabLayout) {
    this.rootView = rootView;
    this.dateInfoView = dateInfoView;
    this.fortunSpace = fortunSpace;
    this.fortuneScoreView = fortuneScoreView;
    this.fortuneSwitchArchives = fortuneSwitchArchives;
    this.fortuneUserAvatar = fortuneUserAvatar;
    this.fortuneUserName = fortuneUserName;
    this.groupScore = groupScore;
    this.spliteView = spliteView;
    this.tvUnlock = tvUnlock;
    this.vLookAtLiuNianTv = vLookAtLiuNianTv;
    this.vTabLayout = vTabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the detached-root bindings, there is no overload without a parent and no attach flag;
   * this layout can only be placed inside an existing ViewGroup.
   */
  @NonNull
  public static LayoutFortunePageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because bind searches parent itself; without a parent there would
    // be no tree to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; its return value is ignored
    // because bind is given parent directly.
    inflater.inflate(R.layout.layout_fortune_page_view, parent);
    return LayoutFortunePageViewBinding.bind(parent);
  }

  /**
   * Accepts any view whose subtree contains all eleven ids; no cast is applied, so the root's type
   * is never checked.
   */
  @NonNull
  public static LayoutFortunePageViewBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error below.
    int id;
    // Example: if date_info_view through fortune_user_name are all found but group_score is
    // missing, the break leaves id at R.id.group_score and the remaining four ids are never looked
    // up.
    missingId: {
      id = R.id.date_info_view;
      FortuneDateInfoVIew dateInfoView = rootView.findViewById(id);
      if (dateInfoView == null) {
        break missingId;
      }

      id = R.id.fortun_space;
      Space fortunSpace = rootView.findViewById(id);
      if (fortunSpace == null) {
        break missingId;
      }

      id = R.id.fortune_score_view;
      FortuneScoreView fortuneScoreView = rootView.findViewById(id);
      if (fortuneScoreView == null) {
        break missingId;
      }

      id = R.id.fortune_switch_archives;
      AppCompatTextView fortuneSwitchArchives = rootView.findViewById(id);
      if (fortuneSwitchArchives == null) {
        break missingId;
      }

      id = R.id.fortune_user_avatar;
      AppCompatImageView fortuneUserAvatar = rootView.findViewById(id);
      if (fortuneUserAvatar == null) {
        break missingId;
      }

      id = R.id.fortune_user_name;
      AppCompatTextView fortuneUserName = rootView.findViewById(id);
      if (fortuneUserName == null) {
        break missingId;
      }

      id = R.id.group_score;
      ConstraintLayout groupScore = rootView.findViewById(id);
      if (groupScore == null) {
        break missingId;
      }

      id = R.id.splite_view;
      View spliteView = rootView.findViewById(id);
      if (spliteView == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = rootView.findViewById(id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.vLookAtLiuNianTv;
      TextView vLookAtLiuNianTv = rootView.findViewById(id);
      if (vLookAtLiuNianTv == null) {
        break missingId;
      }

      id = R.id.vTabLayout;
      TabLayout vTabLayout = rootView.findViewById(id);
      if (vTabLayout == null) {
        break missingId;
      }

      // The instance keeps rootView exactly as passed, so after inflate, getRoot returns the same
      // parent the layout was added to.
      return new LayoutFortunePageViewBinding(rootView, dateInfoView, fortunSpace, fortuneScoreView,
          fortuneSwitchArchives, fortuneUserAvatar, fortuneUserName, groupScore, spliteView,
          tvUnlock, vLookAtLiuNianTv, vTabLayout);
    }
    // Converts the int id to its resource name so the exception reports which required view could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
