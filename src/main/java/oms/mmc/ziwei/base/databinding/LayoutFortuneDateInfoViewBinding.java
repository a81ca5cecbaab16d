/*
 * Binds the date-info layout, which holds six text views, into a caller-supplied parent. inflate
 * adds the layout resource to parent and then binds parent itself, so getRoot returns that
 * container. bind finds each required view by id and throws NullPointerException naming the first
 * one missing.
 */
package oms.mmc.ziwei.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import oms.mmc.ziwei.base.R;
import oms.mmc.ziwei.base.ui.view.shape.HTextView;

public final class LayoutFortuneDateInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvDateArea;

  /**
   * tvDay is the only child typed as HTextView, so a different class under tv_day fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final HTextView tvDay;

  @NonNull
  public final AppCompatTextView tvLunar;

  @NonNull
  public final AppCompatTextView tvLunarMonth;

  @NonNull
  public final AppCompatTextView tvMonth;

  @NonNull
  public final AppCompatTextView tvWeek;

  private LayoutFortuneDateInfoViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvDateArea, @NonNull HTextView tvDay,
      @NonNull AppCompatTextView tvLunar, @NonNull AppCompatTextView tvLunarMonth,
      @NonNull AppCompatTextView tvMonth, @NonNull AppCompatTextView tvWeek) {
    this.rootView = rootView;
    this.tvDateArea = tvDateArea;
    this.tvDay = tvDay;
    this.tvLunar = tvLunar;
    this.tvLunarMonth = tvLunarMonth;
    this.tvMonth = tvMonth;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFortuneDateInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_fortune_date_info_view, parent);
    // Because parent is bound rather than a new root, any earlier child of parent with a matching
    // id can be found first by findViewById.
    return bind(parent);
  }

  @NonNull
  public static LayoutFortuneDateInfoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_date_area;
      AppCompatTextView tvDateArea = rootView.findViewById(id);
      if (tvDateArea == null) {
        break missingId;
      }

      id = R.id.tv_day;
      HTextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      AppCompatTextView tvLunar = rootView.findViewById(id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tv_lunar_month;
      AppCompatTextView tvLunarMonth = rootView.findViewById(id);
      if (tvLunarMonth == null) {
        break missingId;
      }

      id = R.id.tv_month;
      AppCompatTextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_week;
      AppCompatTextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      return new LayoutFortuneDateInfoViewBinding(rootView, tvDateArea, tvDay, tvLunar,
          tvLunarMonth, tvMonth, tvWeek);
    }
    // Example: if tv_lunar_month is missing, lookups stop right after tv_lunar succeeds, id holds
    // R.id.tv_lunar_month, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
