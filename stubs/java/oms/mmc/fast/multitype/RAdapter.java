// Stand-in for the maker's fast library (oms.mmc.fast.multitype): the MultiType adapter of its lists.
package oms.mmc.fast.multitype;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/** A MultiTypeAdapter over its own list of items. */
public class RAdapter extends MultiTypeAdapter {

    public RAdapter() {
        this(new ArrayList<>());
    }

    public RAdapter(List<?> items) {
        super(items);
    }

    /** Shows these items in place of the current ones. */
    public void swapData(List<?> items) {
        setItems(items);
        notifyDataSetChanged();
    }
}
