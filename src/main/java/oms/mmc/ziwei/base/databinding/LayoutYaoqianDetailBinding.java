/*
 * Binds the thirteen views of the layout_yaoqian_detail layout to typed final fields. The views
 * are a loading ProgressBar, an audio area with its ConstraintLayout, two images and two texts,
 * several QianResult text views, a content ConstraintLayout and a plain space view. inflate
 * attaches the layout to a caller's parent and then calls bind on that parent; bind can also be
 * called directly on any existing tree. bind walks the IDs in order and throws on the first one
 * that does not resolve, so a returned instance never has a null field.
 */
package oms.mmc.ziwei.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import oms.mmc.ziwei.base.R;

public final class LayoutYaoqianDetailBinding implements ViewBinding {
  /**
   * The root that lookups started from; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar AudioPlayPbLoading;

  @NonNull
  public final ConstraintLayout QianResultClAudioLayout;

  @NonNull
  public final AppCompatImageView QianResultIvAudioPlayTip;

  @NonNull
  public final AppCompatImageView QianResultIvAudioPlayingAnimation;

  @NonNull
  public final TextView QianResultTvAudioLength;

  @NonNull
  public final TextView QianResultTvAudioPlayTip;

  @NonNull
  public final TextView QianResultTvGetQianSelf;

  @NonNull
  public final TextView QianResultTvPageTitleTip;

  @NonNull
  public final TextView QianResultTvQianContent;

  @NonNull
  public final TextView QianResultTvQianIndexName;

  @NonNull
  public final TextView QianResultTvQianName;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Declared as plain View, so whatever class the layout uses for space_view is accepted.
   */
  @NonNull
  public final View spaceView;

  /**
   * Private, and only called by bind once every lookup has returned a view.
   */
  private LayoutYaoqianDetailBinding(@NonNull View rootView,
      @NonNull ProgressBar AudioPlayPbLoading,
      @NonNull ConstraintLayout QianResultClAudioLayout,
      @NonNull AppCompatImageView QianResultIvAudioPlayTip,
      @NonNull AppCompatImageView QianResultIvAudioPlayingAnimation,
      @NonNull TextView QianResultTvAudioLength, @NonNull TextView QianResultTvAudioPlayTip,
      @NonNull TextView QianResultTvGetQianSelf, @NonNull TextView QianResultTvPageTitleTip,
      @NonNull TextView QianResultTvQianContent, @NonNull TextView QianResultTvQianIndexName,
      @NonNull TextView QianResultTvQianName, @NonNull ConstraintLayout contentLayout,
      @NonNull View spaceView) {
    this.rootView = rootView;
    this.AudioPlayPbLoading = AudioPlayPbLoading;
    this.QianResultClAudioLayout = QianResultClAudioLayout;
    this.QianResultIvAudioPlayTip = QianResultIvAudioPlayTip;
    this.QianResultIvAudioPlayingAnimation = QianResultIvAudioPlayingAnimation;
    this.QianResultTvAudioLength = QianResultTvAudioLength;
    this.QianResultTvAudioPlayTip = QianResultTvAudioPlayTip;
    this.QianResultTvGetQianSelf = QianResultTvGetQianSelf;
    this.QianResultTvPageTitleTip = QianResultTvPageTitleTip;
    this.QianResultTvQianContent = QianResultTvQianContent;
    this.QianResultTvQianIndexName = QianResultTvQianIndexName;
    this.QianResultTvQianName = QianResultTvQianName;
    this.contentLayout = contentLayout;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYaoqianDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", since the layout is attached to it
    // and the search begins there.
    Objects.requireNonNull(parent, "parent");
    // The overload with a non-null parent attaches the inflated views to it. The returned view is
    // that same parent, so it is not kept.
    inflater.inflate(R.layout.layout_yaoqian_detail, parent);
    // Searching from the whole parent means views already there with the same IDs may be returned
    // instead of the new ones.
    return bind(parent);
  }

  /**
   * Finds views at any depth below rootView as well as rootView itself, and inflates nothing.
   */
  @NonNull
  public static LayoutYaoqianDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The ID is stored before the lookup so that a break leaves it pointing at the view that
      // failed.
      id = R.id.AudioPlay_pbLoading;
      // The generic findViewById is cast at this assignment, so a view with this ID that is not a
      // ProgressBar throws ClassCastException here.
      ProgressBar AudioPlayPbLoading = rootView.findViewById(id);
      if (AudioPlayPbLoading == null) {
        break missingId;
      }

      id = R.id.QianResult_clAudioLayout;
      ConstraintLayout QianResultClAudioLayout = rootView.findViewById(id);
      if (QianResultClAudioLayout == null) {
        break missingId;
      }

      id = R.id.QianResult_ivAudioPlayTip;
      AppCompatImageView QianResultIvAudioPlayTip = rootView.findViewById(id);
      if (QianResultIvAudioPlayTip == null) {
        break missingId;
      }

      id = R.id.QianResult_ivAudioPlayingAnimation;
      AppCompatImageView QianResultIvAudioPlayingAnimation = rootView.findViewById(id);
      if (QianResultIvAudioPlayingAnimation == null) {
        break missingId;
      }

      id = R.id.QianResult_tvAudioLength;
      TextView QianResultTvAudioLength = rootView.findViewById(id);
      if (QianResultTvAudioLength == null) {
        break missingId;
      }

      id = R.id.QianResult_tvAudioPlayTip;
      TextView QianResultTvAudioPlayTip = rootView.findViewById(id);
      if (QianResultTvAudioPlayTip == null) {
        break missingId;
      }

      id = R.id.QianResult_tvGetQianSelf;
      TextView QianResultTvGetQianSelf = rootView.findViewById(id);
      if (QianResultTvGetQianSelf == null) {
        break missingId;
      }

      id = R.id.QianResult_tvPageTitleTip;
      TextView QianResultTvPageTitleTip = rootView.findViewById(id);
      if (QianResultTvPageTitleTip == null) {
        break missingId;
      }

      id = R.id.QianResult_tvQianContent;
      TextView QianResultTvQianContent = rootView.findViewById(id);
      if (QianResultTvQianContent == null) {
        break missingId;
      }

      id = R.id.QianResult_tvQianIndexName;
      TextView QianResultTvQianIndexName = rootView.findViewById(id);
      if (QianResultTvQianIndexName == null) {
        break missingId;
      }

      id = R.id.QianResult_tvQianName;
      TextView QianResultTvQianName = rootView.findViewById(id);
      if (QianResultTvQianName == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.space_view;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // cast.
      View spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      // All thirteen references have passed their null checks when this line runs.
      return new LayoutYaoqianDetailBinding(rootView, AudioPlayPbLoading, QianResultClAudioLayout,
          QianResultIvAudioPlayTip, QianResultIvAudioPlayingAnimation, QianResultTvAudioLength,
          QianResultTvAudioPlayTip, QianResultTvGetQianSelf, QianResultTvPageTitleTip,
          QianResultTvQianContent, QianResultTvQianIndexName, QianResultTvQianName, contentLayout,
          spaceView);
    }
    // Yields the package:type/entry name of the failed ID; for example, a missing space_view gives
    // a name ending in "id/space_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first absent view in check order. If AudioPlay_pbLoading and content_layout
    // were both missing, only AudioPlay_pbLoading is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
