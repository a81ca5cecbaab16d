/*
 * Binds the fragment_fortune_day layout, whose LinearLayout root holds a FortuneDateInfoVIew, a
 * FortuneScoreView and a TextView. The inflate overloads load that layout and pass its root to
 * bind. bind resolves the three views by id and either returns a binding or throws a
 * NullPointerException naming the first id it could not find. Its fields and lookup ids match
 * FragmentFortuneMonthBinding, but it inflates a different layout resource.
 */
package oms.mmc.ziwei.yunshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.base.ui.view.FortuneDateInfoVIew;
import oms.mmc.ziwei.base.ui.view.FortuneScoreView;
import oms.mmc.ziwei.yunshi.R;

public final class FragmentFortuneDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FortuneDateInfoVIew fortuneDateInfo;

  @NonNull
  public final FortuneScoreView scoreView;

  @NonNull
  public final TextView tvFortuneMoreContent;

  /**
   * Only bind calls this, and only after all three lookups have succeeded.
   */
  private FragmentFortuneDayBinding(@NonNull LinearLayout rootView,
      @NonNull FortuneDateInfoVIew fortuneDateInfo, @NonNull FortuneScoreView scoreView,
      @NonNull TextView tvFortuneMoreContent) {
    this.rootView = rootView;
    this.fortuneDateInfo = fortuneDateInfo;
    this.scoreView = scoreView;
    this.tvFortuneMoreContent = tvFortuneMoreContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFortuneDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFortuneDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately, so the binding's
    // root is this layout and not parent.
    View root = inflater.inflate(R.layout.fragment_fortune_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFortuneDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run date info, then score view, then the text view, so if several views are missing
    // the message names the earliest one in that order.
    missingId: {
      id = R.id.fortune_date_info;
      FortuneDateInfoVIew fortuneDateInfo = rootView.findViewById(id);
      if (fortuneDateInfo == null) {
        break missingId;
      }

      id = R.id.score_view;
      FortuneScoreView scoreView = rootView.findViewById(id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.tv_fortune_more_content;
      TextView tvFortuneMoreContent = rootView.findViewById(id);
      if (tvFortuneMoreContent == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root element to be a LinearLayout.
      return new FragmentFortuneDayBinding((LinearLayout) rootView, fortuneDateInfo, scoreView,
          tvFortuneMoreContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
