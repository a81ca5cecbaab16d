/*
 * Binds the dialog_delete_user layout, a ConstraintLayout root holding two Buttons and three
 * TextViews. inflate creates the tree and hands it to bind, which checks each id in turn. The
 * first lookup that returns null ends the bind with a NullPointerException carrying that resource
 * name, so no binding exists with a missing field.
 */
package oms.mmc.ziwei.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.base.R;

public final class DialogDeleteUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button vCancelBtn;

  @NonNull
  public final TextView vDeleteTitle;

  @NonNull
  public final TextView vDeleteTitle2;

  @NonNull
  public final TextView vDeleteTitle3;

  @NonNull
  public final Button vSureBtn;

  /**
   * Reached only through bind, once all five lookups have succeeded.
   */
  private DialogDeleteUserBinding(@NonNull ConstraintLayout root, @NonNull Button vCancelBtn,
      @NonNull TextView vDeleteTitle, @NonNull TextView vDeleteTitle2,
      @NonNull TextView vDeleteTitle3, @NonNull Button vSureBtn) {
    this.root = root;
    this.vCancelBtn = vCancelBtn;
    this.vDeleteTitle = vDeleteTitle;
    this.vDeleteTitle2 = vDeleteTitle2;
    this.vDeleteTitle3 = vDeleteTitle3;
    this.vSureBtn = vSureBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDeleteUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form, the same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching; attachment
    // happens below through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delete_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.vCancelBtn;
      Button vCancelBtn = rootView.findViewById(id);
      if (vCancelBtn == null) {
        break missingId;
      }

      id = R.id.vDeleteTitle;
      TextView vDeleteTitle = rootView.findViewById(id);
      if (vDeleteTitle == null) {
        break missingId;
      }

      id = R.id.vDeleteTitle2;
      TextView vDeleteTitle2 = rootView.findViewById(id);
      if (vDeleteTitle2 == null) {
        break missingId;
      }

      id = R.id.vDeleteTitle3;
      TextView vDeleteTitle3 = rootView.findViewById(id);
      if (vDeleteTitle3 == null) {
        break missingId;
      }

      id = R.id.vSureBtn;
      Button vSureBtn = rootView.findViewById(id);
      if (vSureBtn == null) {
        break missingId;
      }

      // A rootView that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DialogDeleteUserBinding((ConstraintLayout) rootView, vCancelBtn, vDeleteTitle,
          vDeleteTitle2, vDeleteTitle3, vSureBtn);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
