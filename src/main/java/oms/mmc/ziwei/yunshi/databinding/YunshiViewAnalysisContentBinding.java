/*
 * Binds a layout whose LinearLayout root also serves as its container, plus a title and a content
 * text view. The inflate overloads inflate detached, optionally add the root to the parent, then
 * call bind, which casts the root and looks up the two text views, throwing if either is absent.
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

public final class YunshiViewAnalysisContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root and stores it here.
   */
  @NonNull
  public final LinearLayout llContaint;

  @NonNull
  public final AppCompatTextView resultAnalysisTvContent;

  @NonNull
  public final AppCompatTextView resultAnalysisTvTitle;

  private YunshiViewAnalysisContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContaint, @NonNull AppCompatTextView resultAnalysisTvContent,
      @NonNull AppCompatTextView resultAnalysisTvTitle) {
    this.rootView = rootView;
    this.llContaint = llContaint;
    this.resultAnalysisTvContent = resultAnalysisTvContent;
    this.resultAnalysisTvTitle = resultAnalysisTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YunshiViewAnalysisContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YunshiViewAnalysisContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the returned view is the layout root itself; an attachToParent of
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.yunshi_view_analysis_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YunshiViewAnalysisContentBinding bind(@NonNull View rootView) {
    // id holds the view id currently looked up, so a missing one can be reported.
    int id;
    missingId: {
      // The container is the root itself rather than a looked-up child, so this cast runs before
      // any id check and a non-LinearLayout root throws a ClassCastException first.
      LinearLayout llContaint = (LinearLayout) rootView;

      // Only the two text views are looked up; the first missing one is the one named in the
      // exception.
      id = R.id.result_analysis_tvContent;
      AppCompatTextView resultAnalysisTvContent = rootView.findViewById(id);
      if (resultAnalysisTvContent == null) {
        break missingId;
      }

      id = R.id.result_analysis_tvTitle;
      AppCompatTextView resultAnalysisTvTitle = rootView.findViewById(id);
      if (resultAnalysisTvTitle == null) {
        break missingId;
      }

      // The root is cast a second time and passed alongside llContaint, so both fields end up
      // holding the same LinearLayout.
      return new YunshiViewAnalysisContentBinding((LinearLayout) rootView, llContaint,
          resultAnalysisTvContent, resultAnalysisTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
