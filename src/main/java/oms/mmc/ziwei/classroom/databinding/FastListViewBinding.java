/*
 * Binds the four views of a list screen: a RecyclerView, a SmartRefreshLayout, a status view and a
 * top bar. inflate places the layout's views straight into parent and binds parent, so the ids are
 * searched below that container. bind checks the ids one after another and throws on the first
 * missing one, naming it from the resources. It builds the holder only when all four are found.
 */
package oms.mmc.ziwei.classroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Objects;

import oms.mmc.fastlist.view.StatusView;
import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.classroom.R;

public final class FastListViewBinding implements ViewBinding {
  /**
   * When the binding is built through inflate, this is the parent container itself, not a view
   * taken from the layout.
   */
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

  private FastListViewBinding(@NonNull View rootView, @NonNull RecyclerView vRecyclerView,
      @NonNull SmartRefreshLayout vSmartRefresh, @NonNull StatusView vStatusView,
      @NonNull TopBarView vTopBarView) {
    this.rootView = rootView;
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
  public static FastListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.fast_list_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FastListViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, and a break leaves it at the failing view; for example,
    // if vRecyclerView and vSmartRefresh exist but vStatusView does not, the message names
    // vStatusView and vTopBarView is never searched.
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

      return new FastListViewBinding(rootView, vRecyclerView, vSmartRefresh, vStatusView,
          vTopBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
