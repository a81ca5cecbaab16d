/*
 * Binds the activity_mingpan_menu layout, whose views are inflated directly into a caller-supplied
 * parent instead of under a root of their own. inflate attaches the layout to parent and then
 * binds parent itself, so getRoot returns that parent and the five children are found beneath it.
 * bind checks the children in order and throws a NullPointerException with the resource name of
 * the first missing one.
 */
package oms.mmc.ziwei.ziweicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import oms.mmc.fastlist.view.StatusView;
import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.ziweicore.R;

/**
 * rootView is a plain View because it is whatever parent or view was passed in, not a fixed root
 * element of the layout.
 */
public final class ActivityMingpanMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView vGoPayMingPanFenxi;

  @NonNull
  public final RecyclerView vRecyclerView;

  @NonNull
  public final SmartRefreshLayout vSmartRefresh;

  @NonNull
  public final StatusView vStatusView;

  @NonNull
  public final TopBarView vTopBarView;

  private ActivityMingpanMenuBinding(@NonNull View rootView,
      @NonNull TextView vGoPayMingPanFenxi, @NonNull RecyclerView vRecyclerView,
      @NonNull SmartRefreshLayout vSmartRefresh, @NonNull StatusView vStatusView,
      @NonNull TopBarView vTopBarView) {
    this.rootView = rootView;
    this.vGoPayMingPanFenxi = vGoPayMingPanFenxi;
    this.vRecyclerView = vRecyclerView;
    this.vSmartRefresh = vSmartRefresh;
    this.vStatusView = vStatusView;
    this.vTopBarView = vTopBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMingpanMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here before
    // the inflater touches it, with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated children to parent, which is why bind
    // receives parent rather than the inflater's return value; no overload exists without a
    // parent.
    inflater.inflate(R.layout.activity_mingpan_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityMingpanMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.vGoPayMingPanFenxi;
      TextView vGoPayMingPanFenxi = rootView.findViewById(id);
      if (vGoPayMingPanFenxi == null) {
        break missingId;
      }

      id = R.id.vRecyclerView;
      RecyclerView vRecyclerView = rootView.findViewById(id);
      if (vRecyclerView == null) {
        break missingId;
      }

      id = R.id.vSmartRefresh;
      SmartRefreshLayout vSmartRefresh = rootView.findViewById(id);
      if (vSmartRefresh == null) {
        break missingId;
      }

      id = R.id.vStatusView;
      StatusView vStatusView = rootView.findViewById(id);
      if (vStatusView == null) {
        break missingId;
      }

      id = R.id.vTopBarView;
      TopBarView vTopBarView = rootView.findViewById(id);
      if (vTopBarView == null) {
        break missingId;
      }

      // No cast is applied, so any View that contains these IDs works as the root.
      return new ActivityMingpanMenuBinding(rootView, vGoPayMingPanFenxi, vRecyclerView,
          vSmartRefresh, vStatusView, vTopBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
