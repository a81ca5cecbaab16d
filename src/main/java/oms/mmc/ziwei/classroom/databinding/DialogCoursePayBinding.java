/*
 * Holds the course pay dialog's two text views and its ConstraintLayout root. inflate creates the
 * view without attaching it, adds it to parent on request, and hands it to bind. bind looks up
 * each view by its id and fails on the first one missing.
 */
package oms.mmc.ziwei.classroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.classroom.R;

public final class DialogCoursePayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvUnlock;

  private DialogCoursePayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSub,
      @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.tvSub = tvSub;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoursePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoursePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached so bind receives the layout's own root;
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_course_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoursePayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, tv_sub then tv_unlock, and id keeps the last one tried, so the error
    // names the first view not found.
    missingId: {
      id = R.id.tv_sub;
      TextView tvSub = (TextView) rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = (TextView) rootView.findViewById(id);
      if (tvUnlock == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogCoursePayBinding((ConstraintLayout) rootView, tvSub, tvUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
