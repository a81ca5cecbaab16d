/*
 * Binds the layout_fortune_kaiyun layout, which has fifteen required views in five groups (color,
 * food, number, taohua, wealth), each with a content text view, an icon image view and a title
 * text view. inflate attaches the inflated layout to a required parent and binds the parent
 * itself, so the binding's root is that parent rather than the layout's top view. bind finds each
 * view by id in a fixed order, group by group, and throws a NullPointerException naming the first
 * view that is missing. Because the lookups search everything under the root, bind works on any
 * view that contains these ids.
 */
package oms.mmc.ziwei.yunshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.yunshi.R;

public final class LayoutFortuneKaiyunBinding implements ViewBinding {
  /**
   * Typed as a plain View because it can be whatever container is passed to inflate or bind;
   * unlike the fragment bindings, no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView fortuneKaiyunColorContent;

  @NonNull
  public final AppCompatImageView fortuneKaiyunColorIcon;

  @NonNull
  public final AppCompatTextView fortuneKaiyunColorTitle;

  @NonNull
  public final AppCompatTextView fortuneKaiyunFoodContent;

  @NonNull
  public final AppCompatImageView fortuneKaiyunFoodIcon;

  @NonNull
  public final AppCompatTextView fortuneKaiyunFoodTitle;

  @NonNull
  public final AppCompatTextView fortuneKaiyunNumberContent;

  @NonNull
  public final AppCompatImageView fortuneKaiyunNumberIcon;

  @NonNull
  public final AppCompatTextView fortuneKaiyunNumberTitle;

  @NonNull
  public final AppCompatTextView fortuneKaiyunTaohuaContent;

  @NonNull
  public final AppCompatImageView fortuneKaiyunTaohuaIcon;

  @NonNull
  public final AppCompatTextView fortuneKaiyunTaohuaTitle;

  @NonNull
  public final AppCompatTextView fortuneKaiyunWealthContent;

  @NonNull
  public final AppCompatImageView fortuneKaiyunWealthIcon;

  @NonNull
  public final AppCompatTextView fortuneKaiyunWealthTitle;

  /**
   * Takes the root plus fifteen views, in the same order bind looks them up: content, icon, then
   * title for color, food, number, taohua and wealth.
   */
  private LayoutFortuneKaiyunBinding(@NonNull View rootView,
      @NonNull AppCompatTextView fortuneKaiyunColorContent,
      @NonNull AppCompatImageView fortuneKaiyunColorIcon,
      @NonNull AppCompatTextView fortuneKaiyunColorTitle,
      @NonNull AppCompatTextView fortuneKaiyunFoodContent,
      @NonNull AppCompatImageView fortuneKaiyunFoodIcon,
      @NonNull AppCompatTextView fortuneKaiyunFoodTitle,
      @NonNull AppCompatTextView fortuneKaiyunNumberContent,
      @NonNull AppCompatImageView fortuneKaiyunNumberIcon,
      @NonNull AppCompatTextView fortuneKaiyunNumberTitle,
      @NonNull AppCompatTextView fortuneKaiyunTaohuaContent,
      @NonNull AppCompatImageView fortuneKaiyunTaohuaIcon,
      @NonNull AppCompatTextView fortuneKaiyunTaohuaTitle,
      @NonNull AppCompatTextView fortuneKaiyunWealthContent,
      @NonNull AppCompatImageView fortuneKaiyunWealthIcon,
      @NonNull AppCompatTextView fortuneKaiyunWealthTitle) {
    this.rootView = rootView;
    this.fortuneKaiyunColorContent = fortuneKaiyunColorContent;
    this.fortuneKaiyunColorIcon = fortuneKaiyunColorIcon;
    this.fortuneKaiyunColorTitle = fortuneKaiyunColorTitle;
    this.fortuneKaiyunFoodContent = fortuneKaiyunFoodContent;
    this.fortuneKaiyunFoodIcon = fortuneKaiyunFoodIcon;
    this.fortuneKaiyunFoodTitle = fortuneKaiyunFoodTitle;
    this.fortuneKaiyunNumberContent = fortuneKaiyunNumberContent;
    this.fortuneKaiyunNumberIcon = fortuneKaiyunNumberIcon;
    this.fortuneKaiyunNumberTitle = fortuneKaiyunNumberTitle;
    this.fortuneKaiyunTaohuaContent = fortuneKaiyunTaohuaContent;
    this.fortuneKaiyunTaohuaIcon = fortuneKaiyunTaohuaIcon;
    this.fortuneKaiyunTaohuaTitle = fortuneKaiyunTaohuaTitle;
    this.fortuneKaiyunWealthContent = fortuneKaiyunWealthContent;
    this.fortuneKaiyunWealthIcon = fortuneKaiyunWealthIcon;
    this.fortuneKaiyunWealthTitle = fortuneKaiyunWealthTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the views are always placed inside an existing
   * container.
   */
  @NonNull
  public static LayoutFortuneKaiyunBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail at once, with the message parent, before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the views and returns the parent, so
    // the result is ignored and parent is bound instead.
    inflater.inflate(R.layout.layout_fortune_kaiyun, parent);
    // Because parent is bound, the lookups cover everything in parent and not only what was just
    // inflated. If parent already held a view with one of these ids, findViewById returns
    // whichever match it reaches first.
    return bind(parent);
  }

