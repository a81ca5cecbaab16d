/*
 * Wraps the item_analysis_caiyun_pay layout, whose only exposed view is its root LinearLayout.
 * Both inflate overloads end in bind, which rejects a null root and casts it.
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

public final class ItemAnalysisCaiyunPayBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  private ItemAnalysisCaiyunPayBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalysisCaiyunPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalysisCaiyunPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and calls addView afterwards, so a null parent with
    // attachToParent set to true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_analysis_caiyun_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalysisCaiyunPayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child views are looked up, so the only failures are a null root or a root that is not a
    // LinearLayout, which throws ClassCastException.
    return new ItemAnalysisCaiyunPayBinding((LinearLayout) rootView);
  }
}
