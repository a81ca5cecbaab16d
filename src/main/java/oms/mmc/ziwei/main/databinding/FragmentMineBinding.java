/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout. Both inflate
 * overloads create the layout and pass its root to bind. bind resolves sixteen required child
 * views by id, one after another, and either returns a fully populated immutable binding or throws
 * naming the first id it could not find. The root is inflated detached and is added to a parent
 * only when the caller asks for it.
 */
package oms.mmc.ziwei.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.base.ui.view.shape.HTextView;
import oms.mmc.ziwei.main.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast; bind enforces this type
   * with its final cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView vBanner;

  @NonNull
  public final AppCompatTextView vGoToLogin;

  @NonNull
  public final TextView vMenuKeFu;

  @NonNull
  public final TextView vMenuMyOrder;

  @NonNull
  public final TextView vMenuSetting;

  @NonNull
  public final TextView vMenuSubscribe;

  @NonNull
  public final NestedScrollView vScrollView;

  @NonNull
  public final TopBarView vTopBarView;

  @NonNull
  public final AppCompatTextView vUserBirthdayTv;

  @NonNull
  public final AppCompatImageView vUserHeadIcon;

  @NonNull
  public final AppCompatTextView vUserNameTv;

  @NonNull
  public final ConstraintLayout vVipBannerLayout;

  @NonNull
  public final HTextView vVipStatusTv;

  @NonNull
  public final HTextView vVipTimeTv;

  @NonNull
  public final TextView vVipTitle1;

  @NonNull
  public final TextView vVipTitle2;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView vBanner, @NonNull AppCompatTextView vGoToLogin,
      @NonNull TextView vMenuKeFu, @NonNull TextView vMenuMyOrder, @NonNull TextView vMenuSetting,
      @NonNull TextView vMenuSubscribe, @NonNull NestedScrollView vScrollView,
      @NonNull TopBarView vTopBarView, @NonNull AppCompatTextView vUserBirthdayTv,
      @NonNull AppCompatImageView vUserHeadIcon, @NonNull AppCompatTextView vUserNameTv,
      @NonNull ConstraintLayout vVipBannerLayout, @NonNull HTextView vVipStatusTv,
      @NonNull HTextView vVipTimeTv, @NonNull TextView vVipTitle1, @NonNull TextView vVipTitle2) {
    this.rootView = rootView;
    this.vBanner = vBanner;
    this.vGoToLogin = vGoToLogin;
    this.vMenuKeFu = vMenuKeFu;
    this.vMenuMyOrder = vMenuMyOrder;
    this.vMenuSetting = vMenuSetting;
    this.vMenuSubscribe = vMenuSubscribe;
    this.vScrollView = vScrollView;
    this.vTopBarView = vTopBarView;
    this.vUserBirthdayTv = vUserBirthdayTv;
    this.vUserHeadIcon = vUserHeadIcon;
    this.vUserNameTv = vUserNameTv;
    this.vVipBannerLayout = vVipBannerLayout;
    this.vVipStatusTv = vVipStatusTv;
    this.vVipTimeTv = vVipTimeTv;
    this.vVipTitle1 = vVipTitle1;
    this.vVipTitle2 = vVipTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's own layout_* attributes have no parent to
   * resolve against and the view stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns this layout's root rather than parent;
    // a given parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent makes
    // addView throw a NullPointerException, so true must be paired with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so the lookups search only inside
    // this layout.
    return bind(root);
  }

  /**
   * Works on an already-inflated view of this layout; the view passed must be the layout's
   * ConstraintLayout root, or the cast at the end throws.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error below.
    int id;
    // Example: if the first ten views are found but vUserNameTv is missing, id still holds
    // R.id.vUserNameTv at the break, so the error names that resource and the last five lookups
    // never run.
    missingId: {
      id = R.id.vBanner;
      // findViewById returns the first matching view in the subtree, so if an id occurs twice, the
      // binding holds whichever view the search reaches first.
      AppCompatImageView vBanner = rootView.findViewById(id);
      if (vBanner == null) {
        break missingId;
      }

      id = R.id.vGoToLogin;
      AppCompatTextView vGoToLogin = rootView.findViewById(id);
      if (vGoToLogin == null) {
        break missingId;
      }

      id = R.id.vMenuKeFu;
      TextView vMenuKeFu = rootView.findViewById(id);
      if (vMenuKeFu == null) {
        break missingId;
      }

      id = R.id.vMenuMyOrder;
      TextView vMenuMyOrder = rootView.findViewById(id);
      if (vMenuMyOrder == null) {
        break missingId;
      }

      id = R.id.vMenuSetting;
      TextView vMenuSetting = rootView.findViewById(id);
      if (vMenuSetting == null) {
        break missingId;
      }

      id = R.id.vMenuSubscribe;
      TextView vMenuSubscribe = rootView.findViewById(id);
      if (vMenuSubscribe == null) {
        break missingId;
      }

      id = R.id.vScrollView;
      NestedScrollView vScrollView = rootView.findViewById(id);
      if (vScrollView == null) {
        break missingId;
      }

      id = R.id.vTopBarView;
      TopBarView vTopBarView = rootView.findViewById(id);
      if (vTopBarView == null) {
        break missingId;
      }

      id = R.id.vUserBirthdayTv;
      AppCompatTextView vUserBirthdayTv = rootView.findViewById(id);
      if (vUserBirthdayTv == null) {
        break missingId;
      }

      id = R.id.vUserHeadIcon;
      AppCompatImageView vUserHeadIcon = rootView.findViewById(id);
      if (vUserHeadIcon == null) {
        break missingId;
      }

      id = R.id.vUserNameTv;
      AppCompatTextView vUserNameTv = rootView.findViewById(id);
      if (vUserNameTv == null) {
        break missingId;
      }

      id = R.id.vVipBannerLayout;
      ConstraintLayout vVipBannerLayout = rootView.findViewById(id);
      if (vVipBannerLayout == null) {
        break missingId;
      }

      id = R.id.vVipStatusTv;
      HTextView vVipStatusTv = rootView.findViewById(id);
      if (vVipStatusTv == null) {
        break missingId;
      }

      id = R.id.vVipTimeTv;
      HTextView vVipTimeTv = rootView.findViewById(id);
      if (vVipTimeTv == null) {
        break missingId;
      }

      id = R.id.vVipTitle1;
      TextView vVipTitle1 = rootView.findViewById(id);
      if (vVipTitle1 == null) {
        break missingId;
      }

      id = R.id.vVipTitle2;
      TextView vVipTitle2 = rootView.findViewById(id);
      if (vVipTitle2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is another type, and it is checked only
      // after all sixteen children have been found.
      return new FragmentMineBinding((ConstraintLayout) rootView, vBanner, vGoToLogin, vMenuKeFu,
          vMenuMyOrder, vMenuSetting, vMenuSubscribe, vScrollView, vTopBarView, vUserBirthdayTv,
          vUserHeadIcon, vUserNameTv, vVipBannerLayout, vVipStatusTv, vVipTimeTv, vVipTitle1,
          vVipTitle2);
    }
    // getResourceName turns the int id into its package:type/name form, so the message is readable
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
