/*
 * Holds typed references to the views of the layout_fortune_score_day layout, so callers can reach
 * them without repeated lookups. A caller either inflates that layout into an existing parent with
 * inflate, or passes an already built view tree to bind. Both paths end in bind, which looks up
 * fifteen views by ID in a fixed order and stops at the first one it cannot find. The views form
 * four sets of icon, progress bar and title text named emotion, wealth, whole and work, plus an
 * evaluation title, an evaluation content text and a ConstraintLayout Group. Once built, the
 * object keeps only these final references.
 */
package oms.mmc.ziwei.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import oms.mmc.ziwei.base.R;
import oms.mmc.ziwei.base.ui.view.HorizontalProgressBarWithNumber;

public final class LayoutFortuneScoreDayBinding implements ViewBinding {
  /**
   * The view that bind searched from. After inflate this is the caller's parent, not a view the
   * inflater created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView contentFortuneEvalution;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility sets the visibility of
   * the views it references in the layout instead.
   */
  @NonNull
  public final Group fortuneEvalutionGroup;

  @NonNull
  public final AppCompatImageView ivFortuneEmotion;

  @NonNull
  public final AppCompatImageView ivFortuneWealth;

  @NonNull
  public final AppCompatImageView ivFortuneWhole;

  @NonNull
  public final AppCompatImageView ivFortuneWork;

  @NonNull
  public final HorizontalProgressBarWithNumber progressFortuneEmotion;

  @NonNull
  public final HorizontalProgressBarWithNumber progressFortuneWealth;

  @NonNull
  public final HorizontalProgressBarWithNumber progressFortuneWhole;

  @NonNull
  public final HorizontalProgressBarWithNumber progressFortuneWork;

  @NonNull
  public final AppCompatTextView titleFortuneEvalution;

  @NonNull
  public final AppCompatTextView tvFortuneEmotionTitle;

  @NonNull
  public final AppCompatTextView tvFortuneWealthTitle;

  @NonNull
  public final AppCompatTextView tvFortuneWholeTitle;

  @NonNull
  public final AppCompatTextView tvFortuneWorkTitle;

  private LayoutFortuneScoreDayBinding(@NonNull View rootView,
      @NonNull AppCompatTextView contentFortuneEvalution, @NonNull Group fortuneEvalutionGroup,
      @NonNull AppCompatImageView ivFortuneEmotion, @NonNull AppCompatImageView ivFortuneWealth,
      @NonNull AppCompatImageView ivFortuneWhole, @NonNull AppCompatImageView ivFortuneWork,
      @NonNull HorizontalProgressBarWithNumber progressFortuneEmotion,
      @NonNull HorizontalProgressBarWithNumber progressFortuneWealth,
      @NonNull HorizontalProgressBarWithNumber progressFortuneWhole,
      @NonNull HorizontalProgressBarWithNumber progressFortuneWork,
      @NonNull AppCompatTextView titleFortuneEvalution,
      @NonNull AppCompatTextView tvFortuneEmotionTitle,
      @NonNull AppCompatTextView tvFortuneWealthTitle,
      @NonNull AppCompatTextView tvFortuneWholeTitle,
      @NonNull AppCompatTextView tvFortuneWorkTitle) {
    this.rootView = rootView;
    this.contentFortuneEvalution = contentFortuneEvalution;
    this.fortuneEvalutionGroup = fortuneEvalutionGroup;
    this.ivFortuneEmotion = ivFortuneEmotion;
    this.ivFortuneWealth = ivFortuneWealth;
    this.ivFortuneWhole = ivFortuneWhole;
    this.ivFortuneWork = ivFortuneWork;
    this.progressFortuneEmotion = progressFortuneEmotion;
    this.progressFortuneWealth = progressFortuneWealth;
    this.progressFortuneWhole = progressFortuneWhole;
    this.progressFortuneWork = progressFortuneWork;
    this.titleFortuneEvalution = titleFortuneEvalution;
    this.tvFortuneEmotionTitle = tvFortuneEmotionTitle;
    this.tvFortuneWealthTitle = tvFortuneWealthTitle;
    this.tvFortuneWholeTitle = tvFortuneWholeTitle;
    this.tvFortuneWorkTitle = tvFortuneWorkTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFortuneScoreDayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", because the new views are attached to this parent and
    // every lookup then starts from it.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this overload of LayoutInflater.inflate attaches the new views to it
    // and returns the parent itself, so dropping the result loses nothing.
    inflater.inflate(R.layout.layout_fortune_score_day, parent);
    // The search starts at the whole parent, so if the parent already holds views with these IDs,
    // findViewById may return one of those instead of the newly inflated views.
    return bind(parent);
  }

