// Stand-in for YoKeyword Fragmentation (me.yokeyword.fragmentation): a thin Fragment with visibility and back-press hooks.
package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SupportFragment extends Fragment {

    /** The host activity, set while attached. */
    protected AppCompatActivity _mActivity;

    private boolean supportVisible;

    /** The host activity, or null while not attached (the name the app's fragments use for getActivity()). */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchSupportVisible(!isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchSupportVisible(!hidden && isResumed());
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }

    /** The fragment became visible to the user. */
    public void onSupportVisible() {
    }

    /** The fragment stopped being visible to the user. */
    public void onSupportInvisible() {
    }

    /** Back was pressed while this fragment is on top; true when it handled it. */
    public boolean onBackPressedSupport() {
        return false;
    }
}
