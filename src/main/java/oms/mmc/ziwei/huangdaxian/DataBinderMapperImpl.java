/*
 * Lets the data-binding runtime find this module's binding for fragment_yaoqian_result, and hands
 * every other layout to the mappers listed by collectDependencies. A layout resource ID is first
 * turned into a local number through INTERNAL_LAYOUT_ID_LOOKUP; only a known number leads on to
 * checking the root view's tag, which must match the tag string recorded for that layout.
 * getLayoutId and convertBrIdToString answer the reverse lookups, from tag to layout ID and from
 * variable number to variable name.
 */
package oms.mmc.ziwei.huangdaxian;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oms.mmc.ziwei.huangdaxian.databinding.FragmentYaoqianResultBindingImpl;

/**
 * Maps this module's data-binding layouts to their bindings; other modules' layouts are reached
 * through collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, which the
   * lookups below read as "not this module's layout".
   */
  private static final int LAYOUT_FRAGMENTYAOQIANRESULT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_yaoqian_result, LAYOUT_FRAGMENTYAOQIANRESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTYAOQIANRESULT: {
          // The tag records which layout the view came from; a view with this layout ID but any
          // other tag is rejected with IllegalArgumentException.
          if ("layout/fragment_yaoqian_result_0".equals(tag)) {
            return new FragmentYaoqianResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yaoqian_result is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An array of views comes from a layout with several root views; this method checks only the
    // first view's tag, and after that check every path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Unknown numbers give null, since SparseArray.get returns null for a missing key; 0 maps to
    // the "_all" entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.multitype.DataBinderMapperImpl());
    result.add(new oms.mmc.ziwei.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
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
      sKeys.put("layout/fragment_yaoqian_result_0", R.layout.fragment_yaoqian_result);
    }
  }
}
