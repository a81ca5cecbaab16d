// Stand-in for the maker's fast library (oms.mmc.fast.base.util): HTML text to styled text.
package oms.mmc.fast.base.util;

import android.text.Html;
import android.text.Spanned;

public final class HtmlUtils {

    private HtmlUtils() {
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
