// Stand-in for the maker's pay dialogs (oms.mmc.pay.dialog.PayDialogHelper): waiting, retry,
// failure and permission dialogs over Android's ProgressDialog / AlertDialog.
package oms.mmc.pay.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PayDialogHelper {

    public interface OnRetryClickListener {
        void onClick();
    }

    private final Activity activity;
    private AlertDialog failureDialog;

    public PayDialogHelper(Activity activity) {
        this.activity = activity;
    }

    private boolean gone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public ProgressDialog showWaitingDialog(int messageResId) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(messageResId));
        dialog.setCancelable(false);
        if (!gone()) {
            dialog.show();
        }
        return dialog;
    }

    public void dismissWaitingDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing() && !gone()) {
            dialog.dismiss();
        }
    }

    public void showRetryAddOrderDialog(final OnRetryClickListener listener) {
        if (gone()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("获取商品信息失败，是否重试？")
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void showFailureDialog() {
        if (gone()) {
            return;
        }
        failureDialog = new AlertDialog.Builder(activity)
                .setMessage("支付未完成，请重新支付")
                .setPositiveButton("确定", null)
                .show();
    }

    public void dismissFailureDialog() {
        if (failureDialog != null && failureDialog.isShowing() && !gone()) {
            failureDialog.dismiss();
        }
    }

    /** The permission was refused: offer the app's settings page. */
    public void reqPermissionDialog() {
        if (gone()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("需要读取手机状态权限才能使用该支付方式，请在设置中开启")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
