/*
 * Finds the one text view of the course layout by its id and keeps it together with its root for
 * view binding. inflate adds the layout's views directly into parent and then binds parent itself,
 * so parent must not be null.
 */
package oms.mmc.ziwei.classroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import oms.mmc.ziwei.classroom.R;

public final class ActivityCourseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView unlockAllCourse;

  private ActivityCourseBinding(@NonNull View rootView, @NonNull TextView unlockAllCourse) {
    this.rootView = rootView;
    this.unlockAllCourse = unlockAllCourse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout's views go straight into parent with no separate root view, which is why parent
    // is what gets bound.
    inflater.inflate(R.layout.activity_course, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityCourseBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block jumps to the error path with id still holding the id of the view
    // that was not found.
    missingId: {
      id = R.id.unlock_all_course;
      TextView unlockAllCourse = (TextView) rootView.findViewById(id);
      if (unlockAllCourse == null) {
        break missingId;
      }

      return new ActivityCourseBinding(rootView, unlockAllCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a root without unlock_all_course throws with that resource's full name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
