/*
 * Binds a layout whose root is a LinearLayout holding two text views, exposing both as final
 * fields. Both inflate overloads produce the view detached, optionally add it to the parent, and
 * then hand the root to bind. bind looks up each required id in turn and throws if any is absent,
 * so a returned binding always has non-null fields.
 */
package oms.mmc.ziwei.yunshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.yunshi.R;

public final class LayoutLiuyueGongweiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView gongviewContent;

  @NonNull
  public final AppCompatTextView gongviewTitle;

  private LayoutLiuyueGongweiBinding(@NonNull LinearLayout root,
      @NonNull AppCompatTextView gongviewContent, @NonNull AppCompatTextView gongviewTitle) {
    this.root = root;
    this.gongviewContent = gongviewContent;
    this.gongviewTitle = gongviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLiuyueGongweiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiuyueGongweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind must receive; when attachToParent is true the parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_liuyue_gongwei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiuyueGongweiBinding bind(@NonNull View rootView) {
    // id holds the view id currently looked up, so a missing one can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the view that was missing.
    missingId: {
      id = R.id.gongview_content;
      AppCompatTextView gongviewContent = rootView.findViewById(id);
      if (gongviewContent == null) {
        break missingId;
      }

      id = R.id.gongview_title;
      AppCompatTextView gongviewTitle = rootView.findViewById(id);
      if (gongviewTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a different root type fails here with a
      // ClassCastException.
      return new LayoutLiuyueGongweiBinding((LinearLayout) rootView, gongviewContent, gongviewTitle
      );
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
