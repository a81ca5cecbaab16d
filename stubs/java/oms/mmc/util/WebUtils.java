// Stand-in for the maker's web/intent utility (oms.mmc.util.WebUtils): share, browser and Play
// intents as Android sends them, the WebView user agent, and small view helpers.
// oms.mmc.utils.WebUtils hands on to this one.
package oms.mmc.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.webkit.WebSettings;

import java.util.Locale;

public class WebUtils {

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The system WebView agent with the app's fields appended. */
    public static String getWebViewUa(Context context, String appSpell, boolean isgm,
                                      String payProductId, String lingjiFrom, String nwVersion) {
        String base;
        try {
            base = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            base = System.getProperty("http.agent", "");
        }
        StringBuilder ua = new StringBuilder(base == null ? "" : base);
        ua.append(" MMCApp/").append(context.getPackageName());
        if (!TextUtils.isEmpty(appSpell)) {
            ua.append(" appSpell/").append(appSpell);
        }
        ua.append(" isgm/").append(isgm ? 1 : 0);
        if (!TextUtils.isEmpty(payProductId)) {
            ua.append(" payVersion/").append(payProductId);
        }
        if (!TextUtils.isEmpty(lingjiFrom)) {
            ua.append(" appVersion/").append(lingjiFrom);
        }
        if (!TextUtils.isEmpty(nwVersion)) {
            ua.append(" nwVersion/").append(nwVersion);
        }
        return ua.toString();
    }

    /** Appends text covered by every given span. */
    public static void appendSsb(SpannableStringBuilder ssb, CharSequence text, Object... spans) {
        if (text == null) {
            return;
        }
        int start = ssb.length();
        ssb.append(text);
        for (Object span : spans) {
            ssb.setSpan(span, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Shares the picture (through MediaStore) with the title and text; no picture: text only. */
    public static void goSharePhoto(Context context, Bitmap bitmap, Bitmap.CompressFormat format,
                                    int quality, String title, String content, String imageUrl) {
        if (context == null) {
            return;
        }
        Uri uri = null;
        if (bitmap != null) {
            try {
                String saved = MediaStore.Images.Media.insertImage(
                        context.getContentResolver(), bitmap, title, content);
                if (saved != null) {
                    uri = Uri.parse(saved);
                }
            } catch (Exception ignored) {
            }
        }
        if (uri == null) {
            goShareView(context, title, content, imageUrl);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, shareText(content, imageUrl));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, send, title);
    }

    public static void goShareView(Context context, String title, String content, String imageUrl) {
        if (context == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, shareText(content, imageUrl));
        startChooser(context, send, title);
    }

    public static void goSystemBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        start(context, intent);
    }

    /** Opens this app's page in the Play Store app, or on the Play web site when there is none. */
    public static void goGooglePlay(Context context) {
        if (context == null) {
            return;
        }
        String pkg = context.getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        market.setPackage("com.android.vending");
        if (!start(context, market)) {
            start(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    public static int dipTopx(Context context, float dip) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** 0 for mainland China, 1 elsewhere (by the default Locale's country). */
    public static int getCountryCode(Context context) {
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry()) ? 0 : 1;
    }

    private static String shareText(String content, String imageUrl) {
        String text = content == null ? "" : content;
        if (!TextUtils.isEmpty(imageUrl)) {
            text = text.isEmpty() ? imageUrl : text + "\n" + imageUrl;
        }
        return text;
    }

    private static void startChooser(Context context, Intent send, String title) {
        start(context, Intent.createChooser(send, title));
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
