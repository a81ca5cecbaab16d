/*
 * Declares the data-bound holder for a chapter list row: a chapter icon, an unlock icon and one
 * bindable ChaperEntity. Inflation and binding go through ViewDataBinding with
 * R.layout.item_chaper_list, and the short overloads fill in the default component. The subclass
 * implements setEntity and the view updates.
 */
package oms.mmc.ziwei.classroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oms.mmc.ziwei.classroom.R;
import oms.mmc.ziwei.course.entity.ChaperEntity;

public abstract class ItemChaperListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivIconChaper;

  @NonNull
  public final ImageView ivUnlock;

  /**
   * Set only through setEntity; getEntity returns it as stored, which may be null.
   */
  @Bindable
  protected ChaperEntity mEntity;

  /**
   * ivIconChaper and ivUnlock arrive already cast by the subclass from its bindings array.
   */
  protected ItemChaperListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIconChaper, ImageView ivUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconChaper = ivIconChaper;
    this.ivUnlock = ivUnlock;
  }

  public abstract void setEntity(@Nullable ChaperEntity entity);

  @Nullable
  public ChaperEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ItemChaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the row is added to root at once; when false, root is used only
    // while inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from item_chaper_list and carry its layout tag, otherwise the mapper
   * throws.
   */
  public static ItemChaperListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChaperListBinding>inflateInternal(inflater, R.layout.item_chaper_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChaperListBinding>inflateInternal(inflater, R.layout.item_chaper_list, null, false, component);
  }

  @Deprecated
  public static ItemChaperListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChaperListBinding)bind(component, view, R.layout.item_chaper_list);
  }
}
