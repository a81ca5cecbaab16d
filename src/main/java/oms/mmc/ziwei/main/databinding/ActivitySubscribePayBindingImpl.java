/*
 * Concrete binding for activity_subscribe_pay that keeps the bottom pay text in step with the view
 * model's price LiveData. The constructor maps the view tree once into an array indexed by slot,
 * passes the views to the abstract base, clears the mapping tags and calls invalidateAll so the
 * first pass binds everything. setVm and onFieldChange set bits in mDirtyFlags under the binding's
 * lock, and setVm also requests a rebind. executeBindings takes and clears those bits, rebinds the
 * text and re-registers the LiveData observer.
 */
package oms.mmc.ziwei.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import oms.mmc.fastlist.view.TopBarView;

import oms.mmc.ziwei.main.BindingIds;
import oms.mmc.ziwei.main.R;
import oms.mmc.ziwei.main.viewmodel.SubscribePayViewModel;

public class ActivitySubscribePayBindingImpl extends ActivitySubscribePayBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Values are slot indexes into the array that mapBindings fills; slots 0 and 1 are found
    // through binding tags rather than through this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vTopBarView, 2);
    sViewsWithIds.put(R.id.vNestedScrollView, 3);
    sViewsWithIds.put(R.id.vImageListLayout, 4);
    sViewsWithIds.put(R.id.vSubscribeRb, 5);
    sViewsWithIds.put(R.id.vSubscribePrivacyTitle, 6);
    sViewsWithIds.put(R.id.vUserPrivacyTitle, 7);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivitySubscribePayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 views: the root (0), vBottomPayTv (binding_1) and the six id'd views above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivitySubscribePayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: vm.price, observed as LiveData.
    super(bindingComponent, root, 1, (TextView) bindings[1], (LinearLayout) bindings[4],
        (NestedScrollView) bindings[3], (TextView) bindings[6], (RadioButton) bindings[5],
        (TopBarView) bindings[2], (TextView) bindings[7]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The binding tags were only needed for mapBindings, so they are cleared now that the views
    // are found.
    this.mboundView0.setTag(null);
    this.vBottomPayTv.setTag(null);
    // Records this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings sets the pay text even before any vm is
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A plain assignment is enough, because 0x4 alone falls inside the 0x7 mask that
      // executeBindings tests.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Non-zero means some change has not yet been consumed by executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only vm is recognised; any other id returns false, so the caller knows the variable does not
    // belong to this layout.
    if (BindingIds.vm == variableId) {
      // A value of the wrong type throws ClassCastException here.
      setVm((SubscribePayViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setVm(@Nullable SubscribePayViewModel Vm) {
    this.vm = Vm;
    synchronized (this) {
      // Bit 0x2 makes the next executeBindings read the price from the new model.
      mDirtyFlags |= 0x2L;
    }
    // Listeners on the vm property are notified first, then requestRebind schedules
    // executeBindings.
    notifyPropertyChanged(BindingIds.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the price LiveData registered in executeBindings; its changes arrive with
    // the _all id, and anything else is ignored.
    if (localFieldId == 0 && fieldId == BindingIds._all) {
      synchronized (this) {
        // Only marks the binding dirty; when true is returned, the base class schedules the
        // rebind.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and zeroed inside the lock, so a change that arrives during binding
      // sets bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String vmPriceValue = null;
    SubscribePayViewModel vm = this.vm;
    // 0x7 covers all three bits, so any change rebinds the text; for example, a price update sets
    // 0x1, 0x1 & 0x7 = 1, and the block runs.
    if ((dirtyFlags & 0x7L) != 0) {
      // The pay button shows vm.price, the text SubscribePayViewModel sets once the price loads.
      MutableLiveData<String> vmPrice = vm != null ? vm.getPrice() : null;
      // Registering slot 0 observes the current LiveData in place of any earlier one; passing null
      // when vm is null drops the observer.
      updateLiveDataRegistration(0, vmPrice);
      if (vmPrice != null) {
        // With no vm, or no value posted yet, vmPriceValue stays null and null is passed to the
        // adapter.
        vmPriceValue = vmPrice.getValue();
      }
      TextViewBindingAdapter.setText(this.vBottomPayTv, vmPriceValue);
    }
  }

  // flag 0 (0x1L): vm.price, flag 1 (0x2L): vm, flag 2 (0x4L): null (full refresh)
  private long mDirtyFlags = 0xffffffffffffffffL;
}
