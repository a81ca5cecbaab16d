/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, exposing a
 * container, an overlay group, its image and title, and an unlock text view. inflate attaches the
 * layout to the parent and then binds the parent itself, so the binding's root is that parent
 * rather than a view from the layout. bind checks the five ids in a fixed order and throws on the
 * first one not found.
 */
package oms.mmc.ziwei.yunshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import oms.mmc.ziwei.yunshi.R;

public final class LayoutLiuyueResultDetailBinding implements ViewBinding {
  /**
   * When built through inflate this is the parent passed in, so getRoot returns the caller's own
   * ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llContaint;

  @NonNull
  public final ConstraintLayout llOverlay;

  @NonNull
  public final AppCompatImageView overlayImage;

  @NonNull
  public final AppCompatTextView overlayTvTitle;

  @NonNull
  public final TextView tvUnlock;

  private LayoutLiuyueResultDetailBinding(@NonNull View rootView,
      @NonNull LinearLayout llContaint, @NonNull ConstraintLayout llOverlay,
      @NonNull AppCompatImageView overlayImage, @NonNull AppCompatTextView overlayTvTitle,
      @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.llContaint = llContaint;
    this.llOverlay = llOverlay;
    this.overlayImage = overlayImage;
    this.overlayTvTitle = overlayTvTitle;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiuyueResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views have nowhere else to go; a null parent
    // fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent and returns parent, so the
    // lookups below search the whole parent.
    inflater.inflate(R.layout.layout_liuyue_result_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLiuyueResultDetailBinding bind(@NonNull View rootView) {
    // id holds the view id currently looked up, so a missing one can be reported.
    int id;
    // Lookups run in field order; if, say, overlay_image is missing, the exception names it even
    // when later ids are missing too.
    missingId: {
      id = R.id.ll_containt;
      LinearLayout llContaint = rootView.findViewById(id);
      if (llContaint == null) {
        break missingId;
      }

      id = R.id.ll_overlay;
      ConstraintLayout llOverlay = rootView.findViewById(id);
      if (llOverlay == null) {
        break missingId;
      }

      id = R.id.overlay_image;
      AppCompatImageView overlayImage = rootView.findViewById(id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.overlay_tvTitle;
      AppCompatTextView overlayTvTitle = rootView.findViewById(id);
      if (overlayTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = rootView.findViewById(id);
      if (tvUnlock == null) {
        break missingId;
      }

      // Unlike the other bindings, no cast is made, so any View type is accepted as the root.
      return new LayoutLiuyueResultDetailBinding(rootView, llContaint, llOverlay, overlayImage,
          overlayTvTitle, tvUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
