// Stand-in for the maker's launch-guide data module (app.launch.guide): there is no guide source here, so no guide is ever found.
package app.launch.guide;

import android.app.Dialog;

/** Keeps the guide dialog on screen so close() can take it away. */
public class DialogManager {
    private static Dialog current;

    private DialogManager() {
    }

    public static void register(Dialog dialog) {
        current = dialog;
    }

    public static void close() {
        Dialog dialog = current;
        current = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window may already be gone with its activity
            }
        }
    }
}
