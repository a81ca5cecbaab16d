// Stand-in for the maker's login SDK (com.velviria.talvavan.login.base): the base of the account
// screens: a title bar above the screen's own view; hosted by LoginDisplayActivity.
package com.velviria.talvavan.login.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseLoginFragment extends Fragment {
    protected LoginTitleBar mLoginTitleBar;

    public abstract View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mLoginTitleBar = new LoginTitleBar(inflater.getContext());
        root.addView(mLoginTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = getFragmentView(inflater, root, savedInstanceState);
        if (content != null) {
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        return root;
    }

    public LoginTitleBar getLoginTitleBar() {
        return mLoginTitleBar;
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /** Called by the host on back; true when the screen handled it. */
    public boolean onBackPressed() {
        return false;
    }

    /** Called by the host when its activity restarts. */
    public void onRestart() {
    }
}
