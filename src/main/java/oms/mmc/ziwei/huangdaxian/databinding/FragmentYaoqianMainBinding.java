/*
 * Binds the lot number label, the draw button and the introduction text of the lot-drawing main
 * screen, under a LinearLayout root. The inflate overloads inflate without attaching, add the root
 * to parent when asked, and call bind, which finds the three IDs in order and throws naming the
 * first one that is absent.
 */
package oms.mmc.ziwei.huangdaxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.huangdaxian.R;

/**
 * View binding for fragment_yaoqian_main.
 */
public final class FragmentYaoqianMainBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView vQianIndexNameTv;

  @NonNull public final TextView vYaoQianBtn;

  @NonNull public final TextView vYaoQianIntroduceTv;

  private FragmentYaoqianMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vQianIndexNameTv, @NonNull TextView vYaoQianBtn,
      @NonNull TextView vYaoQianIntroduceTv) {
    this.rootView = rootView;
    this.vQianIndexNameTv = vQianIndexNameTv;
    this.vYaoQianBtn = vYaoQianBtn;
    this.vYaoQianIntroduceTv = vYaoQianIntroduceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYaoqianMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYaoqianMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout's own root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_yaoqian_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYaoqianMainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so the message names that view's resource, for
    // example the resource name of vYaoQianBtn when only that view is absent.
    missingId: {
      id = R.id.vQianIndexNameTv;
      TextView vQianIndexNameTv = rootView.findViewById(id);
      if (vQianIndexNameTv == null) {
        break missingId;
      }

      id = R.id.vYaoQianBtn;
      TextView vYaoQianBtn = rootView.findViewById(id);
      if (vYaoQianBtn == null) {
        break missingId;
      }

      id = R.id.vYaoQianIntroduceTv;
      TextView vYaoQianIntroduceTv = rootView.findViewById(id);
      if (vYaoQianIntroduceTv == null) {
        break missingId;
      }

      return new FragmentYaoqianMainBinding((LinearLayout) rootView, vQianIndexNameTv, vYaoQianBtn,
          vYaoQianIntroduceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
