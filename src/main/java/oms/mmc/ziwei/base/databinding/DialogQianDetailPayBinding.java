/*
 * Binds the dialog_qian_detail_pay layout: a ConstraintLayout root with one RecyclerView and four
 * TextViews. inflate produces the tree, and bind resolves the five ids in declaration order. It
 * fails fast with a NullPointerException that names the first id not found; on success the views
 * are exposed as public final fields.
 */
package oms.mmc.ziwei.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.base.R;

public final class DialogQianDetailPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView QianDialogRlTags;

  @NonNull
  public final TextView QianDialogTvConfirm;

  @NonNull
  public final TextView QianDialogTvSubTitle;

  @NonNull
  public final TextView QianDialogTvTitle;

  @NonNull
  public final TextView QianDialogTvYuYinTip;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private DialogQianDetailPayBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView QianDialogRlTags, @NonNull TextView QianDialogTvConfirm,
      @NonNull TextView QianDialogTvSubTitle, @NonNull TextView QianDialogTvTitle,
      @NonNull TextView QianDialogTvYuYinTip) {
    this.root = root;
    this.QianDialogRlTags = QianDialogRlTags;
    this.QianDialogTvConfirm = QianDialogTvConfirm;
    this.QianDialogTvSubTitle = QianDialogTvSubTitle;
    this.QianDialogTvTitle = QianDialogTvTitle;
    this.QianDialogTvYuYinTip = QianDialogTvYuYinTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogQianDetailPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so layout params on the XML root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQianDetailPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching separately means the parent still generates layout params
    // for the root; a null parent combined with attachToParent true fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_qian_detail_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQianDetailPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path with id
    // set to the failed lookup; for example, if QianDialog_tvTitle is absent, the first three
    // lookups succeed and the message names QianDialog_tvTitle.
    missingId: {
      id = R.id.QianDialog_rlTags;
      RecyclerView QianDialogRlTags = rootView.findViewById(id);
      if (QianDialogRlTags == null) {
        break missingId;
      }

      id = R.id.QianDialog_tvConfirm;
      TextView QianDialogTvConfirm = rootView.findViewById(id);
      if (QianDialogTvConfirm == null) {
        break missingId;
      }

      id = R.id.QianDialog_tvSubTitle;
      TextView QianDialogTvSubTitle = rootView.findViewById(id);
      if (QianDialogTvSubTitle == null) {
        break missingId;
      }

      id = R.id.QianDialog_tvTitle;
      TextView QianDialogTvTitle = rootView.findViewById(id);
      if (QianDialogTvTitle == null) {
        break missingId;
      }

      id = R.id.QianDialog_tvYuYinTip;
      TextView QianDialogTvYuYinTip = rootView.findViewById(id);
      if (QianDialogTvYuYinTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; anything else throws
      // ClassCastException.
      return new DialogQianDetailPayBinding((ConstraintLayout) rootView, QianDialogRlTags,
          QianDialogTvConfirm, QianDialogTvSubTitle, QianDialogTvTitle, QianDialogTvYuYinTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
