/*
 * Abstract data-binding class for the activity_contact_list layout, exposing its FrameLayout
 * container and its TopBarView. Each static inflate and bind helper ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. These resolve the
 * concrete ActivityContactListBindingImpl through the module's DataBinderMapperImpl. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package oms.mmc.ziwei.userprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.userprofile.R;

public abstract class ActivityContactListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TopBarView vTopBarView;

  /**
   * The concrete subclass passes in the views it found in the inflated hierarchy; _localFieldCount
   * is the number of observable fields the binding tracks.
   */
  protected ActivityContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TopBarView vTopBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.vTopBarView = vTopBarView;
  }

  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules, so when it is true the inflated layout is added
    // to root.
    return (ActivityContactListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_contact_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the root element's layout params are not resolved
    // against any container.
    return (ActivityContactListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_contact_list, null, false, component);
  }

  public static ActivityContactListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be an inflated activity_contact_list root with the matching tag; a different
    // tag makes the mapper throw IllegalArgumentException, and a missing tag a RuntimeException.
    return (ActivityContactListBinding)ViewDataBinding.bind(component, view, R.layout.activity_contact_list);
  }
}
