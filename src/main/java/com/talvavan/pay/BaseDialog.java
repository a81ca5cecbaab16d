package com.talvavan.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

/**
 * Base of the pay module's dialogs: a plain dialog without a title bar.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Activity activity) {
        super(activity);
        init();
    }

    public BaseDialog(Context context) {
        super(context);
        init();
    }

    /**
     * The size is left to the subclass (see LoadingDialog).
     */
    public BaseDialog(Context context, float widthPercent, int heightPercent) {
        super(context);
        init();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
