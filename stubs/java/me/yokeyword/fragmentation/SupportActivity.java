// Stand-in for YoKeyword Fragmentation (me.yokeyword.fragmentation): a thin AppCompatActivity with root-fragment loading and fragment-first back handling.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    /** Shows {@code fragment} in the container {@code containerId}, unless it is already there. */
    public void loadRootFragment(int containerId, Fragment fragment) {
        if (getSupportFragmentManager().findFragmentById(containerId) == fragment) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    /** The visible SupportFragment on top gets the back press first. */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isResumed() && !fragment.isHidden()) {
                if (((SupportFragment) fragment).onBackPressedSupport()) {
                    return;
                }
                break;
            }
        }
        onBackPressedSupport();
    }

    /** The activity's own back handling: pops the fragment back stack, or finishes. */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
