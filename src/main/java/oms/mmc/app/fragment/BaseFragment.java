/*
 * Gives each fragment its own AppHelper and forwards lifecycle and event calls to it. onCreate
 * hands the helper the host activity. onPause, onResume and onHiddenChanged report the fragment's
 * class name, so both lifecycle pauses and show/hide transactions are reported as pause/resume.
 * The key handlers return false by default; BaseFragmentActivity calls onKeyDown on the most
 * recently registered fragment.
 */
package oms.mmc.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import oms.mmc.app.MMCApplication;
import oms.mmc.app.helper.AppHelper;
import oms.mmc.version.VersionHelper;

public class BaseFragment extends Fragment {

    /**
     * Helper owned by this fragment instance alone; every lifecycle and event method below
     * forwards to it.
     */
    AppHelper appHelper = new AppHelper();

    /**
     * Returns null until the fragment has a view, so it is null inside onCreateView and after the
     * view is destroyed. The cast is unchecked, so a wrong T fails with ClassCastException where
     * the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int resid) {
        if (getView() == null) {
            return null;
        } else {
            return (T) getView().findViewById(resid);
        }
    }

    @Nullable
    public FragmentActivity getLifecycleActivity() {
        return super.getActivity();
    }

    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    public MMCApplication getMMCApplication() {
        return appHelper.getMMCApplication();
    }

    public VersionHelper getVersionHelper() {
        return appHelper.getVersionHelper();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, when the fragment is attached, so the helper receives the
        // hosting activity.
        appHelper.onCreate(getLifecycleActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onEvent(Object obj) {
        appHelper.onEvent(obj);
    }

    public void onEvent(Object obj, String otherValue) {
        appHelper.onEvent(obj, otherValue);
    }

    public void onEvent(Object obj, HashMap<String, String> map) {
        appHelper.onEvent(obj, map);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show/hide transactions change visibility without calling onPause/onResume, so reporting
        // here keeps the pause/resume reports in step with what the user sees.
        if (hidden) {
            appHelper.onFragmentPause(getFragmentName());
        } else {
            appHelper.onFragmentResume(getFragmentName());
        }
    }

    /**
     * False means the key was not consumed. BaseFragmentActivity.onKeyDown returns true for the
     * topmost registered fragment when this does, which skips the activity's default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reported after super.onPause, using the same name that onResume reports.
        appHelper.onFragmentPause(getFragmentName());
    }

    @Override
    public void onResume() {
        super.onResume();
        appHelper.onFragmentResume(getFragmentName());
    }
}
