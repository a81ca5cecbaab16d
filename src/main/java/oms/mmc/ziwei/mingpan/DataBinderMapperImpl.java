/*
 * Maps layout IDs and binding variable IDs for this module's data binding, and lists the mappers
 * of the libraries and modules it depends on. Its own layout tables have no entries, so its
 * lookups end in null or 0, leaving binding to the mappers returned by collectDependencies. Only
 * the variable-name table holds entries.
 */
package oms.mmc.ziwei.mingpan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 12 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.multitype.DataBinderMapperImpl());
    result.add(new oms.mmc.ziwei.base.DataBinderMapperImpl());
    result.add(new oms.mmc.ziwei.classroom.DataBinderMapperImpl());
    result.add(new oms.mmc.ziwei.gm_module.DataBinderMapperImpl());
    result.add(new oms.mmc.ziwei.hepan.DataBinderMapperImpl());
    result.add(new oms.mmc.ziwei.huangdaxian.DataBinderMapperImpl());
    result.add(new oms.mmc.ziwei.main.DataBinderMapperImpl());
    result.add(new oms.mmc.ziwei.userprofile.DataBinderMapperImpl());
    result.add(new oms.mmc.ziwei.yunshi.DataBinderMapperImpl());
    result.add(new oms.mmc.ziwei.ziweicore.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int tmpIndex;
    // Nothing is ever put into this table, so get returns its default 0, the tag check is skipped
    // and null is returned for any layoutId.
    tmpIndex = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(tmpIndex > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before views[0] is read, since reading it would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int tmpIndex;
    tmpIndex = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(tmpIndex > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags, and tags not in the empty lookup, both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for keys it lacks, so 8 gives vm while 9 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Keys 0 to 8 map to binding variable names, with 0 mapped to _all.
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
