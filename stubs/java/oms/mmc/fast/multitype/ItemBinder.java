// Stand-in for the maker's fast library (oms.mmc.fast.multitype): ItemBinder, a data-binding item binder handing on to RBindingItemViewBinder.
package oms.mmc.fast.multitype;

import androidx.databinding.ViewDataBinding;

/** Names its layout with {@link #layoutId()}. */
public abstract class ItemBinder<T, B extends ViewDataBinding> extends RBindingItemViewBinder<T, B> {

    public abstract int layoutId();

    @Override
    public final int getLayoutId() {
        return layoutId();
    }
}
