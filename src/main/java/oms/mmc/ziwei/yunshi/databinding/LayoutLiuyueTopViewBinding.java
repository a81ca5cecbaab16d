/*
 * Binds a layout inflated directly into a given parent, exposing a MingPanView, a right-hand
 * LinearLayout container and a date text view. inflate adds the layout's views to the parent and
 * binds that parent, so the parent becomes the binding's root. bind resolves the three ids in
 * order and throws a NullPointerException naming the first one absent.
 */
package oms.mmc.ziwei.yunshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import oms.mmc.ziwei.yunshi.R;
import oms.mmc.ziwei.ziweicore.view.MingPanView;

public final class LayoutLiuyueTopViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the parent ViewGroup, not a layout
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MingPanView liueyuePanView;

  @NonNull
  public final LinearLayout liuyueRightContainer;

  @NonNull
  public final AppCompatTextView tvDate;

  private LayoutLiuyueTopViewBinding(@NonNull View rootView,
      @NonNull MingPanView liueyuePanView, @NonNull LinearLayout liuyueRightContainer,
      @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.liueyuePanView = liueyuePanView;
    this.liuyueRightContainer = liuyueRightContainer;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiuyueTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since the views are attached to it and it is then
    // searched for the ids.
    Objects.requireNonNull(parent, "parent");
    // Two-argument inflate attaches to parent, which is why bind receives parent instead of the
    // inflate result.
    inflater.inflate(R.layout.layout_liuyue_top_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLiuyueTopViewBinding bind(@NonNull View rootView) {
    // id holds the view id currently looked up, so a missing one can be reported.
    int id;
    // Each failed lookup exits this block with id set to the missing view, reaching the throw
    // below.
    missingId: {
      id = R.id.liueyue_pan_view;
      MingPanView liueyuePanView = rootView.findViewById(id);
      if (liueyuePanView == null) {
        break missingId;
      }

      id = R.id.liuyue_right_container;
      LinearLayout liuyueRightContainer = rootView.findViewById(id);
      if (liuyueRightContainer == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      return new LayoutLiuyueTopViewBinding(rootView, liueyuePanView, liuyueRightContainer, tvDate
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
