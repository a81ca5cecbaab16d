/*
 * Implements the binding for item_user_message_layout. It gathers the layout's views into a
 * ten-slot array keyed by resource id, passes nine of them to the parent and keeps the root
 * ConstraintLayout itself. Pending work is tracked in the mDirtyFlags bitmask, and every access to
 * it is synchronized on this. The constructor ends with invalidateAll, which sets a flag and
 * requests a rebind. executeBindings only clears the flags, and setTitle and setVariable only
 * store the title.
 */
package oms.mmc.ziwei.userprofile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oms.mmc.ziwei.userprofile.BR;
import oms.mmc.ziwei.userprofile.R;

public class ItemUserMessageLayoutBindingImpl extends ItemUserMessageLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this binding tracks no included sub-layouts.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root and slots 1–9
        // hold these views, which is why 10 is passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vUserGenderHeadIcon, 1);
        sViewsWithIds.put(R.id.vUserNameTv, 2);
        sViewsWithIds.put(R.id.vUserGenderTv, 3);
        sViewsWithIds.put(R.id.vUserSolarBirthdayTv, 4);
        sViewsWithIds.put(R.id.vUserLunarBirthdayTv, 5);
        sViewsWithIds.put(R.id.vUserChangeTv, 6);
        sViewsWithIds.put(R.id.vUserMingPanBtn, 7);
        sViewsWithIds.put(R.id.vUserMingPanFenXiBtn, 8);
        sViewsWithIds.put(R.id.vUserLiuNianYunShiBtn, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemUserMessageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 10-entry array, placing each view found in
        // sViewsWithIds at its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemUserMessageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each array index matches the sViewsWithIds table. For example, R.id.vUserChangeTv was
        // put at 6, so bindings[6] becomes the first view argument. The local field count is 0
        // because this binding observes no fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag so that setRootTag can record this binding against root; later
        // bind calls on the same view can then find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it requests never sees a
        // half-built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. Here it is 2, which replaces the all-ones
                // value from the field initializer.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read takes the same lock as the writers, so it sees the latest flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.title is accepted. For any other id the method returns false, which tells the
        // caller that this layout has no such variable.
        if (BR.title == variableId) {
            // A non-String value makes this cast throw ClassCastException.
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Sets no dirty bit and requests no rebind, so changing the title alone schedules no work.
        this.title = Title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count is 0 and so no observed field exists that
        // could report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this reset, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. Field initializers run after the super call, so the constructor's
     * invalidateAll then sets the value to 2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
