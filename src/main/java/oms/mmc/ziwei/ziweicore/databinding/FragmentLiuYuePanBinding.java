/*
 * Wraps the view tree of the fragment_liu_yue_pan layout, which has a ConstraintLayout root, and
 * exposes four of its children as typed fields so callers need no lookups of their own. Either
 * inflate overload builds the tree and hands it to bind. bind finds each child by ID and fails at
 * once with a NullPointerException naming the first missing one. Its fields are final and set
 * once, so the resulting object never changes.
 */
package oms.mmc.ziwei.ziweicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavan.pay.LoadStateView;

import oms.mmc.ziwei.ziweicore.R;
import oms.mmc.ziwei.ziweicore.view.MingPanView;
import oms.mmc.ziwei.ziweicore.view.VHScrollView;

public final class FragmentLiuYuePanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VHScrollView liunianVhscrollview;

  @NonNull
  public final FrameLayout liuriContainerLayout;

  @NonNull
  public final MingPanView vMingpanView;

  @NonNull
  public final LoadStateView vStatusView;

  private FragmentLiuYuePanBinding(@NonNull ConstraintLayout rootView,
      @NonNull VHScrollView liunianVhscrollview, @NonNull FrameLayout liuriContainerLayout,
      @NonNull MingPanView vMingpanView, @NonNull LoadStateView vStatusView) {
    this.rootView = rootView;
    this.liunianVhscrollview = liunianVhscrollview;
    this.liuriContainerLayout = liuriContainerLayout;
    this.vMingpanView = vMingpanView;
    this.vStatusView = vStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiuYuePanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiuYuePanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view. Attaching
    // happens below only when requested, and parent must then be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_liu_yue_pan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiuYuePanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. id always holds the last ID tried, so a break leaves it on the
    // first missing view, and the message after the block names that one.
    missingId: {
      id = R.id.liunian_vhscrollview;
      VHScrollView liunianVhscrollview = rootView.findViewById(id);
      if (liunianVhscrollview == null) {
        break missingId;
      }

      id = R.id.liuri_container_layout;
      FrameLayout liuriContainerLayout = rootView.findViewById(id);
      if (liuriContainerLayout == null) {
        break missingId;
      }

      id = R.id.vMingpanView;
      MingPanView vMingpanView = rootView.findViewById(id);
      if (vMingpanView == null) {
        break missingId;
      }

      id = R.id.vStatusView;
      LoadStateView vStatusView = rootView.findViewById(id);
      if (vStatusView == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all four children were found.
      return new FragmentLiuYuePanBinding((ConstraintLayout) rootView, liunianVhscrollview,
          liuriContainerLayout, vMingpanView, vStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
