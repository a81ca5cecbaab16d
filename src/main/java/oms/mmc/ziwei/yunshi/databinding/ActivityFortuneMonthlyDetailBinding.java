/*
 * Gives typed, non-null access to the views of the activity_fortune_monthly_detail layout: the
 * root ConstraintLayout plus 23 child views. Control runs from inflate to bind to the private
 * constructor. bind looks up each child by id in a fixed order. If one is missing, it stops and
 * throws an exception that names that resource, so a constructed binding never holds a null field.
 * All fields are final and set once. There are no variables and no rebinding.
 */
package oms.mmc.ziwei.yunshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fastlist.view.StatusView;
import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.base.ui.view.FortuneScoreView;
import oms.mmc.ziwei.yunshi.R;
import oms.mmc.ziwei.yunshi.view.LiuYueDetailPanView;
import oms.mmc.ziwei.yunshi.view.LiuYueRsultDetailView;

public final class ActivityFortuneMonthlyDetailBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which is the single method the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiuYueDetailPanView emotionPanView;

  @NonNull
  public final FortuneScoreView fortuneScore;

  @NonNull
  public final AppCompatImageView ivGender;

  @NonNull
  public final AppCompatImageView ivUserAvatar;

  @NonNull
  public final ConstraintLayout layoutUserInfo;

  @NonNull
  public final LiuYueRsultDetailView resultEmotion;

  @NonNull
  public final LiuYueRsultDetailView resultWealth;

  @NonNull
  public final LiuYueRsultDetailView resultWhole;

  @NonNull
  public final LiuYueRsultDetailView resultWork;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final LiuYueDetailPanView topLiuyuePan;

  @NonNull
  public final AppCompatTextView tvBirthLunar;

  @NonNull
  public final AppCompatTextView tvBirthdaySolar;

  @NonNull
  public final AppCompatTextView tvFortuneEmotionTitle;

  @NonNull
  public final AppCompatTextView tvFortuneWealthTitle;

  @NonNull
  public final AppCompatTextView tvFortuneWholeTitle;

  @NonNull
  public final AppCompatTextView tvFortuneWorkTitle;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final NestedScrollView vScrollView;

  @NonNull
  public final StatusView vStatusView;

  @NonNull
  public final LiuYueDetailPanView wealthPanView;

  @NonNull
  public final LiuYueDetailPanView workPanView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityFortuneMonthlyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiuYueDetailPanView emotionPanView, @NonNull FortuneScoreView fortuneScore,
      @NonNull AppCompatImageView ivGender, @NonNull AppCompatImageView ivUserAvatar,
      @NonNull ConstraintLayout layoutUserInfo, @NonNull LiuYueRsultDetailView resultEmotion,
      @NonNull LiuYueRsultDetailView resultWealth, @NonNull LiuYueRsultDetailView resultWhole,
      @NonNull LiuYueRsultDetailView resultWork, @NonNull TopBarView topBar,
      @NonNull LiuYueDetailPanView topLiuyuePan, @NonNull AppCompatTextView tvBirthLunar,
      @NonNull AppCompatTextView tvBirthdaySolar,
      @NonNull AppCompatTextView tvFortuneEmotionTitle,
      @NonNull AppCompatTextView tvFortuneWealthTitle,
      @NonNull AppCompatTextView tvFortuneWholeTitle,
      @NonNull AppCompatTextView tvFortuneWorkTitle, @NonNull AppCompatTextView tvGender,
      @NonNull AppCompatTextView tvUserName, @NonNull NestedScrollView vScrollView,
      @NonNull StatusView vStatusView, @NonNull LiuYueDetailPanView wealthPanView,
      @NonNull LiuYueDetailPanView workPanView) {
    this.rootView = rootView;
    this.emotionPanView = emotionPanView;
    this.fortuneScore = fortuneScore;
    this.ivGender = ivGender;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutUserInfo = layoutUserInfo;
    this.resultEmotion = resultEmotion;
    this.resultWealth = resultWealth;
    this.resultWhole = resultWhole;
    this.resultWork = resultWork;
    this.topBar = topBar;
    this.topLiuyuePan = topLiuyuePan;
    this.tvBirthLunar = tvBirthLunar;
    this.tvBirthdaySolar = tvBirthdaySolar;
    this.tvFortuneEmotionTitle = tvFortuneEmotionTitle;
    this.tvFortuneWealthTitle = tvFortuneWealthTitle;
    this.tvFortuneWholeTitle = tvFortuneWholeTitle;
    this.tvFortuneWorkTitle = tvFortuneWorkTitle;
    this.tvGender = tvGender;
    this.tvUserName = tvUserName;
    this.vScrollView = vScrollView;
    this.vStatusView = vStatusView;
    this.wealthPanView = wealthPanView;
    this.workPanView = workPanView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityFortuneMonthlyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFortuneMonthlyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return the parent
    // instead of the new root, and bind needs the root. The parent still supplies layout
    // parameters when it is not null.
    View root = inflater.inflate(R.layout.activity_fortune_monthly_detail, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true; with a null parent this line
      // throws NullPointerException. The view is added before bind, so a missing child throws only
      // after the view is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFortuneMonthlyDetailBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // Labeled block: any break skips the return and falls through to the throw below. For example,
    // if R.id.fortune_score is absent, id still holds it and the message names fortune_score.
    missingId: {
      id = R.id.emotion_pan_view;
      // findViewById searches root and all of its descendants. If a view of another class carries
      // this id, the assignment throws ClassCastException instead of taking the missing-view path.
      LiuYueDetailPanView emotionPanView = rootView.findViewById(id);
      if (emotionPanView == null) {
        break missingId;
      }

      // Lookups go in a fixed order, so when several views are missing, only the first one in this
      // order is reported.
      id = R.id.fortune_score;
      FortuneScoreView fortuneScore = rootView.findViewById(id);
      if (fortuneScore == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      AppCompatImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      AppCompatImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      // This inner ConstraintLayout is found like any other child, and only its id tells it apart
      // from the root.
      ConstraintLayout layoutUserInfo = rootView.findViewById(id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.result_emotion;
      LiuYueRsultDetailView resultEmotion = rootView.findViewById(id);
      if (resultEmotion == null) {
        break missingId;
      }

      id = R.id.result_wealth;
      LiuYueRsultDetailView resultWealth = rootView.findViewById(id);
      if (resultWealth == null) {
        break missingId;
      }

      id = R.id.result_whole;
      LiuYueRsultDetailView resultWhole = rootView.findViewById(id);
      if (resultWhole == null) {
        break missingId;
      }

      id = R.id.result_work;
      LiuYueRsultDetailView resultWork = rootView.findViewById(id);
      if (resultWork == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarView topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_liuyue_pan;
      LiuYueDetailPanView topLiuyuePan = rootView.findViewById(id);
      if (topLiuyuePan == null) {
        break missingId;
      }

      id = R.id.tv_birth_lunar;
      AppCompatTextView tvBirthLunar = rootView.findViewById(id);
      if (tvBirthLunar == null) {
        break missingId;
      }

      id = R.id.tv_birthday_solar;
      AppCompatTextView tvBirthdaySolar = rootView.findViewById(id);
      if (tvBirthdaySolar == null) {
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

      id = R.id.tv_gender;
      AppCompatTextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vScrollView;
      NestedScrollView vScrollView = rootView.findViewById(id);
      if (vScrollView == null) {
        break missingId;
      }

      id = R.id.vStatusView;
      StatusView vStatusView = rootView.findViewById(id);
      if (vStatusView == null) {
        break missingId;
      }

      id = R.id.wealth_pan_view;
      LiuYueDetailPanView wealthPanView = rootView.findViewById(id);
      if (wealthPanView == null) {
        break missingId;
      }

      // This is the last check. Reaching the return means all 23 lookups found a view.
      id = R.id.work_pan_view;
      LiuYueDetailPanView workPanView = rootView.findViewById(id);
      if (workPanView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here. A root of another type throws
      // ClassCastException even though every child was found.
      return new ActivityFortuneMonthlyDetailBinding((ConstraintLayout) rootView, emotionPanView,
          fortuneScore, ivGender, ivUserAvatar, layoutUserInfo, resultEmotion, resultWealth,
          resultWhole, resultWork, topBar, topLiuyuePan, tvBirthLunar, tvBirthdaySolar,
          tvFortuneEmotionTitle, tvFortuneWealthTitle, tvFortuneWholeTitle, tvFortuneWorkTitle,
          tvGender, tvUserName, vScrollView, vStatusView, wealthPanView, workPanView);
    }
    // getResourceName gives the id in "package:id/entry" form, which is more readable than the raw
    // int. It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching that type will
    // also catch layout mismatches.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
