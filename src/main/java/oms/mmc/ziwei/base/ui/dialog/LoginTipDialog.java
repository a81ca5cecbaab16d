/*
 * Shows a modal login prompt with a title, a message and confirm and cancel buttons. The dialog
 * cannot be cancelled by a back press or an outside touch. A button click is passed to the
 * registered LoginTipListener and then dismisses the dialog; with no listener, clicks do nothing
 * and the dialog stays open. Text and visibility setters can be called before or after show and
 * are ignored if a view is missing.
 */
package oms.mmc.ziwei.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import oms.mmc.ziwei.base.R;

public class LoginTipDialog extends Dialog implements View.OnClickListener {

    TextView titleView;
    TextView contentView;
    TextView cancelView;
    private LoginTipListener listener;

    public LoginTipDialog(@NonNull Context context) {
        // Uses the module's dialog style when no theme is given.
        this(context, R.style.ziwei_Zhizhufenxi_Dialog);
    }

    public LoginTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.activity_login_tip_dialog);
        findViewById(R.id.ziwei_login_dialog_confirm).setOnClickListener(this);
        cancelView = findViewById(R.id.ziwei_login_dialog_cancel);
        cancelView.setOnClickListener(this);
        titleView = findViewById(R.id.ziwei_title_login_dialog);
        contentView = findViewById(R.id.ziwei_content_login_dialog);
        // With both flags off, the dialog can only be closed through a button click handled by a
        // listener or through dimssDialog.
        LoginTipDialog.this.setCanceledOnTouchOutside(false);
        LoginTipDialog.this.setCancelable(false);
    }

    /**
     * Safe to call with null or with a dialog that is already hidden; in both cases it does
     * nothing.
     */
    public static void dimssDialog(LoginTipDialog loginTipDialog) {
        if (loginTipDialog != null && loginTipDialog.isShowing()) {
            loginTipDialog.dismiss();
        }
    }

    /**
     * Shows the dialog with the default theme and no listener; callers are expected to attach one,
     * for example showDialog(a).setOnClickButtonListener(l).
     */
    public static LoginTipDialog showDialog(Activity activity) {
        LoginTipDialog loginTipDialog = new LoginTipDialog(activity);
        loginTipDialog.show();
        return loginTipDialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ziwei_login_dialog_confirm) {
            // Returning before dimssDialog keeps the dialog visible when nobody listens.
            if (listener == null) {
                return;
            }
            listener.onConfirmButtonClick();
        } else if (v.getId() == R.id.ziwei_login_dialog_cancel) {
            if (listener == null) {
                return;
            }
            listener.onCancelButtonClick();
        } else {
            return;
        }
        // Dismissal happens after the callback, so the listener runs while the dialog is still
        // showing.
        dimssDialog(this);
    }

    public void setCancelGone() {
        if (cancelView != null) {
            cancelView.setVisibility(View.GONE);
        }
    }


    public void setContentTv(@StringRes int id) {
        if (contentView != null) {
            contentView.setText(id);
        }
    }


    public LoginTipDialog setOnClickButtonListener(LoginTipListener listener) {
        this.listener = listener;
        // Returns the dialog so the call can be chained.
        return this;
    }

    public void setTitleGone() {
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setTitleTv(String title) {
        // A null or empty title is skipped, which leaves the layout's default text in place.
        if (titleView == null || TextUtils.isEmpty(title)) {
            return;
        }
        titleView.setText(title);
    }

    public interface LoginTipListener {

        void onConfirmButtonClick();

        void onCancelButtonClick();
    }
}
