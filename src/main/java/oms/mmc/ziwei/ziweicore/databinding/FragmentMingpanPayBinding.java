/*
 * Declares the data binding type for the fragment_mingpan_pay layout. Its final fields hold twelve
 * views and one nested binding, and mVm holds the ZiWeiMingPanPayViewModel that the layout can
 * read. Unlike the plain view bindings, this class is abstract, so every instance is a concrete
 * subclass. inflate and bind route through ViewDataBinding and DataBindingUtil, which produce that
 * subclass and supply its constructor arguments. The view model is set through setVm, whose body
 * lives in that subclass.
 */
package oms.mmc.ziwei.ziweicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.ziweicore.R;
import oms.mmc.ziwei.ziweicore.viewmodel.ZiWeiMingPanPayViewModel;

public abstract class FragmentMingpanPayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout vBottomPayLayout;

  @NonNull
  public final TextView vBottomPayTv;

  @NonNull
  public final LinearLayout vImageListLayout;

  @NonNull
  public final ConstraintLayout vMingPanLiuNianLayout;

  @NonNull
  public final TextView vMingPanLiuNianPriceCodeTv;

  @NonNull
  public final TextView vMingPanLiuNianPriceTv;

  @NonNull
  public final TextView vMingPanLiuNianTitle;

  @NonNull
  public final ConstraintLayout vMingPanPayLayout;

  @NonNull
  public final TextView vMingPanPriceCodeTv;

  @NonNull
  public final TextView vMingPanPriceTv;

  @NonNull
  public final TextView vMingPanTitle;

  @NonNull
  public final TopBarView vTopBarView;

  /**
   * This is a binding object rather than a view, so the included layout's own children are reached
   * through it.
   */
  @NonNull
  public final ZiweiMingpanMenuHeaderBinding vUserLayout;

  /**
   * Null until a view model is set. getVm returns whatever was last stored here.
   */
  @Bindable
  protected ZiWeiMingPanPayViewModel mVm;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields from it.
   * The view arguments are assigned in declared order.
   */
  protected FragmentMingpanPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout vBottomPayLayout, TextView vBottomPayTv, LinearLayout vImageListLayout,
      ConstraintLayout vMingPanLiuNianLayout, TextView vMingPanLiuNianPriceCodeTv,
      TextView vMingPanLiuNianPriceTv, TextView vMingPanLiuNianTitle,
      ConstraintLayout vMingPanPayLayout, TextView vMingPanPriceCodeTv, TextView vMingPanPriceTv,
      TextView vMingPanTitle, TopBarView vTopBarView, ZiweiMingpanMenuHeaderBinding vUserLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vBottomPayLayout = vBottomPayLayout;
    this.vBottomPayTv = vBottomPayTv;
    this.vImageListLayout = vImageListLayout;
    this.vMingPanLiuNianLayout = vMingPanLiuNianLayout;
    this.vMingPanLiuNianPriceCodeTv = vMingPanLiuNianPriceCodeTv;
    this.vMingPanLiuNianPriceTv = vMingPanLiuNianPriceTv;
    this.vMingPanLiuNianTitle = vMingPanLiuNianTitle;
    this.vMingPanPayLayout = vMingPanPayLayout;
    this.vMingPanPriceCodeTv = vMingPanPriceCodeTv;
    this.vMingPanPriceTv = vMingPanPriceTv;
    this.vMingPanTitle = vMingPanTitle;
    this.vTopBarView = vTopBarView;
    this.vUserLayout = vUserLayout;
  }

  public abstract void setVm(@Nullable ZiWeiMingPanPayViewModel vm);

  @Nullable
  public ZiWeiMingPanPayViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentMingpanPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMingpanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMingpanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_mingpan_pay and binds it in one step. Unlike the plain
    // view bindings, attachToRoot is passed straight through here.
    return ViewDataBinding.<FragmentMingpanPayBinding>inflateInternal(inflater, R.layout.fragment_mingpan_pay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMingpanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMingpanPayBinding>inflateInternal(inflater, R.layout.fragment_mingpan_pay, null, false, component);
  }

  public static FragmentMingpanPayBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_mingpan_pay, using the same default component as
    // inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMingpanPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects which binding class ViewDataBinding creates. view must come from
    // fragment_mingpan_pay for the result to match this cast.
    return (FragmentMingpanPayBinding)bind(component, view, R.layout.fragment_mingpan_pay);
  }
}
