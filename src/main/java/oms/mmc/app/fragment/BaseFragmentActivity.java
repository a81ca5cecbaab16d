/*
 * Provides a FragmentActivity base that forwards lifecycle and event calls to its own AppHelper.
 * It keeps a lazily created stack of registered BaseFragments so that key-down events reach the
 * most recently registered one before the activity's default handling. It also wraps support
 * FragmentManager transactions that replace the fragment in a container, with or without a
 * back-stack entry. The activity reports its own name as a pause/resume only when useFragment() is
 * overridden to return false; otherwise the fragments report their own names.
 */
package oms.mmc.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Stack;

import oms.mmc.app.MMCApplication;
import oms.mmc.app.helper.AppHelper;
import oms.mmc.statistics.EventLogger;
import oms.mmc.version.VersionHelper;

public class BaseFragmentActivity extends FragmentActivity {

    AppHelper appHelper = new AppHelper();

    /**
     * Null until the first registerKeyEvent. The last fragment pushed is the one that receives key
     * presses.
     */
    private Stack<BaseFragment> fragmentStack;

    /**
     * Only the top entry is asked. If it returns false, fragments lower in the stack are not
     * consulted, and the caller falls back to the activity's own handling.
     */
    protected boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        if (fragmentStack != null && fragmentStack.size() != 0) {
            BaseFragment fragment = fragmentStack.peek();
            if (fragment == null) {
                return false;
            }
            return fragment.onKeyDown(keyCode, event);
        }
        return false;
    }

    public Activity getActivity() {
        return this;
    }

    public MMCApplication getMMCApplication() {
        return appHelper.getMMCApplication();
    }

    public VersionHelper getVersionHelper() {
        return appHelper.getVersionHelper();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper receives this activity before the push-related call on the next line.
        appHelper.onCreate(this);

        EventLogger.umengPushStatistics(this); // 推送
    }

    protected void onDestroy() {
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

    /**
     * If the top fragment consumes the key, the method returns true and super.onKeyDown is
     * skipped. For example, a fragment that returns true for KEYCODE_BACK keeps the activity's
     * default back handling from running.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean super_ret = false;

        boolean custom_ret = dispatchKeyDown(keyCode, event);
        if (!custom_ret) {
            super_ret = super.onKeyDown(keyCode, event);
        } else {
            super_ret = true;
        }

        return super_ret;
    }

    protected void onPause() {
        super.onPause();

        // useFragment() returns true unless overridden, so by default only the fragments report
        // names.
        if (!useFragment()) {

            appHelper.onFragmentPause(getLocalClassName());

        }

        // Called on every pause, whichever branch above ran.
        appHelper.onPause();
    }

    protected void onResume() {
        super.onResume();

        if (!useFragment()) {

            appHelper.onFragmentResume(getLocalClassName());

        }

        appHelper.onResume();
    }

    /**
     * No duplicate check: registering the same fragment twice leaves two entries.
     * Stack.remove(Object) in unregisterKeyEvent drops only the first of them.
     */
    public void registerKeyEvent(BaseFragment fragment) {
        if (fragmentStack == null) {
            fragmentStack = new Stack<BaseFragment>();
        }
        fragmentStack.push(fragment);
    }

    public void replaceFragment(int containerViewId, Fragment fragment) {
        // Defaults to the open transition and a null back-stack name, and the replacement is added
        // to the back stack.
        replaceFragment(containerViewId, fragment, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, null);
    }

    public void replaceFragment(int containerViewId, Fragment fragment, int transition,
                                String tag) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(containerViewId, fragment);
        trans.setTransition(transition);
        // With a back-stack entry, pressing back or popBackStack reverses this replacement and
        // restores the previous fragment.
        trans.addToBackStack(tag);
        // commit() schedules the transaction asynchronously. It throws IllegalStateException if
        // called after the activity's state has been saved.
        trans.commit();
    }

    /**
     * No transition and no back-stack entry, so going back does not restore the replaced fragment.
     */
    public void replaceFragmentNo(int containerViewId, Fragment fragment) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(containerViewId, fragment);
        trans.commit();
    }

    public void unregisterKeyEvent(BaseFragment fragment) {
        if (fragmentStack != null) {
            // Removing a fragment that was never registered changes nothing.
            fragmentStack.remove(fragment);
        }
    }

    /**
     * Override to return false for activities whose own class name should be reported on
     * pause/resume.
     */
    public boolean useFragment() {
        return true;
    }
}
