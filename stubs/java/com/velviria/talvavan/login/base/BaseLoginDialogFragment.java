// Stand-in for the maker's login SDK (com.velviria.talvavan.login.base): the base of the account dialogs.
package com.velviria.talvavan.login.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseLoginDialogFragment extends DialogFragment {

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
