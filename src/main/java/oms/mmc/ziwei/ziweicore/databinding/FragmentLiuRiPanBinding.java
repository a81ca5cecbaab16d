/*
 * Binds the fragment_liu_ri_pan layout, a ConstraintLayout root with a VHScrollView, a FrameLayout
 * container, a MingPanView and a LoadStateView. inflate creates the tree, attaches it to a parent
 * only on request, and delegates to bind. bind looks up the four children by ID in a fixed order
 * and throws a NullPointerException naming the first missing one. Otherwise it builds the binding
 * through the private constructor.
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

/**
 * Holds the same four view types as the fragment_liu_nian_pan binding, but here the container
 * comes from liuri_container_layout while the scroll view keeps the liunian_vhscrollview ID.
 */
public final class FragmentLiuRiPanBinding implements ViewBinding {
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

  private FragmentLiuRiPanBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentLiuRiPanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiuRiPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps parent's layout params on the root and
    // leaves attachment to the step below.
    View root = inflater.inflate(R.layout.fragment_liu_ri_pan, parent, false);
    // True requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiuRiPanBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // With several views absent, only the first in this order is reported: if both
      // liuri_container_layout and vStatusView were missing, the message would name
      // liuri_container_layout.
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

      return new FragmentLiuRiPanBinding((ConstraintLayout) rootView, liunianVhscrollview,
          liuriContainerLayout, vMingpanView, vStatusView);
    }
    // The name is looked up through rootView's resources, giving an entry of the form
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
