/*
 * Declares the binding for the item_mingpan_menu layout, which holds three views found by id and
 * one bindable item. Every static inflate and bind overload ends in ViewDataBinding's own inflate
 * or bind call with this layout id, and the overloads without a component pass DataBindingUtil's
 * default one. A subclass supplies setItem. Views and item are then read through the public fields
 * and getItem.
 */
package oms.mmc.ziwei.ziweicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oms.mmc.ziwei.ziweicore.R;
import oms.mmc.ziwei.ziweicore.bean.ZiWeiMingPanDetailBean;

/**
 * Data binding for item_mingpan_menu: one palace cell of the chart menu, with its variable item.
 */
public abstract class ItemMingpanMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView vItemGongName;

  @NonNull
  public final LinearLayout vXingDiLayout1;

  @NonNull
  public final LinearLayout vXingDiLayout2;

  /**
   * Written only by the subclass's setItem. getItem returns it as is, so it is null until an item
   * has been set.
   */
  @Bindable
  protected ZiWeiMingPanDetailBean mItem;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the concrete subclass
   * passes 0.
   */
  protected ItemMingpanMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView vItemGongName, LinearLayout vXingDiLayout1, LinearLayout vXingDiLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vItemGongName = vItemGongName;
    this.vXingDiLayout1 = vXingDiLayout1;
    this.vXingDiLayout2 = vXingDiLayout2;
  }

  public abstract void setItem(@Nullable ZiWeiMingPanDetailBean item);

  @Nullable
  public ZiWeiMingPanDetailBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMingpanMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers never handle one, then defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMingpanMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating by layout id lets ViewDataBinding create the binding class that belongs to
    // item_mingpan_menu. The result is returned typed as this class.
    return ViewDataBinding.<ItemMingpanMenuBinding>inflateInternal(inflater, R.layout.item_mingpan_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMingpanMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMingpanMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the view is inflated without a parent, so layout params that
    // would come from a parent are not applied.
    return ViewDataBinding.<ItemMingpanMenuBinding>inflateInternal(inflater, R.layout.item_mingpan_menu, null, false, component);
  }

  public static ItemMingpanMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMingpanMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_mingpan_menu.
    return (ItemMingpanMenuBinding)bind(component, view, R.layout.item_mingpan_menu);
  }
}
