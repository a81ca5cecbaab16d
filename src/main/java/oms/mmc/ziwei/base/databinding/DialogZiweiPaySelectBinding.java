/*
 * Binds the pay-selection dialog layout to typed view references. inflate loads the layout
 * resource, bind looks up each required child by id under the root, and the private constructor
 * stores the results in final fields. The layout holds three HConstraintLayout rows, each with its
 * own name, price, price-code and discount-price text views, plus a title, a close image and a
 * confirm button. Callers either inflate through the static methods or call bind on a view already
 * inflated from the same layout. Both paths end in bind, which throws if any required id is
 * absent.
 */
package oms.mmc.ziwei.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.base.R;
import oms.mmc.ziwei.base.ui.view.shape.HConstraintLayout;

public final class DialogZiweiPaySelectBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView vCloseIv;

  @NonNull
  public final TextView vFirstDiscountPrice;

  @NonNull
  public final TextView vFirstPriceCodeTv;

  @NonNull
  public final TextView vFirstPriceTv;

  @NonNull
  public final HConstraintLayout vPayFirstLayout;

  @NonNull
  public final TextView vPayItemNameTv;

  @NonNull
  public final HConstraintLayout vPaySecondLayout;

  @NonNull
  public final HConstraintLayout vPayThirdLayout;

  @NonNull
  public final TextView vPayTitleTv;

  @NonNull
  public final TextView vSecondDiscountPrice;

  @NonNull
  public final TextView vSecondPayItemNameTv;

  @NonNull
  public final TextView vSecondPriceCodeTv;

  @NonNull
  public final TextView vSecondPriceTv;

  @NonNull
  public final Button vSurePayBtn;

  @NonNull
  public final TextView vThirdDiscountPrice;

  @NonNull
  public final TextView vThirdPayItemNameTv;

  @NonNull
  public final TextView vThirdPriceCodeTv;

  @NonNull
  public final TextView vThirdPriceTv;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null
   * once an instance exists.
   */
  private DialogZiweiPaySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView vCloseIv, @NonNull TextView vFirstDiscountPrice,
      @NonNull TextView vFirstPriceCodeTv, @NonNull TextView vFirstPriceTv,
      @NonNull HConstraintLayout vPayFirstLayout, @NonNull TextView vPayItemNameTv,
      @NonNull HConstraintLayout vPaySecondLayout, @NonNull HConstraintLayout vPayThirdLayout,
      @NonNull TextView vPayTitleTv, @NonNull TextView vSecondDiscountPrice,
      @NonNull TextView vSecondPayItemNameTv, @NonNull TextView vSecondPriceCodeTv,
      @NonNull TextView vSecondPriceTv, @NonNull Button vSurePayBtn,
      @NonNull TextView vThirdDiscountPrice, @NonNull TextView vThirdPayItemNameTv,
      @NonNull TextView vThirdPriceCodeTv, @NonNull TextView vThirdPriceTv) {
    this.rootView = rootView;
    this.vCloseIv = vCloseIv;
    this.vFirstDiscountPrice = vFirstDiscountPrice;
    this.vFirstPriceCodeTv = vFirstPriceCodeTv;
    this.vFirstPriceTv = vFirstPriceTv;
    this.vPayFirstLayout = vPayFirstLayout;
    this.vPayItemNameTv = vPayItemNameTv;
    this.vPaySecondLayout = vPaySecondLayout;
    this.vPayThirdLayout = vPayThirdLayout;
    this.vPayTitleTv = vPayTitleTv;
    this.vSecondDiscountPrice = vSecondDiscountPrice;
    this.vSecondPayItemNameTv = vSecondPayItemNameTv;
    this.vSecondPriceCodeTv = vSecondPriceCodeTv;
    this.vSecondPriceTv = vSecondPriceTv;
    this.vSurePayBtn = vSurePayBtn;
    this.vThirdDiscountPrice = vThirdDiscountPrice;
    this.vThirdPayItemNameTv = vThirdPayItemNameTv;
    this.vThirdPriceCodeTv = vThirdPriceCodeTv;
    this.vThirdPriceTv = vThirdPriceTv;
  }

  /**
   * Returns the view passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static DialogZiweiPaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZiweiPaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards. This way the inflated root
    // reaches bind, not the parent that inflate would return when attaching itself.
    View root = inflater.inflate(R.layout.dialog_ziwei_pay_select, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stores each id in id before its lookup. On the
   * first null result, the labelled break leaves id naming the missing view. A view from another
   * layout fails at the first id not found under it.
   */
  @NonNull
  public static DialogZiweiPaySelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this block early and skips the return. The only way to finish the block
    // normally is by returning a complete binding.
    missingId: {
      id = R.id.vCloseIv;
      AppCompatImageView vCloseIv = rootView.findViewById(id);
      if (vCloseIv == null) {
        break missingId;
      }

      id = R.id.vFirstDiscountPrice;
      TextView vFirstDiscountPrice = rootView.findViewById(id);
      if (vFirstDiscountPrice == null) {
        break missingId;
      }

      id = R.id.vFirstPriceCodeTv;
      TextView vFirstPriceCodeTv = rootView.findViewById(id);
      if (vFirstPriceCodeTv == null) {
        break missingId;
      }

      id = R.id.vFirstPriceTv;
      TextView vFirstPriceTv = rootView.findViewById(id);
      if (vFirstPriceTv == null) {
        break missingId;
      }

      id = R.id.vPayFirstLayout;
      HConstraintLayout vPayFirstLayout = rootView.findViewById(id);
      if (vPayFirstLayout == null) {
        break missingId;
      }

      id = R.id.vPayItemNameTv;
      TextView vPayItemNameTv = rootView.findViewById(id);
      if (vPayItemNameTv == null) {
        break missingId;
      }

      id = R.id.vPaySecondLayout;
      HConstraintLayout vPaySecondLayout = rootView.findViewById(id);
      if (vPaySecondLayout == null) {
        break missingId;
      }

      id = R.id.vPayThirdLayout;
      HConstraintLayout vPayThirdLayout = rootView.findViewById(id);
      if (vPayThirdLayout == null) {
        break missingId;
      }

      id = R.id.vPayTitleTv;
      TextView vPayTitleTv = rootView.findViewById(id);
      if (vPayTitleTv == null) {
        break missingId;
      }

      id = R.id.vSecondDiscountPrice;
      TextView vSecondDiscountPrice = rootView.findViewById(id);
      if (vSecondDiscountPrice == null) {
        break missingId;
      }

      id = R.id.vSecondPayItemNameTv;
      TextView vSecondPayItemNameTv = rootView.findViewById(id);
      if (vSecondPayItemNameTv == null) {
        break missingId;
      }

      id = R.id.vSecondPriceCodeTv;
      TextView vSecondPriceCodeTv = rootView.findViewById(id);
      if (vSecondPriceCodeTv == null) {
        break missingId;
      }

      id = R.id.vSecondPriceTv;
      TextView vSecondPriceTv = rootView.findViewById(id);
      if (vSecondPriceTv == null) {
        break missingId;
      }

      // The confirm button is assigned as Button, so a different view class under this id fails
      // with ClassCastException at the assignment.
      id = R.id.vSurePayBtn;
      Button vSurePayBtn = rootView.findViewById(id);
      if (vSurePayBtn == null) {
        break missingId;
      }

      id = R.id.vThirdDiscountPrice;
      TextView vThirdDiscountPrice = rootView.findViewById(id);
      if (vThirdDiscountPrice == null) {
        break missingId;
      }

      id = R.id.vThirdPayItemNameTv;
      TextView vThirdPayItemNameTv = rootView.findViewById(id);
      if (vThirdPayItemNameTv == null) {
        break missingId;
      }

      id = R.id.vThirdPriceCodeTv;
      TextView vThirdPriceCodeTv = rootView.findViewById(id);
      if (vThirdPriceCodeTv == null) {
        break missingId;
      }

      id = R.id.vThirdPriceTv;
      TextView vThirdPriceTv = rootView.findViewById(id);
      if (vThirdPriceTv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new DialogZiweiPaySelectBinding((ConstraintLayout) rootView, vCloseIv,
          vFirstDiscountPrice, vFirstPriceCodeTv, vFirstPriceTv, vPayFirstLayout, vPayItemNameTv,
          vPaySecondLayout, vPayThirdLayout, vPayTitleTv, vSecondDiscountPrice,
          vSecondPayItemNameTv, vSecondPriceCodeTv, vSecondPriceTv, vSurePayBtn,
          vThirdDiscountPrice, vThirdPayItemNameTv, vThirdPriceCodeTv, vThirdPriceTv);
    }
    // Example: if vSurePayBtn is absent, id still holds R.id.vSurePayBtn, and getResourceName
    // supplies its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
