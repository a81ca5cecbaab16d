/*
 * Concrete binding for item_course_list that shows the entity's title in its single TextView.
 * setEntity, whether called directly or through setVariable, stores the entity, sets a dirty bit
 * and requests a rebind. executeBindings later takes the dirty bits and clears them under the
 * lock, then writes the title when either bit is set. mDirtyFlags is the state shared between
 * these methods and is guarded by synchronized(this): bit 0x1 marks a changed entity and bit 0x2 a
 * full invalidation.
 */
package oms.mmc.ziwei.classroom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import oms.mmc.ziwei.classroom.BR;

public class ItemCourseListBindingImpl extends ItemCourseListBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray includedViewIds = null;
    // views
    @NonNull
    private final oms.mmc.ziwei.base.ui.view.shape.HConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemCourseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 2 views from the hierarchy into an array: index 0 is the root layout
        // and index 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, includedViewIds));
    }

    private ItemCourseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields means changes inside the entity itself are not observed;
        // only a new setEntity call causes a rebind.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (oms.mmc.ziwei.base.ui.view.shape.HConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation, so the first executeBindings writes the text view even
        // when no entity has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any bits that were set. 0x2 falls inside the 0x3 mask used in
            // executeBindings, so the next pass always sets the text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true while any bit remains, including the all-ones starting value.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the entity variable id is accepted; any other id returns false, so the caller can
        // tell the value was ignored.
        if (BR.entity == variableId) {
            setEntity((oms.mmc.ziwei.course.entity.CourseEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable oms.mmc.ziwei.course.entity.CourseEntity Entity) {
        this.entity = Entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Because the flags are copied and zeroed inside the lock, a setEntity arriving during
            // binding sets a fresh bit that the next pass handles, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mboundView1TitleGet = null;

        oms.mmc.ziwei.course.entity.CourseEntity entity = this.entity;
        // Example: after setEntity alone, dirtyFlags is 0x1 and 0x1 & 0x3 is 0x1, so the title is
        // read. With a null entity the adapter receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (entity != null) {
                // read entity.title
                mboundView1TitleGet = entity.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1TitleGet);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
