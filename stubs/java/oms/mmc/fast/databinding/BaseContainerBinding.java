// Stand-in for the maker's fast library (oms.mmc.fast.databinding): view binding of the one-container page.
package oms.mmc.fast.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fast.R;

/** A full-size FrameLayout with the id {@code base_container}, into which a page loads its fragment. */
public final class BaseContainerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout baseContainer;

    private BaseContainerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.baseContainer = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
        FrameLayout container = new FrameLayout(inflater.getContext());
        container.setId(R.id.base_container);
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseContainerBinding(container);
    }
}
