/*
 * Binds the five radio-button tabs of the main navigation layout to typed fields. inflate adds the
 * layout to a parent and passes that parent to bind. bind looks up each tab by ID in a fixed
 * order, then either builds the binding or throws naming the first ID it could not find. Callers
 * read the tabs from the public fields and the container from getRoot.
 */
package oms.mmc.ziwei.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import oms.mmc.ziwei.main.R;

public final class ViewMainNavigationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton vBCNavigationTab1;

  @NonNull
  public final RadioButton vBCNavigationTab2;

  @NonNull
  public final RadioButton vBCNavigationTab3;

  @NonNull
  public final RadioButton vBCNavigationTab4;

  @NonNull
  public final RadioButton vBCNavigationTab5;

  /**
   * Private, so instances come only from bind, which calls this after all five tab lookups have
   * returned non-null.
   */
  private ViewMainNavigationBinding(@NonNull View rootView, @NonNull RadioButton vBCNavigationTab1,
      @NonNull RadioButton vBCNavigationTab2, @NonNull RadioButton vBCNavigationTab3,
      @NonNull RadioButton vBCNavigationTab4, @NonNull RadioButton vBCNavigationTab5) {
    this.rootView = rootView;
    this.vBCNavigationTab1 = vBCNavigationTab1;
    this.vBCNavigationTab2 = vBCNavigationTab2;
    this.vBCNavigationTab3 = vBCNavigationTab3;
    this.vBCNavigationTab4 = vBCNavigationTab4;
    this.vBCNavigationTab5 = vBCNavigationTab5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so parent itself becomes the
    // root passed to bind and the tabs are searched for beneath it.
    inflater.inflate(R.layout.view_main_navigation, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMainNavigationBinding bind(@NonNull View rootView) {
    // id holds the most recent ID looked up, so breaking out of the labelled block leaves it on
    // the missing view; for example, if tabs 1 and 2 are found but tab 3 is not, id ends as
    // R.id.vBCNavigationTab3.
    int id;
    missingId: {
      id = R.id.vBCNavigationTab1;
      RadioButton vBCNavigationTab1 = rootView.findViewById(id);
      if (vBCNavigationTab1 == null) {
        break missingId;
      }

      id = R.id.vBCNavigationTab2;
      RadioButton vBCNavigationTab2 = rootView.findViewById(id);
      if (vBCNavigationTab2 == null) {
        break missingId;
      }

      id = R.id.vBCNavigationTab3;
      RadioButton vBCNavigationTab3 = rootView.findViewById(id);
      if (vBCNavigationTab3 == null) {
        break missingId;
      }

      id = R.id.vBCNavigationTab4;
      RadioButton vBCNavigationTab4 = rootView.findViewById(id);
      if (vBCNavigationTab4 == null) {
        break missingId;
      }

      id = R.id.vBCNavigationTab5;
      RadioButton vBCNavigationTab5 = rootView.findViewById(id);
      if (vBCNavigationTab5 == null) {
        break missingId;
      }

      return new ViewMainNavigationBinding(rootView, vBCNavigationTab1, vBCNavigationTab2,
          vBCNavigationTab3, vBCNavigationTab4, vBCNavigationTab5);
    }
    // getResourceName gives the full package:type/entry name, so the message reads as Missing
    // required view with ID: followed by something like <package>:id/vBCNavigationTab3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
