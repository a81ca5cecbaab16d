/*
 * Binds the fragment_liunian_analysis layout, whose root is a NestedScrollView, and exposes its
 * single required LinearLayout child. inflate builds the tree and defers to bind, which either
 * returns the pair or throws a NullPointerException naming the missing ID.
 */
package oms.mmc.ziwei.ziweicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.ziweicore.R;

public final class FragmentLiunianAnalysisBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout vRootContentLayout;

  private FragmentLiunianAnalysisBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout vRootContentLayout) {
    this.rootView = rootView;
    this.vRootContentLayout = vRootContentLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiunianAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiunianAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The view is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_liunian_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiunianAnalysisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vRootContentLayout;
      LinearLayout vRootContentLayout = rootView.findViewById(id);
      if (vRootContentLayout == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView, or this cast throws ClassCastException once the child
      // lookup has succeeded.
      return new FragmentLiunianAnalysisBinding((NestedScrollView) rootView, vRootContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
