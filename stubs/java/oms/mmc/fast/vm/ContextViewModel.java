// Stand-in for the maker's fast library (oms.mmc.fast.vm): the Java half of BaseViewModel, the page's activity in getter / setter form.
package oms.mmc.fast.vm;

import android.content.Context;

import androidx.lifecycle.ViewModel;

/** Holds the page's activity (or another context of it); null until the page sets it. */
public class ContextViewModel extends ViewModel {

    private Context activity;

    public Context getActivity() {
        return activity;
    }

    public void setActivity(Context activity) {
        this.activity = activity;
    }

    /** The same as {@link #getActivity()}. */
    public Context getContext() {
        return activity;
    }
}
