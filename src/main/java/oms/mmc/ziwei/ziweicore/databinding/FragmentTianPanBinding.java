/*
 * Gives typed access to the root ConstraintLayout of the fragment_tian_pan layout and to its
 * MingPanView and LoadStateView. Both inflate overloads end in bind, which looks up each required
 * view by id in a fixed order. If a view is missing, bind throws and names the first id it could
 * not find.
 */
package oms.mmc.ziwei.ziweicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavan.pay.LoadStateView;

import oms.mmc.ziwei.ziweicore.R;
import oms.mmc.ziwei.ziweicore.view.MingPanView;

public final class FragmentTianPanBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final MingPanView vMingpanView;

  @NonNull public final LoadStateView vStatusView;

  private FragmentTianPanBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MingPanView vMingpanView,
      @NonNull LoadStateView vStatusView) {
    this.rootView = rootView;
    this.vMingpanView = vMingpanView;
    this.vStatusView = vStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTianPanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTianPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards. parent must therefore be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tian_pan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTianPanBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets any failed lookup skip the return and reach one shared error path,
    // with id still holding the id of the missing view.
    missingId: {
      id = R.id.vMingpan_view;
      MingPanView vMingpanView = rootView.findViewById(id);
      if (vMingpanView == null) {
        break missingId;
      }

      id = R.id.vStatusView;
      LoadStateView vStatusView = rootView.findViewById(id);
      if (vStatusView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentTianPanBinding((ConstraintLayout) rootView, vMingpanView, vStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
