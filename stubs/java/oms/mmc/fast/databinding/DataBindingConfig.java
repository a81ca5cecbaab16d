// Stand-in for the maker's fast library (oms.mmc.fast.databinding): what a page binds into its data-binding layout.
package oms.mmc.fast.databinding;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view model bound as {@code vm}, with an optional adapter and item decoration and extra
 * variables by binding id.
 */
public class DataBindingConfig {

    private final Object viewModel;
    private RecyclerView.Adapter<?> adapter;
    private RecyclerView.ItemDecoration itemDecoration;
    private final BindingParams bindingParams = new BindingParams();

    public DataBindingConfig(Object viewModel) {
        this.viewModel = viewModel;
    }

    public Object getViewModel() {
        return viewModel;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public BindingParams getBindingParams() {
        return bindingParams;
    }

    /** Extra variables: binding id to value. */
    public static class BindingParams extends SparseArray<Object> {
        public int getSize() {
            return size();
        }
    }
}
