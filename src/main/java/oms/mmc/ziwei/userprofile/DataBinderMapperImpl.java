/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id is turned
 * into a local case number, the root view's tag is checked against the expected layout tag, and
 * the matching BindingImpl is built. collectDependencies lists the mappers of the modules this one
 * relies on, so the binding framework can consult them for layouts not listed here. getLayoutId
 * and convertBrIdToString answer the reverse lookups, from tag strings and from variable ids.
 */
package oms.mmc.ziwei.userprofile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oms.mmc.ziwei.userprofile.databinding.ActivityContactListBindingImpl;
import oms.mmc.ziwei.userprofile.databinding.ItemHepanContactsListBindingImpl;
import oms.mmc.ziwei.userprofile.databinding.ItemUserMessageLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout resource id to local case number 1..3; SparseIntArray.get returns 0 for an unknown id,
   * which both getDataBinder overloads read as a layout that is not handled here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.activity_contact_list, 1);
    layoutIds.put(R.layout.item_hepan_contacts_list, 2);
    layoutIds.put(R.layout.item_user_message_layout, 3);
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A zero result means the layout belongs to another module, so the method skips to the final
    // return of null.
    if(localizedLayoutId > 0) {
      // Each layout handled here carries a tag such as "layout/activity_contact_list_0"; without
      // one the layout cannot be matched, so the method fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only an exact match of the tag string is accepted; any other tag value raises an
          // IllegalArgumentException that includes the received tag.
          if ("layout/activity_contact_list_0".equals(tag)) {
            return new ActivityContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_list is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/item_hepan_contacts_list_0".equals(tag)) {
            return new ItemHepanContactsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hepan_contacts_list is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/item_user_message_layout_0".equals(tag)) {
            return new ItemUserMessageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_message_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout only the first view's tag is checked; no case here builds a binding from
    // several root views, so the result is null.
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
    // A null tag maps to 0, the same value returned for a tag missing from LayoutIdMap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.idMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in the BrIdNames table.
    return BrIdNames.names.get(localId);
  }

  private static class BrIdNames {
    static final SparseArray<String> names = new SparseArray<String>(6);

    static {
      names.put(0, "_all");
      names.put(1, "adapter");
      names.put(2, "itemDecoration");
      names.put(3, "text");
      names.put(4, "title");
      names.put(5, "vm");
    }
  }

  private static class LayoutIdMap {
    /**
     * Reverse of the tag check in getDataBinder: it maps a root tag string to its layout resource
     * id.
     */
    static final HashMap<String, Integer> idMap = new HashMap<String, Integer>(3);

    static {
      idMap.put("layout/activity_contact_list_0", R.layout.activity_contact_list);
      idMap.put("layout/item_hepan_contacts_list_0", R.layout.item_hepan_contacts_list);
      idMap.put("layout/item_user_message_layout_0", R.layout.item_user_message_layout);
    }
  }
}
