/*
 * Binds the sixteen views of the layout_fortune_score_month layout to typed final fields. There
 * are four categories, emotion, wealth, whole and work, and each has an icon, a progress bar, a
 * title text and a result text. inflate attaches the layout to a caller's parent and then binds
 * from that parent; bind alone works on any tree already built. bind checks each ID in a fixed
 * order and either returns a fully populated instance or throws on the first view it cannot find.
 * There is no evaluation Group here; the per-category result texts take its place.
 */
package oms.mmc.ziwei.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import oms.mmc.ziwei.base.R;
import oms.mmc.ziwei.base.ui.view.HorizontalProgressBarWithNumber;

public final class LayoutFortuneScoreMonthBinding implements ViewBinding {
  /**
   * The view bind searched from. It is the parent given to inflate when the object was made that
   * way.
   */
  @NonNull
  private final View rootView;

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

  /**
   * One of four result texts, each paired by name with the title, icon and progress bar of the
   * same category.
   */
  @NonNull
  public final AppCompatTextView tvFortuneEmotionResult;

  @NonNull
  public final AppCompatTextView tvFortuneEmotionTitle;

  @NonNull
  public final AppCompatTextView tvFortuneWealthResult;

  @NonNull
  public final AppCompatTextView tvFortuneWealthTitle;

  @NonNull
  public final AppCompatTextView tvFortuneWholeResult;

  @NonNull
  public final AppCompatTextView tvFortuneWholeTitle;

  @NonNull
  public final AppCompatTextView tvFortuneWorkResult;

  @NonNull
  public final AppCompatTextView tvFortuneWorkTitle;

  /**
   * Reachable only from bind, after all sixteen lookups succeeded, so no field can hold null.
   */
  private LayoutFortuneScoreMonthBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivFortuneEmotion, @NonNull AppCompatImageView ivFortuneWealth,
      @NonNull AppCompatImageView ivFortuneWhole, @NonNull AppCompatImageView ivFortuneWork,
      @NonNull HorizontalProgressBarWithNumber progressFortuneEmotion,
      @NonNull HorizontalProgressBarWithNumber progressFortuneWealth,
      @NonNull HorizontalProgressBarWithNumber progressFortuneWhole,
      @NonNull HorizontalProgressBarWithNumber progressFortuneWork,
      @NonNull AppCompatTextView tvFortuneEmotionResult,
      @NonNull AppCompatTextView tvFortuneEmotionTitle,
      @NonNull AppCompatTextView tvFortuneWealthResult,
      @NonNull AppCompatTextView tvFortuneWealthTitle,
      @NonNull AppCompatTextView tvFortuneWholeResult,
      @NonNull AppCompatTextView tvFortuneWholeTitle,
      @NonNull AppCompatTextView tvFortuneWorkResult,
      @NonNull AppCompatTextView tvFortuneWorkTitle) {
    this.rootView = rootView;
    this.ivFortuneEmotion = ivFortuneEmotion;
    this.ivFortuneWealth = ivFortuneWealth;
    this.ivFortuneWhole = ivFortuneWhole;
    this.ivFortuneWork = ivFortuneWork;
    this.progressFortuneEmotion = progressFortuneEmotion;
    this.progressFortuneWealth = progressFortuneWealth;
    this.progressFortuneWhole = progressFortuneWhole;
    this.progressFortuneWork = progressFortuneWork;
    this.tvFortuneEmotionResult = tvFortuneEmotionResult;
    this.tvFortuneEmotionTitle = tvFortuneEmotionTitle;
    this.tvFortuneWealthResult = tvFortuneWealthResult;
    this.tvFortuneWealthTitle = tvFortuneWealthTitle;
    this.tvFortuneWholeResult = tvFortuneWholeResult;
    this.tvFortuneWholeTitle = tvFortuneWholeTitle;
    this.tvFortuneWorkResult = tvFortuneWorkResult;
    this.tvFortuneWorkTitle = tvFortuneWorkTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFortuneScoreMonthBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Stops here with the message "parent" when no parent is given, because both the attachment
    // and the later search depend on it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent when parent is non-null. Its
    // return value would just be parent again, so it is ignored.
    inflater.inflate(R.layout.layout_fortune_score_month, parent);
    // Binding from the parent means an ID already present among the parent's earlier children may
    // match before the newly added view does.
    return bind(parent);
  }

  /**
   * Succeeds only if all sixteen IDs resolve below or at rootView; a partial match still throws.
   */
  @NonNull
  public static LayoutFortuneScoreMonthBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the code after the block report which view
      // was missing.
      id = R.id.iv_fortune_emotion;
      // The unchecked generic return of findViewById is cast here, so a view of the wrong class
      // fails with ClassCastException rather than the missing-view exception.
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

      // The result texts are checked between the progress bars and the titles in alphabetical
      // field order, so that order decides which missing view is reported first.
      id = R.id.tv_fortune_emotion_result;
      AppCompatTextView tvFortuneEmotionResult = rootView.findViewById(id);
      if (tvFortuneEmotionResult == null) {
        break missingId;
      }

      id = R.id.tv_fortune_emotion_title;
      AppCompatTextView tvFortuneEmotionTitle = rootView.findViewById(id);
      if (tvFortuneEmotionTitle == null) {
        break missingId;
      }

      id = R.id.tv_fortune_wealth_result;
      AppCompatTextView tvFortuneWealthResult = rootView.findViewById(id);
      if (tvFortuneWealthResult == null) {
        break missingId;
      }

      id = R.id.tv_fortune_wealth_title;
      AppCompatTextView tvFortuneWealthTitle = rootView.findViewById(id);
      if (tvFortuneWealthTitle == null) {
        break missingId;
      }

      id = R.id.tv_fortune_whole_result;
      AppCompatTextView tvFortuneWholeResult = rootView.findViewById(id);
      if (tvFortuneWholeResult == null) {
        break missingId;
      }

      id = R.id.tv_fortune_whole_title;
      AppCompatTextView tvFortuneWholeTitle = rootView.findViewById(id);
      if (tvFortuneWholeTitle == null) {
        break missingId;
      }

      id = R.id.tv_fortune_work_result;
      AppCompatTextView tvFortuneWorkResult = rootView.findViewById(id);
      if (tvFortuneWorkResult == null) {
        break missingId;
      }

      id = R.id.tv_fortune_work_title;
      AppCompatTextView tvFortuneWorkTitle = rootView.findViewById(id);
      if (tvFortuneWorkTitle == null) {
        break missingId;
      }

      // All sixteen references are known to be non-null at this point.
      return new LayoutFortuneScoreMonthBinding(rootView, ivFortuneEmotion, ivFortuneWealth,
          ivFortuneWhole, ivFortuneWork, progressFortuneEmotion, progressFortuneWealth,
          progressFortuneWhole, progressFortuneWork, tvFortuneEmotionResult, tvFortuneEmotionTitle,
          tvFortuneWealthResult, tvFortuneWealthTitle, tvFortuneWholeResult, tvFortuneWholeTitle,
          tvFortuneWorkResult, tvFortuneWorkTitle);
    }
    // Converts the failed int ID into its package:type/entry name; for example, a missing
    // tv_fortune_whole_result gives a name ending in "id/tv_fortune_whole_result".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the earliest missing view in the check order. If tv_fortune_emotion_result and
    // tv_fortune_work_title were both absent, only tv_fortune_emotion_result would appear in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
