/*
 * Binds the activity_login_tip_dialog layout: inflate builds the view tree and bind looks up four
 * TextViews by id, storing them in final fields next to the LinearLayout root. The lookups run in
 * a fixed order, and the first one that returns null aborts the bind with a NullPointerException
 * naming that id, so a built binding always has every view present.
 */
package oms.mmc.ziwei.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.base.R;

public final class ActivityLoginTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView ziweiContentLoginDialog;

  @NonNull
  public final TextView ziweiLoginDialogCancel;

  @NonNull
  public final TextView ziweiLoginDialogConfirm;

  @NonNull
  public final TextView ziweiTitleLoginDialog;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private ActivityLoginTipDialogBinding(@NonNull LinearLayout root,
      @NonNull TextView ziweiContentLoginDialog, @NonNull TextView ziweiLoginDialogCancel,
      @NonNull TextView ziweiLoginDialogConfirm, @NonNull TextView ziweiTitleLoginDialog) {
    this.root = root;
    this.ziweiContentLoginDialog = ziweiContentLoginDialog;
    this.ziweiLoginDialogCancel = ziweiLoginDialogCancel;
    this.ziweiLoginDialogConfirm = ziweiLoginDialogConfirm;
    this.ziweiTitleLoginDialog = ziweiTitleLoginDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLoginTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only lends its layout params, and the addView
    // below attaches when asked. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginTipDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the view being looked up, so after a break it names the missing one for the
    // message below.
    missingId: {
      id = R.id.ziwei_content_login_dialog;
      TextView ziweiContentLoginDialog = rootView.findViewById(id);
      if (ziweiContentLoginDialog == null) {
        break missingId;
      }

      id = R.id.ziwei_login_dialog_cancel;
      TextView ziweiLoginDialogCancel = rootView.findViewById(id);
      if (ziweiLoginDialogCancel == null) {
        break missingId;
      }

      id = R.id.ziwei_login_dialog_confirm;
      TextView ziweiLoginDialogConfirm = rootView.findViewById(id);
      if (ziweiLoginDialogConfirm == null) {
        break missingId;
      }

      id = R.id.ziwei_title_login_dialog;
      TextView ziweiTitleLoginDialog = rootView.findViewById(id);
      if (ziweiTitleLoginDialog == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityLoginTipDialogBinding((LinearLayout) rootView, ziweiContentLoginDialog,
          ziweiLoginDialogCancel, ziweiLoginDialogConfirm, ziweiTitleLoginDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
