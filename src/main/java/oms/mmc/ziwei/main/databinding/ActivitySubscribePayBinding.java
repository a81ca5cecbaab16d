/*
 * Abstract data binding for activity_subscribe_pay that exposes seven id'd views and a bindable
 * view model; ActivitySubscribePayBindingImpl supplies setVm and the binding logic. Every inflate
 * overload ends in ViewDataBinding.inflateInternal, using either the default component or the one
 * given. bind goes through ViewDataBinding.bind, which leads to
 * DataBinderMapperImpl.getDataBinder, where the root tag selects the concrete class.
 */
package oms.mmc.ziwei.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.main.R;
import oms.mmc.ziwei.main.viewmodel.SubscribePayViewModel;

public abstract class ActivitySubscribePayBinding extends ViewDataBinding {
  @NonNull
  public final TextView vBottomPayTv;

  @NonNull
  public final LinearLayout vImageListLayout;

  @NonNull
  public final NestedScrollView vNestedScrollView;

  @NonNull
  public final TextView vSubscribePrivacyTitle;

  @NonNull
  public final RadioButton vSubscribeRb;

  @NonNull
  public final TopBarView vTopBarView;

  @NonNull
  public final TextView vUserPrivacyTitle;

  @Bindable
  protected SubscribePayViewModel vm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the subclass
   * passes 1.
   */
  protected ActivitySubscribePayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView vBottomPayTv, LinearLayout vImageListLayout, NestedScrollView vNestedScrollView,
      TextView vSubscribePrivacyTitle, RadioButton vSubscribeRb, TopBarView vTopBarView,
      TextView vUserPrivacyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vBottomPayTv = vBottomPayTv;
    this.vImageListLayout = vImageListLayout;
    this.vNestedScrollView = vNestedScrollView;
    this.vSubscribePrivacyTitle = vSubscribePrivacyTitle;
    this.vSubscribeRb = vSubscribeRb;
    this.vTopBarView = vTopBarView;
    this.vUserPrivacyTitle = vUserPrivacyTitle;
  }

  /**
   * The subclass stores the model, marks the binding dirty and requests a rebind.
   */
  public abstract void setVm(@Nullable SubscribePayViewModel vm);

  @Nullable
  public SubscribePayViewModel getVm() {
    return vm;
  }

  @NonNull
  public static ActivitySubscribePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubscribePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscribePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and routes the result through the registered mappers to
    // build the concrete binding.
    return ViewDataBinding.<ActivitySubscribePayBinding>inflateInternal(inflater, R.layout.activity_subscribe_pay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySubscribePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attach set to false.
    return ViewDataBinding.<ActivitySubscribePayBinding>inflateInternal(inflater, R.layout.activity_subscribe_pay, null, false, component);
  }

  public static ActivitySubscribePayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscribePayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning ActivitySubscribePayBindingImpl; a root whose tag
    // does not match makes getDataBinder throw IllegalArgumentException before the cast is
    // reached.
    return (ActivitySubscribePayBinding)bind(component, view, R.layout.activity_subscribe_pay);
  }
}
