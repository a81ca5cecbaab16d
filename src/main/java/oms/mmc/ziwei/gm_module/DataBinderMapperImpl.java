/*
 * Data-binding mapper for this module that holds no binding classes of its own. It lists eleven
 * dependent mappers for the data-binding runtime to query and otherwise answers every lookup with
 * an empty result. getDataBinder returns null for every layout, after a tag check that never
 * triggers because tagRequirements is empty. getLayoutId returns 0 for every tag because the
 * layout table is empty, and convertBrIdToString maps the nine binding-variable ids 0 to 8 to
 * their names.
 */
package oms.mmc.ziwei.gm_module;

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
        // The capacity of 11 equals the number of mappers added below, so the list never has to
        // grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new oms.mmc.fast.DataBinderMapperImpl());
        result.add(new oms.mmc.fast.multitype.DataBinderMapperImpl());
        result.add(new oms.mmc.ziwei.base.DataBinderMapperImpl());
        result.add(new oms.mmc.ziwei.classroom.DataBinderMapperImpl());
        result.add(new oms.mmc.ziwei.hepan.DataBinderMapperImpl());
        result.add(new oms.mmc.ziwei.huangdaxian.DataBinderMapperImpl());
        result.add(new oms.mmc.ziwei.main.DataBinderMapperImpl());
        result.add(new oms.mmc.ziwei.userprofile.DataBinderMapperImpl());
        result.add(new oms.mmc.ziwei.yunshi.DataBinderMapperImpl());
        result.add(new oms.mmc.ziwei.ziweicore.DataBinderMapperImpl());
        return result;
    }
    /**
     * Maps a layout id to its required-tag count. The table is empty, so get returns the default 0
     * for every id.
     */
    private static final SparseIntArray tagRequirements = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // With an empty table this test is false for every layoutId, so control always reaches
        // return null.
        if (tagRequirements.get(layoutId) > 0) {
            Object tagObj = view.getTag();
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // null tells the caller that this mapper has no binding for layoutId.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which avoids an index error.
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
        // A null tag returns 0, the same result as a tag that is not in the table.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The value is unboxed only when it is non-null; 0 means not found.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids outside 0..8, so an unknown id yields null rather
        // than an exception.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        /**
         * Index 0 is _all, followed by the names in alphabetical order. For example, id 3 yields
         * "entity" and id 8 yields "vm".
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(9);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "activity");
            sKeys.put(2, "adapter");
            sKeys.put(3, "entity");
            sKeys.put(4, "item");
            sKeys.put(5, "itemDecoration");
            sKeys.put(6, "text");
            sKeys.put(7, "title");
            sKeys.put(8, "vm");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Empty, so every tag lookup misses and getLayoutId returns 0.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
