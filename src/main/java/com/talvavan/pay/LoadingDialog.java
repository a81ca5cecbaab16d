/*
 * Shows a loading dialog whose content is inflated from a layout, and which the user cannot
 * cancel. Each constructor passes its arguments to the matching BaseDialog constructor and then
 * calls initView. The percentage constructor also sizes the window from the screen size once the
 * content is set.
 */
package com.talvavan.pay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
* 描述: 加载样式
*/
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        initView();
    }

    public LoadingDialog(Context context) {
        super(context);
        initView();
    }

    public LoadingDialog(Context context, float widthPercent, int heightPercent) {
        super(context, widthPercent, heightPercent);
        initView();
        // Only this constructor resizes the window, to the given percentages of the screen. The
        // other constructors keep the window's default size.
        setDialogSize(widthPercent, heightPercent);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * Inflates with a null parent, so the layout's root is not measured against a container.
     * setCancelable(false) stops the back key and outside touches from dismissing the dialog, so
     * calling code must dismiss it.
     */
    private void initView() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.pay_dialog_loading, null);
        setContentView(content);
        setCancelable(false);
    }

    /**
    * 描述: 按屏幕比例设置宽和高
    */
    private void setDialogSize(float widthPercent, int heightPercent) {
        // Reads the current screen size through the dialog window's display and writes the new
        // width and height back into the window's attributes.
        Window dialogWindow = getWindow();
        Point point = new Point();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        // 获取屏幕宽、高用
        display.getSize(point);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For a 1080x1920 screen, 70 and 25 give a 756x480 window.
        layoutParams.width = (int) (point.x * widthPercent / 100F);
        layoutParams.height = (int) (point.y * heightPercent / 100F);
        dialogWindow.setAttributes(layoutParams);
    }

}
