/*
 * Declares the data-binding type for a layout whose only variable is a text string. The static
 * inflate and bind methods load or attach item_qian_lock_dialog_content and return the concrete
 * subclass that the data-binding runtime builds. setText is left to that subclass, which stores
 * the value and schedules a rebind.
 */
package oms.mmc.ziwei.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oms.mmc.ziwei.base.R;

public abstract class ItemQianLockDialogContentBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to setText. getText reads it directly, so it returns the set value
   * even before the views rebind.
   */
  @Bindable
  protected String mText;

  protected ItemQianLockDialogContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static ItemQianLockDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The non-deprecated overloads pass along the default component from DataBindingUtil, which is
    // null unless one has been configured.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQianLockDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQianLockDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQianLockDialogContentBinding>inflateInternal(inflater, R.layout.item_qian_lock_dialog_content, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemQianLockDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemQianLockDialogContentBinding>inflateInternal(inflater, R.layout.item_qian_lock_dialog_content, null, false, component);
  }

  public static ItemQianLockDialogContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQianLockDialogContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding class to build for view, and the result is
    // cast to this abstract type.
    return (ItemQianLockDialogContentBinding)bind(component, view, R.layout.item_qian_lock_dialog_content);
  }
}
