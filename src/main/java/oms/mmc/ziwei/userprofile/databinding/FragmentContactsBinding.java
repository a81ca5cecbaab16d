/*
 * View binding for fragment_contacts, whose views are inflated straight into a parent supplied by
 * the caller, and that parent then serves as the binding's root. bind resolves the list, refresh,
 * status and top-bar views plus an included input-message layout, which it wraps in its own
 * ZiweiCommonInputMessageBinding. If any of these views is absent, bind throws a
 * NullPointerException naming the missing id instead of returning a partial binding.
 */
package oms.mmc.ziwei.userprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import oms.mmc.fastlist.view.StatusView;
import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.base.databinding.ZiweiCommonInputMessageBinding;
import oms.mmc.ziwei.userprofile.R;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView vRecyclerView;

  @NonNull
  public final SmartRefreshLayout vSmartRefresh;

  @NonNull
  public final StatusView vStatusView;

  @NonNull
  public final TopBarView vTopBarView;

  /**
   * Nested binding for the included layout rather than a plain view.
   */
  @NonNull
  public final ZiweiCommonInputMessageBinding vZiWeiInputMessageLayout;

  private FragmentContactsBinding(@NonNull View rootView, @NonNull RecyclerView vRecyclerView,
      @NonNull SmartRefreshLayout vSmartRefresh, @NonNull StatusView vStatusView,
      @NonNull TopBarView vTopBarView,
      @NonNull ZiweiCommonInputMessageBinding vZiWeiInputMessageLayout) {
    this.rootView = rootView;
    this.vRecyclerView = vRecyclerView;
    this.vSmartRefresh = vSmartRefresh;
    this.vStatusView = vStatusView;
    this.vTopBarView = vTopBarView;
    this.vZiWeiInputMessageLayout = vZiWeiInputMessageLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views are added directly to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the views to parent, and parent is then searched by bind.
    inflater.inflate(R.layout.fragment_contacts, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path can report which one was missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below; reaching the return means
    // all five views were found.
    missingId: {
      id = R.id.vRecyclerView;
      RecyclerView vRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (vRecyclerView == null) {
        break missingId;
      }

      id = R.id.vSmartRefresh;
      SmartRefreshLayout vSmartRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (vSmartRefresh == null) {
        break missingId;
      }

      id = R.id.vStatusView;
      StatusView vStatusView = (StatusView) rootView.findViewById(id);
      if (vStatusView == null) {
        break missingId;
      }

      id = R.id.vTopBarView;
      TopBarView vTopBarView = (TopBarView) rootView.findViewById(id);
      if (vTopBarView == null) {
        break missingId;
      }

      id = R.id.vZiWeiInputMessageLayout;
      View vZiWeiInputMessageLayout = rootView.findViewById(id);
      if (vZiWeiInputMessageLayout == null) {
        break missingId;
      }
      // ZiweiCommonInputMessageBinding.bind does its own child lookups on the included root.
      ZiweiCommonInputMessageBinding binding_vZiWeiInputMessageLayout = ZiweiCommonInputMessageBinding.bind(vZiWeiInputMessageLayout);

      return new FragmentContactsBinding(rootView, vRecyclerView, vSmartRefresh, vStatusView,
          vTopBarView, binding_vZiWeiInputMessageLayout);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
