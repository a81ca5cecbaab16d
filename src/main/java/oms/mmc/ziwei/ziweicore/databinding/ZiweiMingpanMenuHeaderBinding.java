/*
 * Binds the ziwei_mingpan_menu_header layout: a ConstraintLayout root with six text and image
 * views that callers fill in. inflate always inflates without attaching, adds the root to the
 * parent itself when asked, then hands the root to bind. bind looks the six views up by id in a
 * fixed order and stops at the first one that is missing. It then throws a NullPointerException
 * naming that view's resource; otherwise it builds the binding from the found views.
 */
package oms.mmc.ziwei.ziweicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.ziweicore.R;

/**
 * View binding for ziwei_mingpan_menu_header: the contact card at the top of the chart pages.
 */
public final class ZiweiMingpanMenuHeaderBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatTextView vGoToFenXiTv;

  @NonNull public final AppCompatImageView vUserGenderHeadIcon;

  @NonNull public final AppCompatTextView vUserGenderTv;

  @NonNull public final AppCompatTextView vUserLunarBirthdayTv;

  @NonNull public final AppCompatTextView vUserNameTv;

  @NonNull public final AppCompatTextView vUserSolarBirthdayTv;

  private ZiweiMingpanMenuHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView vGoToFenXiTv, @NonNull AppCompatImageView vUserGenderHeadIcon,
      @NonNull AppCompatTextView vUserGenderTv, @NonNull AppCompatTextView vUserLunarBirthdayTv,
      @NonNull AppCompatTextView vUserNameTv, @NonNull AppCompatTextView vUserSolarBirthdayTv) {
    this.rootView = rootView;
    this.vGoToFenXiTv = vGoToFenXiTv;
    this.vUserGenderHeadIcon = vUserGenderHeadIcon;
    this.vUserGenderTv = vUserGenderTv;
    this.vUserLunarBirthdayTv = vUserLunarBirthdayTv;
    this.vUserNameTv = vUserNameTv;
    this.vUserSolarBirthdayTv = vUserSolarBirthdayTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZiweiMingpanMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZiweiMingpanMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed, so the root gets layout params from it. Attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ziwei_mingpan_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZiweiMingpanMenuHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so the error after the block can name the view that failed.
    int id;
    // A labeled block. Any break skips the return and falls to the throw below, so the constructor
    // only ever gets six non-null views.
    missingId: {
      id = R.id.vGoToFenXiTv;
      AppCompatTextView vGoToFenXiTv = rootView.findViewById(id);
      if (vGoToFenXiTv == null) {
        break missingId;
      }

      id = R.id.vUserGenderHeadIcon;
      AppCompatImageView vUserGenderHeadIcon = rootView.findViewById(id);
      if (vUserGenderHeadIcon == null) {
        break missingId;
      }

      id = R.id.vUserGenderTv;
      AppCompatTextView vUserGenderTv = rootView.findViewById(id);
      if (vUserGenderTv == null) {
        break missingId;
      }

      id = R.id.vUserLunarBirthdayTv;
      AppCompatTextView vUserLunarBirthdayTv = rootView.findViewById(id);
      if (vUserLunarBirthdayTv == null) {
        break missingId;
      }

      id = R.id.vUserNameTv;
      AppCompatTextView vUserNameTv = rootView.findViewById(id);
      if (vUserNameTv == null) {
        break missingId;
      }

      id = R.id.vUserSolarBirthdayTv;
      AppCompatTextView vUserSolarBirthdayTv = rootView.findViewById(id);
      if (vUserSolarBirthdayTv == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new ZiweiMingpanMenuHeaderBinding((ConstraintLayout) rootView, vGoToFenXiTv,
          vUserGenderHeadIcon, vUserGenderTv, vUserLunarBirthdayTv, vUserNameTv,
          vUserSolarBirthdayTv);
    }
    // getResourceName gives the full name, such as "oms.mmc.ziwei.ziweicore:id/vUserNameTv", so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
