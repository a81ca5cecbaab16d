/*
 * Holds typed references to the views of the fragment_fortune layout: a ConstraintLayout root
 * containing a TopBarView, image and text views, a Space, a plain View, a nested ConstraintLayout,
 * a TabLayout and a ViewPager2. A binding comes from one of the inflate overloads, which load the
 * layout and pass its root to bind, or from bind called directly on an already inflated root. bind
 * looks up every view by id in a fixed order and builds the binding only if all of them are found;
 * otherwise it throws an exception naming the first id that is missing. All fields are final and
 * set once in the private constructor, so a binding never changes after it is created.
 */
package oms.mmc.ziwei.yunshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.yunshi.R;

public final class FragmentFortuneBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space fortunSpace;

  @NonNull
  public final AppCompatImageView fortuneItemMonth;

  @NonNull
  public final AppCompatImageView fortuneItemYear;

  @NonNull
  public final AppCompatTextView fortuneSwitchArchives;

  @NonNull
  public final AppCompatImageView fortuneUserAvatar;

  @NonNull
  public final AppCompatTextView fortuneUserName;

  @NonNull
  public final ConstraintLayout scoreLayout;

  @NonNull
  public final View spliteView;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final AppCompatTextView tvMonth;

  @NonNull
  public final AppCompatTextView tvYear;

  @NonNull
  public final TabLayout vTabLayout;

  @NonNull
  public final ViewPager2 vViewPager;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the inflated tree; the constructor itself checks nothing.
   */
  private FragmentFortuneBinding(@NonNull ConstraintLayout rootView, @NonNull Space fortunSpace,
      @NonNull AppCompatImageView fortuneItemMonth, @NonNull AppCompatImageView fortuneItemYear,
      @NonNull AppCompatTextView fortuneSwitchArchives,
      @NonNull AppCompatImageView fortuneUserAvatar, @NonNull AppCompatTextView fortuneUserName,
      @NonNull ConstraintLayout scoreLayout, @NonNull View spliteView, @NonNull TopBarView topBar,
      @NonNull AppCompatTextView tvMonth, @NonNull AppCompatTextView tvYear,
      @NonNull TabLayout vTabLayout, @NonNull ViewPager2 vViewPager) {
    this.rootView = rootView;
    this.fortunSpace = fortunSpace;
    this.fortuneItemMonth = fortuneItemMonth;
    this.fortuneItemYear = fortuneItemYear;
    this.fortuneSwitchArchives = fortuneSwitchArchives;
    this.fortuneUserAvatar = fortuneUserAvatar;
    this.fortuneUserName = fortuneUserName;
    this.scoreLayout = scoreLayout;
    this.spliteView = spliteView;
    this.topBar = topBar;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
    this.vTabLayout = vTabLayout;
    this.vViewPager = vViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is left detached and gets no layout params
   * from a container.
   */
  @NonNull
  public static FragmentFortuneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root rather than parent; a non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.fragment_fortune, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly and
    // only the boolean is checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFortuneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any break skips the constructor and falls through to the throw below, with id still holding
    // the lookup that failed. For example, if tv_month is absent, every earlier lookup succeeds,
    // id is R.id.tv_month when the break runs, and tv_year, vTabLayout and vViewPager are never
    // looked up.
    missingId: {
      id = R.id.fortun_space;
      Space fortunSpace = rootView.findViewById(id);
      if (fortunSpace == null) {
        break missingId;
      }

      id = R.id.fortune_item_month;
      AppCompatImageView fortuneItemMonth = rootView.findViewById(id);
      if (fortuneItemMonth == null) {
        break missingId;
      }

      id = R.id.fortune_item_year;
      AppCompatImageView fortuneItemYear = rootView.findViewById(id);
      if (fortuneItemYear == null) {
        break missingId;
      }

      id = R.id.fortune_switch_archives;
      AppCompatTextView fortuneSwitchArchives = rootView.findViewById(id);
      if (fortuneSwitchArchives == null) {
        break missingId;
      }

      id = R.id.fortune_user_avatar;
      AppCompatImageView fortuneUserAvatar = rootView.findViewById(id);
      if (fortuneUserAvatar == null) {
        break missingId;
      }

      id = R.id.fortune_user_name;
      AppCompatTextView fortuneUserName = rootView.findViewById(id);
      if (fortuneUserName == null) {
        break missingId;
      }

      id = R.id.score_layout;
      ConstraintLayout scoreLayout = rootView.findViewById(id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.splite_view;
      View spliteView = rootView.findViewById(id);
      if (spliteView == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarView topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_month;
      AppCompatTextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_year;
      AppCompatTextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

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

      // The cast assumes the layout root is a ConstraintLayout; any other root type would fail
      // here with a ClassCastException rather than the missing-view exception.
      return new FragmentFortuneBinding((ConstraintLayout) rootView, fortunSpace, fortuneItemMonth,
          fortuneItemYear, fortuneSwitchArchives, fortuneUserAvatar, fortuneUserName, scoreLayout,
          spliteView, topBar, tvMonth, tvYear, vTabLayout, vViewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
