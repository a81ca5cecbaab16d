/*
 * View binding for activity_setting, whose ConstraintLayout root holds three text views, a Switch
 * and a top bar. The overloads without a parent inflate detached, and the overload with a parent
 * attaches only when asked, then binds the layout's own root. bind checks the five ids in the
 * order they are declared and stops at the first one that is missing. It then throws a
 * NullPointerException naming that id's resource.
 */
package oms.mmc.ziwei.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.main.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vGoToMarkTv;

  @NonNull
  public final TextView vGoToPrivacyTv;

  @NonNull
  public final Switch vSwitchYunShi;

  @NonNull
  public final TopBarView vTopBarView;

  @NonNull
  public final TextView vYunShiTiXing;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vGoToMarkTv,
      @NonNull TextView vGoToPrivacyTv, @NonNull Switch vSwitchYunShi,
      @NonNull TopBarView vTopBarView, @NonNull TextView vYunShiTiXing) {
    this.rootView = rootView;
    this.vGoToMarkTv = vGoToMarkTv;
    this.vGoToPrivacyTv = vGoToPrivacyTv;
    this.vSwitchYunShi = vSwitchYunShi;
    this.vTopBarView = vTopBarView;
    this.vYunShiTiXing = vYunShiTiXing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but with parent given keeps parent's layout params on the root,
    // while control over attaching stays here.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails inside addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so after a break id holds the absent view's id; for example, a
    // missing Switch reports the name behind R.id.vSwitchYunShi.
    missingId: {
      id = R.id.vGoToMarkTv;
      TextView vGoToMarkTv = rootView.findViewById(id);
      if (vGoToMarkTv == null) {
        break missingId;
      }

      id = R.id.vGoToPrivacyTv;
      TextView vGoToPrivacyTv = rootView.findViewById(id);
      if (vGoToPrivacyTv == null) {
        break missingId;
      }

      id = R.id.vSwitchYunShi;
      Switch vSwitchYunShi = rootView.findViewById(id);
      if (vSwitchYunShi == null) {
        break missingId;
      }

      id = R.id.vTopBarView;
      TopBarView vTopBarView = rootView.findViewById(id);
      if (vTopBarView == null) {
        break missingId;
      }

      id = R.id.vYunShiTiXing;
      TextView vYunShiTiXing = rootView.findViewById(id);
      if (vYunShiTiXing == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivitySettingBinding((ConstraintLayout) rootView, vGoToMarkTv, vGoToPrivacyTv,
          vSwitchYunShi, vTopBarView, vYunShiTiXing);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
