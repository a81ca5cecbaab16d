/*
 * Binds the activity_ziwei_pan layout, which is inflated straight into a supplied parent and bound
 * through that parent, so the parent becomes the binding's root. bind looks up a TabLayout, a
 * ViewPager2, the vZiWeiPanBack image view and the vZiweiPanL ConstraintLayout in that order. It
 * throws a NullPointerException naming the first ID it cannot find.
 */
package oms.mmc.ziwei.ziweicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import oms.mmc.ziwei.ziweicore.R;

public final class ActivityZiweiPanBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayout vTabLayout;

  @NonNull
  public final ViewPager2 vViewPager;

  @NonNull
  public final AppCompatImageView vZiWeiPanBack;

  @NonNull
  public final ConstraintLayout vZiweiPanL;

  private ActivityZiweiPanBinding(@NonNull View rootView, @NonNull TabLayout vTabLayout,
      @NonNull ViewPager2 vViewPager, @NonNull AppCompatImageView vZiWeiPanBack,
      @NonNull ConstraintLayout vZiweiPanL) {
    this.rootView = rootView;
    this.vTabLayout = vTabLayout;
    this.vViewPager = vViewPager;
    this.vZiWeiPanBack = vZiWeiPanBack;
    this.vZiweiPanL = vZiweiPanL;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZiweiPanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check is needed because the annotation alone does not stop a null argument;
    // failing here gives a clear message instead of an error inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached under parent and bind then searches parent, so these IDs are resolved
    // across parent's whole subtree and findViewById takes the first match.
    inflater.inflate(R.layout.activity_ziwei_pan, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityZiweiPanBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.vTabLayout;
      TabLayout vTabLayout = rootView.findViewById(id);
      if (vTabLayout == null) {
        break missingId;
      }

      id = R.id.vViewPager;
      ViewPager2 vViewPager = rootView.findViewById(id);
      if (vViewPager == null) {
        break missingId;
      }

      id = R.id.vZiWeiPanBack;
      AppCompatImageView vZiWeiPanBack = rootView.findViewById(id);
      if (vZiWeiPanBack == null) {
        break missingId;
      }

      id = R.id.vZiweiPanL;
      ConstraintLayout vZiweiPanL = rootView.findViewById(id);
      if (vZiweiPanL == null) {
        break missingId;
      }

      // rootView is stored uncast; vZiweiPanL is a separate child found by ID, not the root.
      return new ActivityZiweiPanBinding(rootView, vTabLayout, vViewPager, vZiWeiPanBack,
          vZiweiPanL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
