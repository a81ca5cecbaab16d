/*
 * Gives typed access to fourteen child views of the fragment_mingpan_analysis layout under a
 * NestedScrollView root: layouts, a horizontal scroller, and text views for the groups prefixed
 * FuXing and ZhuXing plus the GongWei labels. Callers inflate through either inflate overload,
 * which attaches to a parent only on request and then calls bind. bind can also be used on a tree
 * that is already inflated. It resolves all fourteen IDs in turn and builds the object only when
 * every one is found, so a caller never sees a partly filled binding.
 */
package oms.mmc.ziwei.ziweicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.ziweicore.R;

public final class FragmentMingpanAnalysisBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is kept private so the root is reached only through the ViewBinding
   * interface.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout containView;

  @NonNull
  public final HorizontalScrollView scrollViewLayout;

  @NonNull
  public final LinearLayout vFuXingContentLayout;

  @NonNull
  public final LinearLayout vFuXingPayLayout;

  @NonNull
  public final TextView vFuXingTv;

  @NonNull
  public final TextView vFuXingYinDaoTv;

  @NonNull
  public final TextView vGongWeiContentTv;

  @NonNull
  public final TextView vGongWeiNameTv;

  @NonNull
  public final TextView vGongWeiPositionTv;

  @NonNull
  public final TextView vTopYinDaoContent;

  @NonNull
  public final LinearLayout vZhuXingContentLayout;

  @NonNull
  public final TextView vZhuXingNameTv;

  @NonNull
  public final LinearLayout vZhuXingPayLayout;

  @NonNull
  public final TextView vZhuXingTv;

  private FragmentMingpanAnalysisBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout containView, @NonNull HorizontalScrollView scrollViewLayout,
      @NonNull LinearLayout vFuXingContentLayout, @NonNull LinearLayout vFuXingPayLayout,
      @NonNull TextView vFuXingTv, @NonNull TextView vFuXingYinDaoTv,
      @NonNull TextView vGongWeiContentTv, @NonNull TextView vGongWeiNameTv,
      @NonNull TextView vGongWeiPositionTv, @NonNull TextView vTopYinDaoContent,
      @NonNull LinearLayout vZhuXingContentLayout, @NonNull TextView vZhuXingNameTv,
      @NonNull LinearLayout vZhuXingPayLayout, @NonNull TextView vZhuXingTv) {
    this.rootView = rootView;
    this.containView = containView;
    this.scrollViewLayout = scrollViewLayout;
    this.vFuXingContentLayout = vFuXingContentLayout;
    this.vFuXingPayLayout = vFuXingPayLayout;
    this.vFuXingTv = vFuXingTv;
    this.vFuXingYinDaoTv = vFuXingYinDaoTv;
    this.vGongWeiContentTv = vGongWeiContentTv;
    this.vGongWeiNameTv = vGongWeiNameTv;
    this.vGongWeiPositionTv = vGongWeiPositionTv;
    this.vTopYinDaoContent = vTopYinDaoContent;
    this.vZhuXingContentLayout = vZhuXingContentLayout;
    this.vZhuXingNameTv = vZhuXingNameTv;
    this.vZhuXingPayLayout = vZhuXingPayLayout;
    this.vZhuXingTv = vZhuXingTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMingpanAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and is
    // attached nowhere, so the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMingpanAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call so that bind receives the inflated root itself.
    // With true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_mingpan_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMingpanAnalysisBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the whole subtree under rootView. id is reassigned before every lookup,
    // so after a break it still holds the ID that came back null. For example, if vFuXingTv is
    // absent, the four lookups before it succeed, the fifth breaks out, and the exception reports
    // vFuXingTv's resource name.
    missingId: {
      id = R.id.contain_view;
      LinearLayout containView = rootView.findViewById(id);
      if (containView == null) {
        break missingId;
      }

      id = R.id.scroll_view_layout;
      HorizontalScrollView scrollViewLayout = rootView.findViewById(id);
      if (scrollViewLayout == null) {
        break missingId;
      }

      id = R.id.vFuXingContentLayout;
      LinearLayout vFuXingContentLayout = rootView.findViewById(id);
      if (vFuXingContentLayout == null) {
        break missingId;
      }

      id = R.id.vFuXingPayLayout;
      LinearLayout vFuXingPayLayout = rootView.findViewById(id);
      if (vFuXingPayLayout == null) {
        break missingId;
      }

      id = R.id.vFuXingTv;
      TextView vFuXingTv = rootView.findViewById(id);
      if (vFuXingTv == null) {
        break missingId;
      }

      id = R.id.vFuXingYinDaoTv;
      TextView vFuXingYinDaoTv = rootView.findViewById(id);
      if (vFuXingYinDaoTv == null) {
        break missingId;
      }

      id = R.id.vGongWeiContentTv;
      TextView vGongWeiContentTv = rootView.findViewById(id);
      if (vGongWeiContentTv == null) {
        break missingId;
      }

      id = R.id.vGongWeiNameTv;
      TextView vGongWeiNameTv = rootView.findViewById(id);
      if (vGongWeiNameTv == null) {
        break missingId;
      }

      id = R.id.vGongWeiPositionTv;
      TextView vGongWeiPositionTv = rootView.findViewById(id);
      if (vGongWeiPositionTv == null) {
        break missingId;
      }

      id = R.id.vTopYinDaoContent;
      TextView vTopYinDaoContent = rootView.findViewById(id);
      if (vTopYinDaoContent == null) {
        break missingId;
      }

      id = R.id.vZhuXingContentLayout;
      LinearLayout vZhuXingContentLayout = rootView.findViewById(id);
      if (vZhuXingContentLayout == null) {
        break missingId;
      }

      id = R.id.vZhuXingNameTv;
      TextView vZhuXingNameTv = rootView.findViewById(id);
      if (vZhuXingNameTv == null) {
        break missingId;
      }

      id = R.id.vZhuXingPayLayout;
      LinearLayout vZhuXingPayLayout = rootView.findViewById(id);
      if (vZhuXingPayLayout == null) {
        break missingId;
      }

      id = R.id.vZhuXingTv;
      TextView vZhuXingTv = rootView.findViewById(id);
      if (vZhuXingTv == null) {
        break missingId;
      }

      // Constructor arguments must follow the field order. All fourteen are non-null here because
      // each null result broke out above.
      return new FragmentMingpanAnalysisBinding((NestedScrollView) rootView, containView,
          scrollViewLayout, vFuXingContentLayout, vFuXingPayLayout, vFuXingTv, vFuXingYinDaoTv,
          vGongWeiContentTv, vGongWeiNameTv, vGongWeiPositionTv, vTopYinDaoContent,
          vZhuXingContentLayout, vZhuXingNameTv, vZhuXingPayLayout, vZhuXingTv);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
