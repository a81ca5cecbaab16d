/*
 * Concrete binding for activity_contact_list. The public constructor walks the view tree once with
 * mapBindings, collecting the root ConstraintLayout and the two id-bearing views into a three-slot
 * array, then hands them to the abstract parent. The layout declares no variables, so the dirty
 * flags hold a single rebind-requested bit, which executeBindings clears without touching any
 * view.
 */
package oms.mmc.ziwei.userprofile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.userprofile.R;

public class ActivityContactListBindingImpl extends ActivityContactListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Array slot for each id: 1 for the top bar and 2 for the container; slot 0 is kept for the
    // root, which is why 3 is passed to mapBindings.
    sViewsWithIds.put(R.id.vTopBarView, 1);
    sViewsWithIds.put(R.id.container, 2);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with all bits set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to bit 0x1.
   */
  private long mDirtyFlags = -1L;
  public ActivityContactListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityContactListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (TopBarView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the layout tag string from the root before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because there are no variables or observable fields to track
        // separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored; the method reports true for every id and value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero observable fields are registered in the super call, so no field change ever triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There is nothing to push into views; clearing the flags makes hasPendingBindings return
        // false.
        mDirtyFlags = 0;
    }
  }
}
