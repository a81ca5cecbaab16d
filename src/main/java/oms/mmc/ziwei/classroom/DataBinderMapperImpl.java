/*
 * Maps this module's three data-bound layouts to their binding classes. A layout resource id is
 * first turned into a local number from 1 to 3 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder
 * then checks the root view's tag before it builds the binding, and layouts it does not know give
 * null. collectDependencies names the mappers of other modules, and the two inner tables turn tag
 * strings back into layout ids and variable ids back into names.
 */
package oms.mmc.ziwei.classroom;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oms.mmc.ziwei.classroom.databinding.ActivityChaperDetailBindingImpl;
import oms.mmc.ziwei.classroom.databinding.ItemChaperListBindingImpl;
import oms.mmc.ziwei.classroom.databinding.ItemCourseListBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYCHAPERDETAIL = 1;

  private static final int LAYOUT_ITEMCHAPERLIST = 2;

  private static final int LAYOUT_ITEMCOURSELIST = 3;

  /**
   * Keys are R.layout ids and values are the local numbers above; a missing key reads as 0, which
   * getDataBinder treats as a layout that is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chaper_detail, LAYOUT_ACTIVITYCHAPERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chaper_list, LAYOUT_ITEMCHAPERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_list, LAYOUT_ITEMCOURSELIST);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers of the data binding base adapters and of three other modules, so layouts
    // that are not handled here can be resolved through them; the capacity of 4 matches the four
    // entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.multitype.DataBinderMapperImpl());
    result.add(new oms.mmc.ziwei.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means layoutId is not one of the three layouts here, so the method falls through to
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated from these layouts carries its layout tag; without one the layout cannot
      // be checked, so this throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHAPERDETAIL: {
          // The tag must be exactly layout/activity_chaper_detail_0; any other tag throws
          // IllegalArgumentException with the received tag in the message, and the other two cases
          // follow the same rule with their own names.
          if("layout/activity_chaper_detail_0".equals(tag)) {
            return new ActivityChaperDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_chaper_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHAPERLIST: {
          if("layout/item_chaper_list_0".equals(tag)) {
            return new ItemChaperListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chaper_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSELIST: {
          if("layout/item_course_list_0".equals(tag)) {
            return new ItemCourseListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_course_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked; once a tag is present, every path through this method
    // ends in null.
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
    // Null and unknown tags both return 0, the same value the id lookup uses for no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids without an entry in the table return null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names for the variable ids that convertBrIdToString can report, keyed by the same numbers as
   * BindingVariableIds.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(2, "adapter");
      sKeys.put(3, "entity");
      sKeys.put(5, "itemDecoration");
      sKeys.put(6, "text");
      sKeys.put(8, "vm");
    }
  }

  /**
   * The reverse of the tag check in getDataBinder: each accepted tag string maps to its R.layout
   * id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_chaper_detail_0", oms.mmc.ziwei.classroom.R.layout.activity_chaper_detail);
      sKeys.put("layout/item_chaper_list_0", oms.mmc.ziwei.classroom.R.layout.item_chaper_list);
      sKeys.put("layout/item_course_list_0", oms.mmc.ziwei.classroom.R.layout.item_course_list);
    }
  }
}
