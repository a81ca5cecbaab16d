// Stand-in for the maker's fast library (oms.mmc.fast.multitype): an item binder for data-binding item layouts.
package oms.mmc.fast.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;

/**
 * Inflates {@link #getLayoutId()} through data binding and hands the item's binding to the
 * subclass; the binding is null when the layout is not a data-binding layout.
 */
public abstract class RBindingItemViewBinder<T, B extends ViewDataBinding> extends ItemViewBinder<T, RViewHolder> {

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(B binding, @NonNull T item, @NonNull RViewHolder holder);

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        B binding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
        View view = binding != null ? binding.getRoot() : inflater.inflate(getLayoutId(), parent, false);
        return new RViewHolder(view);
    }

    /** The holder's position in the adapter. */
    protected int getPosition(@NonNull RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, T item) {
        B binding = DataBindingUtil.getBinding(holder.itemView);
        onBindViewHolder(binding, item, holder);
        if (binding != null) {
            binding.executePendingBindings();
        }
    }
}
