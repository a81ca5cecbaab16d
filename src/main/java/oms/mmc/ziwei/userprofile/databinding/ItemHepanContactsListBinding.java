/*
 * Abstract data-binding class for the item_hepan_contacts_list row layout, exposing a gender icon,
 * name and solar-birthday text views, and an HTextView. Its static inflate and bind helpers pass
 * this layout's id to ViewDataBinding. That picks ItemHepanContactsListBindingImpl through the
 * module's DataBinderMapperImpl after checking the root tag. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package oms.mmc.ziwei.userprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oms.mmc.ziwei.base.ui.view.shape.HTextView;
import oms.mmc.ziwei.userprofile.R;

public abstract class ItemHepanContactsListBinding extends ViewDataBinding {
  @NonNull
  public final HTextView vUserChangeTv;

  @NonNull
  public final AppCompatImageView vUserGenderHeadIcon;

  @NonNull
  public final AppCompatTextView vUserNameTv;

  @NonNull
  public final AppCompatTextView vUserSolarBirthdayTv;

  /**
   * The subclass supplies the views found in the row; _localFieldCount is the number of observed
   * fields, which the concrete class passes as 0.
   */
  protected ItemHepanContactsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HTextView vUserChangeTv, AppCompatImageView vUserGenderHeadIcon,
      AppCompatTextView vUserNameTv, AppCompatTextView vUserSolarBirthdayTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vUserChangeTv = vUserChangeTv;
    this.vUserGenderHeadIcon = vUserGenderHeadIcon;
    this.vUserNameTv = vUserNameTv;
    this.vUserSolarBirthdayTv = vUserSolarBirthdayTv;
  }

  @NonNull
  public static ItemHepanContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHepanContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the mapper returns ItemHepanContactsListBindingImpl for this layout
    // id when the tag matches.
    return (ItemHepanContactsListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_hepan_contacts_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHepanContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHepanContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row root's layout params are not resolved against a container.
    return (ItemHepanContactsListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_hepan_contacts_list, null, false, component);
  }

  public static ItemHepanContactsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHepanContactsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper throws IllegalArgumentException when the view's tag is not
    // "layout/item_hepan_contacts_list_0", and RuntimeException when it has no tag.
    return (ItemHepanContactsListBinding)ViewDataBinding.bind(component, view, R.layout.item_hepan_contacts_list);
  }
}
