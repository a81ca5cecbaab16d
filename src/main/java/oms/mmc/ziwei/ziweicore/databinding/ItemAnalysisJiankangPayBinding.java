/*
 * Wraps the item_analysis_jiankang_pay layout, exposing only its root LinearLayout. Both inflate
 * overloads end in bind, which checks the root for null and casts it.
 */
package oms.mmc.ziwei.ziweicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.ziweicore.R;

public final class ItemAnalysisJiankangPayBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  private ItemAnalysisJiankangPayBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalysisJiankangPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalysisJiankangPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so a null parent together with
    // attachToParent set to true throws in addView.
    View root = inflater.inflate(R.layout.item_analysis_jiankang_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalysisJiankangPayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are made; a root that is not a LinearLayout throws ClassCastException here.
    return new ItemAnalysisJiankangPayBinding((LinearLayout) rootView);
  }
}
