/*
 * Binds a ChaperEntity to the chapter detail layout by copying its title and content into the two
 * text views. setEntity and invalidateAll only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock and writes the views. The
 * constructor maps the views by index, clears their tags and marks the binding dirty, so the first
 * pass always writes the views.
 */
package oms.mmc.ziwei.classroom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.classroom.BindingVariableIds;
import oms.mmc.ziwei.classroom.R;
import oms.mmc.ziwei.course.entity.ChaperEntity;

public class ActivityChaperDetailBindingImpl extends ActivityChaperDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // topBar has no binding expression, so it is found by its id and placed in slot 3 of the
    // bindings array.
    sViewsWithIds.put(R.id.topBar, 3);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityChaperDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the size of the bindings array: slot 0 holds the root layout, 1 tvTitle, 2 tvContent
    // and 3 topBar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityChaperDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (TopBarView) bindings[3]
      , (TextView) bindings[2]
      , (TextView) bindings[1]
      );
    // The mapping step has already read these tags, so they are cleared on each bound view.
    this.tvContent.setTag(null);
    this.tvTitle.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the root view to this binding so the binding can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only flag 1, and executeBindings tests the mask 0x3, so this alone forces both text
        // views to be rewritten even when mEntity is null.
        mDirtyFlags = 0x2L;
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

  /**
   * Only the entity id is accepted; any other id returns false, and a value that is not a
   * ChaperEntity throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingVariableIds.entity == variableId) {
      setEntity((ChaperEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEntity(@Nullable ChaperEntity Entity) {
    this.mEntity = Entity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners are told about the entity id before the rebind is scheduled.
    notifyPropertyChanged(BindingVariableIds.entity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: 
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setEntity that arrives during this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String androidxDatabindingViewDataBindingSafeUnboxEntityTitle = null;
    String androidxDatabindingViewDataBindingSafeUnboxEntityContent = null;
    ChaperEntity entity = mEntity;

    if ((dirtyFlags & 0x3L) != 0) {



            // With a null entity both strings stay null, and the text views are given null text.
            if (entity != null) {
                // read entity.title
                androidxDatabindingViewDataBindingSafeUnboxEntityTitle = entity.getTitle();
                // read entity.content
                androidxDatabindingViewDataBindingSafeUnboxEntityContent = entity.getContent();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.tvContent, androidxDatabindingViewDataBindingSafeUnboxEntityContent);
        TextViewBindingAdapter.setText(this.tvTitle, androidxDatabindingViewDataBindingSafeUnboxEntityTitle);
    }
  }
  /**
   * Starts as all ones, so hasPendingBindings is true even before the constructor's invalidateAll
   * narrows it to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): entity
      flag 1 (0x2L): null
    flag mapping end*/
}