  @NonNull
  public static LayoutFortuneKaiyunBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Fifteen lookups run in the constructor's parameter order. Example: if the food icon is
    // missing, the three color views and the food content resolve, id is
    // R.id.fortune_kaiyun_food_icon at the break, and the remaining ten views are never searched.
    missingId: {
      id = R.id.fortune_kaiyun_color_content;
      AppCompatTextView fortuneKaiyunColorContent = rootView.findViewById(id);
      if (fortuneKaiyunColorContent == null) {
        break missingId;
      }

      id = R.id.fortune_kaiyun_color_icon;
      AppCompatImageView fortuneKaiyunColorIcon = rootView.findViewById(id);
      if (fortuneKaiyunColorIcon == null) {
        break missingId;
      }

      id = R.id.fortune_kaiyun_color_title;
      AppCompatTextView fortuneKaiyunColorTitle = rootView.findViewById(id);
      if (fortuneKaiyunColorTitle == null) {
        break missingId;
      }

      id = R.id.fortune_kaiyun_food_content;
      AppCompatTextView fortuneKaiyunFoodContent = rootView.findViewById(id);
      if (fortuneKaiyunFoodContent == null) {
        break missingId;
      }

      id = R.id.fortune_kaiyun_food_icon;
      AppCompatImageView fortuneKaiyunFoodIcon = rootView.findViewById(id);
      if (fortuneKaiyunFoodIcon == null) {
        break missingId;
      }

      id = R.id.fortune_kaiyun_food_title;
      AppCompatTextView fortuneKaiyunFoodTitle = rootView.findViewById(id);
      if (fortuneKaiyunFoodTitle == null) {
        break missingId;
      }

      id = R.id.fortune_kaiyun_number_content;
      AppCompatTextView fortuneKaiyunNumberContent = rootView.findViewById(id);
      if (fortuneKaiyunNumberContent == null) {
        break missingId;
      }

      id = R.id.fortune_kaiyun_number_icon;
      AppCompatImageView fortuneKaiyunNumberIcon = rootView.findViewById(id);
      if (fortuneKaiyunNumberIcon == null) {
        break missingId;
      }

      id = R.id.fortune_kaiyun_number_title;
      AppCompatTextView fortuneKaiyunNumberTitle = rootView.findViewById(id);
      if (fortuneKaiyunNumberTitle == null) {
        break missingId;
      }

      id = R.id.fortune_kaiyun_taohua_content;
      AppCompatTextView fortuneKaiyunTaohuaContent = rootView.findViewById(id);
      if (fortuneKaiyunTaohuaContent == null) {
        break missingId;
      }

      id = R.id.fortune_kaiyun_taohua_icon;
      AppCompatImageView fortuneKaiyunTaohuaIcon = rootView.findViewById(id);
      if (fortuneKaiyunTaohuaIcon == null) {
        break missingId;
      }

      id = R.id.fortune_kaiyun_taohua_title;
      AppCompatTextView fortuneKaiyunTaohuaTitle = rootView.findViewById(id);
      if (fortuneKaiyunTaohuaTitle == null) {
        break missingId;
      }

      id = R.id.fortune_kaiyun_wealth_content;
      AppCompatTextView fortuneKaiyunWealthContent = rootView.findViewById(id);
      if (fortuneKaiyunWealthContent == null) {
        break missingId;
      }

      id = R.id.fortune_kaiyun_wealth_icon;
      AppCompatImageView fortuneKaiyunWealthIcon = rootView.findViewById(id);
      if (fortuneKaiyunWealthIcon == null) {
        break missingId;
      }

      id = R.id.fortune_kaiyun_wealth_title;
      AppCompatTextView fortuneKaiyunWealthTitle = rootView.findViewById(id);
      if (fortuneKaiyunWealthTitle == null) {
        break missingId;
      }

      // rootView is stored exactly as given, whatever View subclass it is.
      return new LayoutFortuneKaiyunBinding(rootView, fortuneKaiyunColorContent,
          fortuneKaiyunColorIcon, fortuneKaiyunColorTitle, fortuneKaiyunFoodContent,
          fortuneKaiyunFoodIcon, fortuneKaiyunFoodTitle, fortuneKaiyunNumberContent,
          fortuneKaiyunNumberIcon, fortuneKaiyunNumberTitle, fortuneKaiyunTaohuaContent,
          fortuneKaiyunTaohuaIcon, fortuneKaiyunTaohuaTitle, fortuneKaiyunWealthContent,
          fortuneKaiyunWealthIcon, fortuneKaiyunWealthTitle);
    }
    // The message uses the full resource name of the first missing id, looked up through the
    // resources of rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
