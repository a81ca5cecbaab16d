/*
 * Gives typed access to the views of the item_user_message_layout layout and holds one bindable
 * String, title. It stores nine views, which the subclass constructor passes in already resolved.
 * The static inflate methods build a new view tree from the layout, and the bind methods wrap a
 * view that already exists. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that do. Subclasses must
 * implement setTitle.
 */
package oms.mmc.ziwei.userprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oms.mmc.ziwei.userprofile.R;

public abstract class ItemUserMessageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView vUserChangeTv;

  @NonNull
  public final AppCompatImageView vUserGenderHeadIcon;

  @NonNull
  public final AppCompatTextView vUserGenderTv;

  @NonNull
  public final AppCompatButton vUserLiuNianYunShiBtn;

  @NonNull
  public final AppCompatTextView vUserLunarBirthdayTv;

  @NonNull
  public final AppCompatButton vUserMingPanBtn;

  @NonNull
  public final AppCompatButton vUserMingPanFenXiBtn;

  @NonNull
  public final AppCompatTextView vUserNameTv;

  @NonNull
  public final AppCompatTextView vUserSolarBirthdayTv;

  /**
   * Backing value for the title variable. Only a subclass's setTitle writes it, and getTitle reads
   * it back.
   */
  @Bindable
  protected String title;

  /**
   * Each view arrives already found in the inflated tree. Because the fields are final, they stay
   * fixed to those instances for the life of the binding.
   */
  protected ItemUserMessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView vUserChangeTv, AppCompatImageView vUserGenderHeadIcon,
      AppCompatTextView vUserGenderTv, AppCompatButton vUserLiuNianYunShiBtn,
      AppCompatTextView vUserLunarBirthdayTv, AppCompatButton vUserMingPanBtn,
      AppCompatButton vUserMingPanFenXiBtn, AppCompatTextView vUserNameTv,
      AppCompatTextView vUserSolarBirthdayTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vUserChangeTv = vUserChangeTv;
    this.vUserGenderHeadIcon = vUserGenderHeadIcon;
    this.vUserGenderTv = vUserGenderTv;
    this.vUserLiuNianYunShiBtn = vUserLiuNianYunShiBtn;
    this.vUserLunarBirthdayTv = vUserLunarBirthdayTv;
    this.vUserMingPanBtn = vUserMingPanBtn;
    this.vUserMingPanFenXiBtn = vUserMingPanFenXiBtn;
    this.vUserNameTv = vUserNameTv;
    this.vUserSolarBirthdayTv = vUserSolarBirthdayTv;
  }

  /**
   * Left abstract so the implementing class decides what storing a new title does, for example
   * whether it schedules a rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the last value given to setTitle, or null if none has been set yet.
    return title;
  }

  @NonNull
  public static ItemUserMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root is
    // still passed along and may be used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id is what ties this factory to this binding type. inflateInternal
    // inflates that layout and returns its binding.
    return ViewDataBinding.<ItemUserMessageLayoutBinding>inflateInternal(inflater, R.layout.item_user_message_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the new tree is detached and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<ItemUserMessageLayoutBinding>inflateInternal(inflater, R.layout.item_user_message_layout, null, false, component);
  }

  public static ItemUserMessageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserMessageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up a binding by the layout id. The cast assumes the
    // lookup returns this class for this id; a binding of any other type would throw
    // ClassCastException.
    return (ItemUserMessageLayoutBinding)bind(component, view, R.layout.item_user_message_layout);
  }
}