  /**
   * Only searches and never inflates. It finds views at any depth below rootView and also matches
   * rootView itself.
   */
  @NonNull
  public static LayoutFortuneScoreDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that just failed.
      id = R.id.content_fortune_evalution;
      // findViewById is generic, so the cast happens at this assignment: a view with this ID but
      // of an unrelated class throws ClassCastException here instead of reaching the missing-view
      // message.
      AppCompatTextView contentFortuneEvalution = rootView.findViewById(id);
      if (contentFortuneEvalution == null) {
        break missingId;
      }

      id = R.id.fortune_evalution_group;
      Group fortuneEvalutionGroup = rootView.findViewById(id);
      if (fortuneEvalutionGroup == null) {
        break missingId;
      }

      id = R.id.iv_fortune_emotion;
      AppCompatImageView ivFortuneEmotion = rootView.findViewById(id);
      if (ivFortuneEmotion == null) {
        break missingId;
      }

      id = R.id.iv_fortune_wealth;
      AppCompatImageView ivFortuneWealth = rootView.findViewById(id);
      if (ivFortuneWealth == null) {
        break missingId;
      }

      id = R.id.iv_fortune_whole;
      AppCompatImageView ivFortuneWhole = rootView.findViewById(id);
      if (ivFortuneWhole == null) {
        break missingId;
      }

      id = R.id.iv_fortune_work;
      AppCompatImageView ivFortuneWork = rootView.findViewById(id);
      if (ivFortuneWork == null) {
        break missingId;
      }

      id = R.id.progress_fortune_emotion;
      HorizontalProgressBarWithNumber progressFortuneEmotion = rootView.findViewById(id);
      if (progressFortuneEmotion == null) {
        break missingId;
      }

      id = R.id.progress_fortune_wealth;
      HorizontalProgressBarWithNumber progressFortuneWealth = rootView.findViewById(id);
      if (progressFortuneWealth == null) {
        break missingId;
      }

      id = R.id.progress_fortune_whole;
      HorizontalProgressBarWithNumber progressFortuneWhole = rootView.findViewById(id);
      if (progressFortuneWhole == null) {
        break missingId;
      }

      id = R.id.progress_fortune_work;
      HorizontalProgressBarWithNumber progressFortuneWork = rootView.findViewById(id);
      if (progressFortuneWork == null) {
        break missingId;
      }

      id = R.id.title_fortune_evalution;
      AppCompatTextView titleFortuneEvalution = rootView.findViewById(id);
      if (titleFortuneEvalution == null) {
        break missingId;
      }

      id = R.id.tv_fortune_emotion_title;
      AppCompatTextView tvFortuneEmotionTitle = rootView.findViewById(id);
      if (tvFortuneEmotionTitle == null) {
        break missingId;
      }

      id = R.id.tv_fortune_wealth_title;
      AppCompatTextView tvFortuneWealthTitle = rootView.findViewById(id);
      if (tvFortuneWealthTitle == null) {
        break missingId;
      }

      id = R.id.tv_fortune_whole_title;
      AppCompatTextView tvFortuneWholeTitle = rootView.findViewById(id);
      if (tvFortuneWholeTitle == null) {
        break missingId;
      }

      id = R.id.tv_fortune_work_title;
      AppCompatTextView tvFortuneWorkTitle = rootView.findViewById(id);
      if (tvFortuneWorkTitle == null) {
        break missingId;
      }

      // Reached only when none of the fifteen lookups returned null.
      return new LayoutFortuneScoreDayBinding(rootView, contentFortuneEvalution,
          fortuneEvalutionGroup, ivFortuneEmotion, ivFortuneWealth, ivFortuneWhole, ivFortuneWork,
          progressFortuneEmotion, progressFortuneWealth, progressFortuneWhole, progressFortuneWork,
          titleFortuneEvalution, tvFortuneEmotionTitle, tvFortuneWealthTitle, tvFortuneWholeTitle,
          tvFortuneWorkTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_fortune_work_title yields
    // a name ending in "id/tv_fortune_work_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. If both iv_fortune_wealth and progress_fortune_work
    // were absent, the walk stops at iv_fortune_wealth and the message names only that one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
