/*
 * Resolves layout ids and tags to data binding classes for this module's one data-bound layout,
 * activity_subscribe_pay. A layout id is first turned into a local constant through layoutIds; a
 * miss yields 0, and getDataBinder then returns null. For a hit, the root view's tag picks the
 * concrete binding class, so the inflated view must carry that tag. The tag-to-layout and
 * variable-id-to-name tables live in nested holder classes that Java initializes on first use, and
 * collectDependencies lists the mappers of the other modules and libraries.
 */
package oms.mmc.ziwei.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oms.mmc.ziwei.main.databinding.ActivitySubscribePayBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYSUBSCRIBEPAY = 1;

    /**
     * Capacity 1 matches the single layout registered in the static block below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.activity_subscribe_pay, LAYOUT_ACTIVITYSUBSCRIBEPAY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, so any layout that is not from this
        // module skips the block and reaches the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYSUBSCRIBEPAY: {
                    // The tag must match exactly, including the _0 suffix. A matching layout id
                    // with any other tag is treated as an error, not as a miss.
                    if ("layout/activity_subscribe_pay_0".equals(tag)) {
                        return new ActivitySubscribePayBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_subscribe_pay is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper does not own the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // This overload handles layouts with several root views. A null or empty array returns
        // null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; whether or not the id is known, the method
            // then returns null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A null or unknown tag maps to 0, the same value that means the layout is not handled
        // here.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id outside the table, for example 9.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 equals the number of mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new oms.mmc.fast.DataBinderMapperImpl());
        result.add(new oms.mmc.fast.multitype.DataBinderMapperImpl());
        result.add(new oms.mmc.ziwei.base.DataBinderMapperImpl());
        result.add(new oms.mmc.ziwei.userprofile.DataBinderMapperImpl());
        result.add(new oms.mmc.ziwei.ziweicore.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Keys match the constants in BindingIds, so for example 8 maps back to vm.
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
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            // The key is the same tag string that getDataBinder tests, so getLayoutId and
            // getDataBinder agree.
            sKeys.put("layout/activity_subscribe_pay_0", R.layout.activity_subscribe_pay);
        }
    }
}
