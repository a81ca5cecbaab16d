/*
 * Binds the fragment_liu_nian_pan layout, a ConstraintLayout root holding a FrameLayout container,
 * a VHScrollView, a MingPanView and a LoadStateView. The inflate overloads create the tree
 * detached, optionally add it to a parent, and pass it to bind. bind resolves each child by ID in
 * declaration order and throws a NullPointerException naming the first one that is absent. Every
 * field of a returned binding therefore refers to a view inside the same root.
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
 * The private constructor is reachable only from bind, which checks every argument first.
 */
public final class FragmentLiuNianPanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout liunianContainerLayout;

  @NonNull
  public final VHScrollView liunianVhscrollview;

  @NonNull
  public final MingPanView vMingpanView;

  @NonNull
  public final LoadStateView vStatusView;

  private FragmentLiuNianPanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout liunianContainerLayout, @NonNull VHScrollView liunianVhscrollview,
      @NonNull MingPanView vMingpanView, @NonNull LoadStateView vStatusView) {
    this.rootView = rootView;
    this.liunianContainerLayout = liunianContainerLayout;
    this.liunianVhscrollview = liunianVhscrollview;
    this.vMingpanView = vMingpanView;
    this.vStatusView = vStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiuNianPanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the root detached with no parent layout params, for callers
    // that attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiuNianPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater returns the layout's own root; attaching
    // is done explicitly below when requested.
    View root = inflater.inflate(R.layout.fragment_liu_nian_pan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiuNianPanBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Field names follow the snake_case IDs, so liunian_container_layout maps to
      // liunianContainerLayout.
      id = R.id.liunian_container_layout;
      FrameLayout liunianContainerLayout = rootView.findViewById(id);
      if (liunianContainerLayout == null) {
        break missingId;
      }

      id = R.id.liunian_vhscrollview;
      VHScrollView liunianVhscrollview = rootView.findViewById(id);
      if (liunianVhscrollview == null) {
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

      // The cast requires the passed root to be a ConstraintLayout; binding any other view that
      // merely contains these IDs fails with ClassCastException.
      return new FragmentLiuNianPanBinding((ConstraintLayout) rootView, liunianContainerLayout,
          liunianVhscrollview, vMingpanView, vStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
