/*
 * Binds a ChaperEntity to a chapter list row: its title goes into the row's text view, and its
 * unlocked state decides whether the unlock icon shows. setEntity and invalidateAll mark bits in
 * mDirtyFlags and request a rebind. executeBindings clears them under the lock and applies both
 * views in one pass. The chapter icon is only located by its id and is not written here.
 */
package oms.mmc.ziwei.classroom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import oms.mmc.ziwei.classroom.BindingVariableIds;
import oms.mmc.ziwei.classroom.R;
import oms.mmc.ziwei.course.entity.ChaperEntity;

public class ItemChaperListBindingImpl extends ItemChaperListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The chapter icon has no binding expression, so it is found by its id and placed in slot 3.
    sViewsWithIds.put(R.id.iv_icon_chaper, 3);
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public ItemChaperListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 holds the root ConstraintLayout, 1 the title text view, 2 ivUnlock and 3
    // ivIconChaper.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemChaperListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[3]
      , (ImageView) bindings[2]
      );
    // The tags read during mapping are cleared on the bound views, and the root tag is then set to
    // this binding.
    this.ivUnlock.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 alone passes the 0x3 test in executeBindings, forcing both views to refresh with
        // whatever mEntity holds.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 3 is the only variable accepted; other ids return false and leave the row unchanged.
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
      // Taking and clearing the flags under the lock means bits set by another setEntity during
      // this pass survive for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String androidxDatabindingViewDataBindingSafeUnboxEntityTitle = null;
    int unlockIconVisibility = 0;
    ChaperEntity entity = mEntity;
    // Defaults to false, so a null entity is shown as locked.
    boolean entityIsUnlockedEntityIsUnlocked = false;

    if ((dirtyFlags & 0x3L) != 0) {



            if (entity != null) {
                // read entity.title
                androidxDatabindingViewDataBindingSafeUnboxEntityTitle = entity.getTitle();
                // read entity.isUnlocked
                entityIsUnlockedEntityIsUnlocked = entity.isUnlocked();
            }
        if((dirtyFlags & 0x3L) != 0) {
            if(entityIsUnlockedEntityIsUnlocked) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // read !entity.isUnlocked ? View.VISIBLE : View.GONE
        unlockIconVisibility = ((entityIsUnlockedEntityIsUnlocked) ? (View.GONE) : (View.VISIBLE));
    }
    // Worked cases: isUnlocked true hides the icon with GONE, false shows it with VISIBLE, and a
    // null entity also shows it while its null title is written as the text.
    if ((dirtyFlags & 0x3L) != 0) {

        // Visibility and text are written together whenever flag 0 or flag 1 was set.
        this.ivUnlock.setVisibility(unlockIconVisibility);
        TextViewBindingAdapter.setText(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxEntityTitle);
    }
  }
  /**
   * All ones until the constructor's invalidateAll sets it to 0x2, so the first executeBindings
   * always writes both views.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): entity
      flag 1 (0x2L): null
      flag 2 (0x4L): !entity.isUnlocked ? View.VISIBLE : View.GONE
      flag 3 (0x8L): !entity.isUnlocked ? View.VISIBLE : View.GONE
    flag mapping end*/
}
