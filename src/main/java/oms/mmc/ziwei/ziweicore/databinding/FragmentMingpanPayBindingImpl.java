/*
 * Connects the pay screen layout to a ZiWeiMingPanPayViewModel, showing its three LiveData strings
 * and sending four layout clicks back to it. The constructor maps the views, builds four
 * OnClickListener objects that call back into _internalCallbackOnClick, and marks everything
 * dirty. setVm and the three LiveData change handlers set bits in mDirtyFlags under the object's
 * lock and ask for a rebind. executeBindings takes and clears those bits, reads only the values
 * whose bits are set, moves the observers to the current LiveData objects, and writes the strings
 * into the price TextViews. Each click reads mVm at that moment and does nothing while it is null.
 */
package oms.mmc.ziwei.ziweicore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oms.mmc.fast.binding.ViewClickBindingAdapter;
import oms.mmc.ziwei.ziweicore.BR;
import oms.mmc.ziwei.ziweicore.R;

public class FragmentMingpanPayBindingImpl extends FragmentMingpanPayBinding implements oms.mmc.ziwei.ziweicore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives views that the constructor reads by fixed position their slots 10 to 14 in the
        // bindings array; for example vBottomPayTv is read from slot 14 and the included menu
        // header from slot 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vUserLayout, 10);
        sViewsWithIds.put(R.id.vTopBarView, 11);
        sViewsWithIds.put(R.id.vMingPanTitle, 12);
        sViewsWithIds.put(R.id.vMingPanLiuNianTitle, 13);
        sViewsWithIds.put(R.id.vBottomPayTv, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentMingpanPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, covering indices 0 to 14 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMingpanPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observer slots, matching localFieldId 0, 1 and 2 in
        // onFieldChange and the indices passed to updateLiveDataRegistration. Slot 10 is wrapped
        // by ZiweiMingpanMenuHeaderBinding.bind only when that view was found; otherwise the
        // header field is null.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (oms.mmc.fastlist.view.TopBarView) bindings[11]
            , bindings[10] != null ? ZiweiMingpanMenuHeaderBinding.bind((android.view.View) bindings[10]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag each mapped view carried when the views were located, so getTag on these
        // views starts out empty for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.vBottomPayLayout.setTag(null);
        this.vImageListLayout.setTag(null);
        this.vMingPanLiuNianLayout.setTag(null);
        this.vMingPanLiuNianPriceCodeTv.setTag(null);
        this.vMingPanLiuNianPriceTv.setTag(null);
        this.vMingPanPayLayout.setTag(null);
        this.vMingPanPriceCodeTv.setTag(null);
        this.vMingPanPriceTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new oms.mmc.ziwei.ziweicore.generated.callback.OnClickListener(this, 4);
        mCallback5 = new oms.mmc.ziwei.ziweicore.generated.callback.OnClickListener(this, 2);
        mCallback6 = new oms.mmc.ziwei.ziweicore.generated.callback.OnClickListener(this, 3);
        mCallback4 = new oms.mmc.ziwei.ziweicore.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x10 so the first executeBindings passes every mask test, reads all three
        // LiveData values and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 alone is enough for a full rebind because it
                // is part of 0x19, 0x1a and 0x1c as well as the listener test.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.vm is the only variable id accepted; any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((oms.mmc.ziwei.ziweicore.viewmodel.ZiWeiMingPanPayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable oms.mmc.ziwei.ziweicore.viewmodel.ZiWeiMingPanPayViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Bit 0x8 is part of 0x19, 0x1a and 0x1c, so a new model rebinds all three strings and
            // moves every observer to its LiveData. It is not part of 0x10, so the click listeners
            // are not attached again; they read mVm when clicked, so they need no update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is mingPanPrice, 1 is
        // priceCode and 2 is mingPanAndLiuNianPrice. Any other slot returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMingPanPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPriceCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmMingPanAndLiuNianPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMingPanPrice(androidx.lifecycle.MutableLiveData<java.lang.String> vmMingPanPrice, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPriceCode(androidx.lifecycle.MutableLiveData<java.lang.String> vmPriceCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMingPanAndLiuNianPrice(androidx.lifecycle.MutableLiveData<java.lang.String> vmMingPanAndLiuNianPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits together under the lock, so a change that arrives while
            // binding runs sets new bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPriceCodeGetValue = null;
        java.lang.String vmMingPanPriceGetValue = null;
        java.lang.String vmMingPanAndLiuNianPriceGetValue = null;
        oms.mmc.ziwei.ziweicore.viewmodel.ZiWeiMingPanPayViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMingPanPrice = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPriceCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMingPanAndLiuNianPrice = null;

        // 0x1f covers bits 0 to 4. Each inner mask is one LiveData bit plus the vm bit 0x8 and the
        // invalidate bit 0x10; for example 0x19 is 0x10 | 0x8 | 0x1.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.mingPanPrice
                        vmMingPanPrice = vm.getMingPanPrice();
                    }
                    // Runs even when vm or its getter returned null. The observer in slot 0 then
                    // moves to the new LiveData or is removed, and the price TextView receives
                    // null text.
                    updateLiveDataRegistration(0, vmMingPanPrice);


                    if (vmMingPanPrice != null) {
                        // read vm.mingPanPrice.getValue()
                        vmMingPanPriceGetValue = vmMingPanPrice.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.priceCode
                        vmPriceCode = vm.getPriceCode();
                    }
                    updateLiveDataRegistration(1, vmPriceCode);


                    if (vmPriceCode != null) {
                        // read vm.priceCode.getValue()
                        vmPriceCodeGetValue = vmPriceCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.mingPanAndLiuNianPrice
                        vmMingPanAndLiuNianPrice = vm.getMingPanAndLiuNianPrice();
                    }
                    updateLiveDataRegistration(2, vmMingPanAndLiuNianPrice);


                    if (vmMingPanAndLiuNianPrice != null) {
                        // read vm.mingPanAndLiuNianPrice.getValue()
                        vmMingPanAndLiuNianPriceGetValue = vmMingPanAndLiuNianPrice.getValue();
                    }
            }
        }
        // Listeners are attached only on a full invalidation, either from the constructor or from
        // a later invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewClickBindingAdapter.onClickWithDebouncing(this.vBottomPayLayout, mCallback7);
            ViewClickBindingAdapter.onClickWithDebouncing(this.vImageListLayout, mCallback6);
            ViewClickBindingAdapter.onClickWithDebouncing(this.vMingPanLiuNianLayout, mCallback5);
            ViewClickBindingAdapter.onClickWithDebouncing(this.vMingPanPayLayout, mCallback4);
        }
        // Both price-code TextViews show the same priceCode string, so any change covered by 0x1a
        // updates the two together.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vMingPanLiuNianPriceCodeTv, vmPriceCodeGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vMingPanPriceCodeTv, vmPriceCodeGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vMingPanLiuNianPriceTv, vmMingPanAndLiuNianPriceGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vMingPanPriceTv, vmMingPanPriceGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Sources 1, 3 and 4 all call goPayMingPan; only source 2 calls goPayMingPanAndLiuNian.
        // Each case copies mVm into a local once, so a setVm(null) on another thread cannot clear
        // it between the null check and the call.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                oms.mmc.ziwei.ziweicore.viewmodel.ZiWeiMingPanPayViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.goPayMingPan();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                oms.mmc.ziwei.ziweicore.viewmodel.ZiWeiMingPanPayViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.goPayMingPanAndLiuNian();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                oms.mmc.ziwei.ziweicore.viewmodel.ZiWeiMingPanPayViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.goPayMingPan();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                oms.mmc.ziwei.ziweicore.viewmodel.ZiWeiMingPanPayViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.goPayMingPan();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.mingPanPrice
        flag 1 (0x2L): vm.priceCode
        flag 2 (0x4L): vm.mingPanAndLiuNianPrice
        flag 3 (0x8L): vm
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
