package oms.mmc.ziwei.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oms.mmc.ziwei.main.BindingIds;
import oms.mmc.ziwei.main.R;
import oms.mmc.ziwei.main.viewmodel.SubscribePayViewModel;

/**
 * Concrete binding produced by the module's mapper when the root tag is
 * "layout/activity_subscribe_pay_0".
 */
public class ActivitySubscribePayBindingImpl extends ActivitySubscribePayBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // This layout has no included layouts.
    sIncludes = null;
    // Maps each view id to its index in the array of views located at bind time.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vTopBarView, 2);
    sViewsWithIds.put(R.id.vNestedScrollView, 3);
    sViewsWithIds.put(R.id.vImageListLayout, 4);
    sViewsWithIds.put(R.id.vSubscribeRb, 5);
    sViewsWithIds.put(R.id.vSubscribePrivacyTitle, 6);
    sViewsWithIds.put(R.id.vUserPrivacyTitle, 7);
  }

  @NonNull
  private final ConstraintLayoutHolder unused = null;
}
