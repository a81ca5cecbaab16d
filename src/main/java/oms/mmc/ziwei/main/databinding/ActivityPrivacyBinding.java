/*
 * View binding for activity_privacy, a scrolling page with a title, body text and top bar under a
 * NestedScrollView root. The inflate overloads inflate the layout detached, attach it only on
 * request, then pass the layout's own root to bind. bind finds the three views in order and throws
 * a NullPointerException naming the first missing id.
 */
package oms.mmc.ziwei.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.main.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView vPrivacyContent;

  @NonNull
  public final TextView vPrivacyTitle;

  @NonNull
  public final TopBarView vTopBarView;

  private ActivityPrivacyBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView vPrivacyContent, @NonNull TextView vPrivacyTitle,
      @NonNull TopBarView vTopBarView) {
    this.rootView = rootView;
    this.vPrivacyContent = vPrivacyContent;
    this.vPrivacyTitle = vPrivacyTitle;
    this.vTopBarView = vTopBarView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the layout root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater take layout params from
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the id of the missing view to the
    // message below.
    missingId: {
      id = R.id.vPrivacyContent;
      TextView vPrivacyContent = rootView.findViewById(id);
      if (vPrivacyContent == null) {
        break missingId;
      }

      id = R.id.vPrivacyTitle;
      TextView vPrivacyTitle = rootView.findViewById(id);
      if (vPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.vTopBarView;
      TopBarView vTopBarView = rootView.findViewById(id);
      if (vTopBarView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; a view of any other type
      // throws ClassCastException.
      return new ActivityPrivacyBinding((NestedScrollView) rootView, vPrivacyContent, vPrivacyTitle,
          vTopBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
