/*
 * Maps two layout resources to their data-binding classes and back. getDataBinder turns a layout
 * resource id into a local constant, checks the root view's tag string and constructs the matching
 * binding. getLayoutId does the reverse lookup from tag to resource id, convertBrIdToString names
 * variable ids, and collectDependencies returns the mappers of five other modules.
 */
package oms.mmc.ziwei.ziweicore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oms.mmc.ziwei.ziweicore.databinding.FragmentMingpanPayBindingImpl;
import oms.mmc.ziwei.ziweicore.databinding.ItemMingpanMenuBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTMINGPANPAY = 1;

  private static final int LAYOUT_ITEMMINGPANMENU = 2;

  /**
   * SparseIntArray.get returns 0 for absent keys, so the local constants start at 1 and 0 means
   * the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mingpan_pay, LAYOUT_FRAGMENTMINGPANPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mingpan_menu, LAYOUT_ITEMMINGPANMENU);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts absent from the table skip all checks and fall through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view reaching this point with no tag fails with a RuntimeException before the layout
      // switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTMINGPANPAY: {
          // The tag must match exactly; for example a fragment_mingpan_pay root tagged
          // "layout/fragment_mingpan_pay_0" yields FragmentMingpanPayBindingImpl, while any other
          // tag throws IllegalArgumentException.
          if ("layout/fragment_mingpan_pay_0".equals(tag)) {
            return new FragmentMingpanPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mingpan_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINGPANMENU: {
          if ("layout/item_mingpan_menu_0".equals(tag)) {
            return new ItemMingpanMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mingpan_menu is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant: a null or empty array returns null at once, and known layouts only have
    // the first view's tag checked for presence before null is returned, since no case here builds
    // a binding from several roots.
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
    // A null tag and an unknown tag both yield 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for unknown ids, so 4 gives "item" but 9 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.multitype.DataBinderMapperImpl());
    result.add(new oms.mmc.ziwei.base.DataBinderMapperImpl());
    result.add(new oms.mmc.ziwei.userprofile.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names indexed by the same numbers as the constants in BindingIds.
   */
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

  /**
   * Keys are the same tag strings getDataBinder compares against, each mapped to its layout
   * resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_mingpan_pay_0", R.layout.fragment_mingpan_pay);
      sKeys.put("layout/item_mingpan_menu_0", R.layout.item_mingpan_menu);
    }
  }
}
