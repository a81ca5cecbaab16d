/*
 * Data-binding mapper for the hepan module that holds no binding classes of its own. It lists five
 * dependent mappers for the runtime to query and returns null or 0 for its own lookups.
 * getDataBinder returns null for every layout, because tagRequirements is empty and the tag check
 * never throws. convertBrIdToString maps the six variable ids 0 to 5 to names, and any other id
 * yields null.
 */
package oms.mmc.ziwei.hepan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 equals the number of mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new oms.mmc.fast.DataBinderMapperImpl());
        result.add(new oms.mmc.fast.multitype.DataBinderMapperImpl());
        result.add(new oms.mmc.ziwei.base.DataBinderMapperImpl());
        result.add(new oms.mmc.ziwei.userprofile.DataBinderMapperImpl());
        return result;
    }
    /**
     * Empty, so get returns 0 for every layout id and no view is ever required to carry a tag.
     */
    private static final SparseIntArray tagRequirements = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // This test is false for every layoutId, so each call ends in return null.
        if (tagRequirements.get(layoutId) > 0) {
            Object tagObj = view.getTag();
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the first element is read.
        if(views == null || views.length == 0) {
            return null;
        }
        View view0 = views[0];
        if (tagRequirements.get(layoutId) > 0) {
            Object tagObj = view0.getTag();
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // 0 means the tag is not in the layout table, which is empty, so the result is always 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id outside 0..5 returns null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        /**
         * Index 0 is _all, followed by the names in alphabetical order. For example, id 2 yields
         * "itemDecoration".
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "adapter");
            sKeys.put(2, "itemDecoration");
            sKeys.put(3, "text");
            sKeys.put(4, "title");
            sKeys.put(5, "vm");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Empty, so every tag lookup misses.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
