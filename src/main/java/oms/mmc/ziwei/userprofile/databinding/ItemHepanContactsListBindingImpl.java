/*
 * Concrete binding for item_hepan_contacts_list. One mapBindings pass over the row fills a
 * five-slot array, with the root ConstraintLayout at slot 0 and the four id-bearing views at slots
 * 1 to 4, and the constructor passes them to the parent in its parameter order. No variables are
 * declared, so the binding keeps only a single pending bit, which executeBindings clears without
 * writing to the views.
 */
package oms.mmc.ziwei.userprofile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oms.mmc.ziwei.base.ui.view.shape.HTextView;
import oms.mmc.ziwei.userprofile.R;

public class ItemHepanContactsListBindingImpl extends ItemHepanContactsListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots are icon 1, name 2, birthday 3 and change text 4; the super call reorders them so
    // bindings[4] becomes the first view argument.
    sViewsWithIds.put(R.id.vUserGenderHeadIcon, 1);
    sViewsWithIds.put(R.id.vUserNameTv, 2);
    sViewsWithIds.put(R.id.vUserSolarBirthdayTv, 3);
    sViewsWithIds.put(R.id.vUserChangeTv, 4);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All bits stay set until invalidateAll in the constructor replaces them with 0x1.
   */
  private long mDirtyFlags = -1L;
  public ItemHepanContactsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemHepanContactsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (HTextView) bindings[4]
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the layout tag string from the root before setRootTag stores this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Accepts any variable without storing it, since the layout declares none.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting the flags to 0 is all the work; afterwards hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
}
