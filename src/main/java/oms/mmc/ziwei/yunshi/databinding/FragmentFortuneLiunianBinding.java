/*
 * Binds the fragment_fortune_liunian layout, which has a ConstraintLayout root and a single
 * required TextView. inflate loads the layout and passes its root to bind. bind finds the TextView
 * by id and wraps both views, or throws a NullPointerException carrying the id's resource name
 * when the TextView is absent.
 */
package oms.mmc.ziwei.yunshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import oms.mmc.ziwei.yunshi.R;

public final class FragmentFortuneLiunianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vLookAtLiuNianTv;

  private FragmentFortuneLiunianBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vLookAtLiuNianTv) {
    this.rootView = rootView;
    this.vLookAtLiuNianTv = vLookAtLiuNianTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFortuneLiunianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFortuneLiunianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since only the boolean is checked
    // before that call.
    View root = inflater.inflate(R.layout.fragment_fortune_liunian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFortuneLiunianBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // With only one lookup, reaching the throw always means vLookAtLiuNianTv is absent from the
    // tree under rootView.
    missingId: {
      id = R.id.vLookAtLiuNianTv;
      TextView vLookAtLiuNianTv = rootView.findViewById(id);
      if (vLookAtLiuNianTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other type fails
      // here with a ClassCastException.
      return new FragmentFortuneLiunianBinding((ConstraintLayout) rootView, vLookAtLiuNianTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
