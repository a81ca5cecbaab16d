/*
 * Binds the home-tab fragment layout's recycler view, refresh layout, status view and top bar to
 * typed fields. inflate adds the layout to a parent and passes that parent to bind. bind checks
 * the four views in turn and throws on the first one absent, so a returned binding always has all
 * four set.
 */
package oms.mmc.ziwei.main.databinding;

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
import oms.mmc.ziwei.main.R;

public final class ZiweiFragmentHomeTabBinding implements ViewBinding {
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
   * Only bind calls this, after all four lookups have succeeded.
   */
  private ZiweiFragmentHomeTabBinding(@NonNull View rootView,
      @NonNull RecyclerView vRecyclerView, @NonNull SmartRefreshLayout vSmartRefresh,
      @NonNull StatusView vStatusView, @NonNull TopBarView vTopBarView) {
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
  public static ZiweiFragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a NullPointerException whose message is parent, before
    // any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.ziwei_fragment_home_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static ZiweiFragmentHomeTabBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before testing for null, so after the break id still names the
    // view that failed; if vStatusView is missing, vRecyclerView and vSmartRefresh were found and
    // the error names vStatusView.
    int id;
    missingId: {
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

      return new ZiweiFragmentHomeTabBinding(rootView, vRecyclerView, vSmartRefresh, vStatusView,
          vTopBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
