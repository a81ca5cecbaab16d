// Stand-in for the maker's fast library (oms.mmc.fast.multitype): ItemViewBinder, handing on to RItemViewBinder.
package oms.mmc.fast.multitype;

public abstract class ItemViewBinder<T> extends RItemViewBinder<T> {
}
