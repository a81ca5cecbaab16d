/*
 * Wraps the item_analysis_hunyin_ganqing_pay layout, exposing only its root LinearLayout. Both
 * inflate overloads go through bind, which rejects a null root and casts it to LinearLayout.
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

public final class ItemAnalysisHunyinGanqingPayBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  private ItemAnalysisHunyinGanqingPayBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalysisHunyinGanqingPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalysisHunyinGanqingPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_analysis_hunyin_ganqing_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalysisHunyinGanqingPayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing inside the layout is looked up, so binding fails only on a null root or a root that
    // is not a LinearLayout.
    return new ItemAnalysisHunyinGanqingPayBinding((LinearLayout) rootView);
  }
}
