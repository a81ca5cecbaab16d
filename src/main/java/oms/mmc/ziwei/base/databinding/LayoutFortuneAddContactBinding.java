/*
 * Binds the add-contact layout into a caller-supplied parent. inflate inflates the layout resource
 * directly into parent and then runs bind on parent itself, so the binding's root is that
 * container rather than a view created here. bind finds five required children by id and throws if
 * any is missing, and the private constructor stores them as final fields.
 */
package oms.mmc.ziwei.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import oms.mmc.ziwei.base.R;
import oms.mmc.ziwei.base.ui.view.shape.HConstraintLayout;

public final class LayoutFortuneAddContactBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. When the binding comes from inflate, this is the parent
   * container, not a root view belonging to the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout groupAdd;

  @NonNull
  public final ImageView ivAddContact;

  @NonNull
  public final HConstraintLayout layoutAdd;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final TextView tvAddTip;

  private LayoutFortuneAddContactBinding(@NonNull View rootView,
      @NonNull ConstraintLayout groupAdd, @NonNull ImageView ivAddContact,
      @NonNull HConstraintLayout layoutAdd, @NonNull AppCompatTextView tvAdd,
      @NonNull TextView tvAddTip) {
    this.rootView = rootView;
    this.groupAdd = groupAdd;
    this.ivAddContact = ivAddContact;
    this.layoutAdd = layoutAdd;
    this.tvAdd = tvAdd;
    this.tvAddTip = tvAddTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFortuneAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated straight into it, and this class has no
    // detached variant.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_fortune_add_contact, parent);
    // findViewById searches all of parent, so if parent already held a view with one of these ids,
    // that earlier view may be returned instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static LayoutFortuneAddContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the first failing lookup leaves it pointing at the missing
    // view for the message below.
    missingId: {
      id = R.id.group_add;
      ConstraintLayout groupAdd = rootView.findViewById(id);
      if (groupAdd == null) {
        break missingId;
      }

      id = R.id.iv_add_contact;
      ImageView ivAddContact = rootView.findViewById(id);
      if (ivAddContact == null) {
        break missingId;
      }

      id = R.id.layout_add;
      HConstraintLayout layoutAdd = rootView.findViewById(id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.tv_add;
      AppCompatTextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_add_tip;
      TextView tvAddTip = rootView.findViewById(id);
      if (tvAddTip == null) {
        break missingId;
      }

      return new LayoutFortuneAddContactBinding(rootView, groupAdd, ivAddContact, layoutAdd, tvAdd,
          tvAddTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
