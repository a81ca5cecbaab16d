/*
 * Declares the data binding for the lot-result screen: the YaoQianView field and the vm variable
 * that holds a JieQianResultViewModel. The class is abstract; FragmentYaoqianResultBindingImpl,
 * which DataBinderMapperImpl creates after checking the view's tag, supplies setVm and the pushing
 * of view-model values into the views. Every inflate and bind overload goes to the data-binding
 * runtime, with either the default component or the one given.
 */
package oms.mmc.ziwei.huangdaxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oms.mmc.ziwei.base.ui.view.YaoQianView;
import oms.mmc.ziwei.base.viewmodels.JieQianResultViewModel;
import oms.mmc.ziwei.huangdaxian.R;

/**
 * Data binding for fragment_yaoqian_result: the lot view, with the view model as variable vm.
 */
public abstract class FragmentYaoqianResultBinding extends ViewDataBinding {
  @NonNull
  public final YaoQianView qianView;

  /**
   * Read by getVm and set only through the subclass's setVm, so it is null until a view model is
   * bound.
   */
  @Bindable
  protected JieQianResultViewModel mVm;

  protected FragmentYaoqianResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YaoQianView qianView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qianView = qianView;
  }

  public abstract void setVm(@Nullable JieQianResultViewModel vm);

  @Nullable
  public JieQianResultViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentYaoqianResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentYaoqianResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentYaoqianResultBinding>inflateInternal(inflater, R.layout.fragment_yaoqian_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentYaoqianResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentYaoqianResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentYaoqianResultBinding>inflateInternal(inflater, R.layout.fragment_yaoqian_result, null, false, component);
  }

  public static FragmentYaoqianResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentYaoqianResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime finds the mapper for this layout ID and checks the root's tag; the cast holds
    // because that mapper returns this layout's binding.
    return (FragmentYaoqianResultBinding)bind(component, view, R.layout.fragment_yaoqian_result);
  }
}
