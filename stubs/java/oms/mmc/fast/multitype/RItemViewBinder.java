// Stand-in for the maker's fast library (oms.mmc.fast.multitype): an item binder over one layout and an RViewHolder.
package oms.mmc.fast.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drakeet.multitype.ItemViewBinder;

/** Inflates {@link #getLayoutId()} for each item; subclasses fill it in onBindViewHolder. */
public abstract class RItemViewBinder<T> extends ItemViewBinder<T, RViewHolder> {

    public abstract int getLayoutId();

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(inflater.inflate(getLayoutId(), parent, false));
    }
}
