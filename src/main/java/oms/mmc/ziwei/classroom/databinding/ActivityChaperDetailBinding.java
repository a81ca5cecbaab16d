/*
 * Declares the data-bound view holder for the chapter detail layout: a top bar, two text views and
 * one bindable ChaperEntity. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_chaper_detail. The short forms
 * pass DataBindingUtil's default component. The concrete subclass supplies setEntity and decides
 * how the entity reaches the views.
 */
package oms.mmc.ziwei.classroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.classroom.R;
import oms.mmc.ziwei.course.entity.ChaperEntity;

public abstract class ActivityChaperDetailBinding extends ViewDataBinding {

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by getEntity and written only through setEntity in the subclass; null is allowed.
   */
  @Bindable
  protected ChaperEntity mEntity;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the view arguments
   * arrive already resolved and cast by the caller.
   */
  protected ActivityChaperDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopBarView topBar, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setEntity(@Nullable ChaperEntity entity);

  @Nullable
  public ChaperEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ActivityChaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; when attachToRoot is true the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChaperDetailBinding bind(@NonNull View view) {
    // Binding an existing view works only if it was inflated from activity_chaper_detail with its
    // layout tag, which the mapper checks.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChaperDetailBinding>inflateInternal(inflater, R.layout.activity_chaper_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChaperDetailBinding>inflateInternal(inflater, R.layout.activity_chaper_detail, null, false, component);
  }

  @Deprecated
  public static ActivityChaperDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChaperDetailBinding)bind(component, view, R.layout.activity_chaper_detail);
  }
}
