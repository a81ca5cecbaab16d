/*
 * Detects a share code copied to the clipboard and turns it into a tappable image popup. check
 * reads the first clipboard item, and if it contains twelve letters or digits between dollar
 * signs, requestPassword sends that token, dollar signs included, to a lookup endpoint. A reply
 * with code 0 yields an image URL plus an action and its content. showPasswordImage loads the
 * image, and PasswordImageCallback shows it in a Dialog and empties the clipboard so a later check
 * finds no code. Tapping the image runs the action through ActionDispatcher and closes the dialog.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.config.SdkInitializer;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.velviria.core.action.handler.ActionDispatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mmc.image.BitmapLoadCallback;
import mmc.image.ImageLoader;

import oms.mmc.utils.WebUtils;

import org.json.JSONObject;

public class PasswordChecker {
    private static void requestPassword(final Activity activity, String key) {
        GetRequest<String> request = OkGo
                .<String>get("https://activity.app.example/password/analysis")
                .params("code", key);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A reply that arrives after the activity started finishing is dropped.
                if (WebUtils.isFinishing(activity)) {
                    return;
                }

                try {
                    // The data field, and the password and action fields inside it, are each read
                    // with getString and parsed again as JSON.
                    JSONObject json = new JSONObject(response.body());
                    int code = json.getInt("code");
                    // Any code other than 0 shows nothing and reports nothing.
                    if (code == 0) {
                        String data = json.getString("data");
                        JSONObject dataObj = new JSONObject(data);
                        String password = dataObj.getString("password");
                        String action = dataObj.getString("action");
                        JSONObject passwordObj = new JSONObject(password);
                        JSONObject actionObj = new JSONObject(action);
                        String imageUrl = passwordObj.getString("image");
                        String targetAction = actionObj.getString("action");
                        String actionContent = actionObj.getString("actioncontent");

                        // All three values must be non-empty; a missing key throws earlier and
                        // ends up in the catch below.
                        if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(targetAction) && !TextUtils.isEmpty(actionContent)) {
                            showPasswordImage(activity, imageUrl, targetAction, actionContent);
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure, including a missing key, is only logged, so no popup
                    // appears.
                    e.printStackTrace();
                }
            }
        });
    }

    private static void showPasswordImage(Activity activity, final String imageUrl, final String action, final String actionContent) {
        // The callback carries the activity and the action so the dialog can be built once the
        // bitmap is ready.
        ImageLoader.getInstance().loadImageToBitmap(activity, imageUrl, new PasswordImageCallback(activity, action, actionContent));
    }

    public static void check(final Activity activity) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String content = null;
        try {
            // An empty clipboard or a first item without text throws inside this chain; the catch
            // leaves content null and nothing is checked.
            content = cm.getPrimaryClip().getItemAt(0).getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (content != null) {
            // find, not matches, is used, so surrounding text is allowed: "see $Ab3dEf7hIj9k$ now"
            // yields "$Ab3dEf7hIj9k$", and only the first match is sent.
            String pattern = "\\$[A-Za-z0-9]{12}\\$";
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(content);
            if (m.find()) {
                String passwordKey = m.group();
                requestPassword(activity, passwordKey);
            }
        }
    }

    /**
     * Keeps the activity and action for both the image display and the click handler created from
     * it.
     */
    static class PasswordImageCallback implements BitmapLoadCallback {
        final Activity activity;
        final String action;
        final String actionContent;

        PasswordImageCallback(Activity activity, String action, String actionContent) {
            this.activity = activity;
            this.action = action;
            this.actionContent = actionContent;
        }

        @Override
        public void onSuccess(Bitmap bitmap) {
            // A bitmap that arrives after the activity started finishing is not shown.
            if (WebUtils.isFinishing(activity)) {
                return;
            }
            Dialog dialog = new Dialog(activity);
            ImageView imageView = new ImageView(activity);
            imageView.setImageBitmap(bitmap);
            imageView.setOnClickListener(new PasswordDialogClickListener(this, dialog));

            dialog.setContentView(imageView);
            dialog.show();

            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Clipboard contents are replaced with empty text only after the dialog is shown.
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }

        @Override
        public void onFail() {
        }

        class PasswordDialogClickListener implements View.OnClickListener {

            final PasswordImageCallback callback;
            final Dialog dialog;

            PasswordDialogClickListener(PasswordImageCallback callback, Dialog dialog) {
                this.callback = callback;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                // The message handler comes from the SDK configuration and must be set before
                // dealAction runs.
                ActionDispatcher actionImpl = new ActionDispatcher();
                actionImpl.setiMessageHandlerBiz(SdkInitializer.getInstance().appConfig.getHandler());
                actionImpl.dealAction(callback.activity, callback.action, callback.actionContent);
                // The dialog closes only after the action has been dispatched.
                dialog.dismiss();
            }
        }
    }
}
