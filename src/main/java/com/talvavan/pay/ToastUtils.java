/*
 * Both overloads hand straight to Toast.makeText with the short duration and show at once, one
 * with a string resource id and one with literal text.
 */
package com.talvavan.pay;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; a null context shows nothing.
 */
public class ToastUtils {

    public static void show(Context context, int resId) {
        if (context == null) return;
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        if (context == null) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
