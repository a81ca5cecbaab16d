/*
 * Binds the lot-result layout. The public constructor maps the inflated view tree into a two-slot
 * array, and the private one takes slot 0 as the scroll root and slot 1 as the lot view, then
 * marks the binding dirty and asks for a rebind. setVariable sends the vm id to setVm, which only
 * stores the model. The dirty flags are read and written under the instance lock, and
 * executeBindings just clears them.
 */
package oms.mmc.ziwei.huangdaxian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fast.BR;
import oms.mmc.ziwei.base.viewmodels.JieQianResultViewModel;
import oms.mmc.ziwei.huangdaxian.R;

/**
 * The layout has no binding expressions: vm is only held, the fragment drives the lot view.
 */
public class FragmentYaoqianResultBindingImpl extends FragmentYaoqianResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the lot view.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the lot view in slot 1, where the private constructor casts it.
        sViewsWithIds.put(R.id.qian_view, 1);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentYaoqianResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array: the root plus the one view with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentYaoqianResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (oms.mmc.ziwei.base.ui.view.YaoQianView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets a dirty bit so the first pass runs executeBindings, which clears it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets the
                // flags.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            // A variable of another type throws ClassCastException here.
            setVm((JieQianResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable JieQianResultViewModel Vm) {
        // No dirty bit is set, so changing vm starts no rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The constructor's invalidateAll overwrites this initial value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
