// Stand-in for the maker's launch-guide screens (com.velviria.core.share.ui): the guide picture; a tap runs its action through the app's MessageHandler.
package com.velviria.core.share.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velviria.core.action.handler.ActionDispatcher;

import app.launch.LaunchManager;
import app.launch.guide.DialogManager;
import app.launch.guide.LaunchData;
import app.launch.guide.LaunchImageCache;

/** The guide as a dialog; tapping the picture runs its action and closes it. */
public class LaunchDialog extends Dialog {
    private final Activity activity;
    private final LaunchData data;

    public LaunchDialog(Activity activity, LaunchData data) {
        super(activity);
        this.activity = activity;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        Bitmap bitmap = new LaunchImageCache(getContext()).getImage(data.imgUrl);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchManager manager = LaunchManager.getInstance();
                if (manager.getOnDialogCallback() != null) {
                    manager.getOnDialogCallback().onDialogClick(LaunchManager.TYPE_DIALOG, data);
                }
                ActionDispatcher dispatcher = new ActionDispatcher();
                dispatcher.setiMessageHandlerBiz(manager.getMessageHandler());
                dispatcher.dealAction(activity, data.action, data.actionContent);
                dismiss();
            }
        });
        setContentView(image);
    }

    @Override
    public void show() {
        super.show();
        DialogManager.register(this);
        if (LaunchManager.getInstance().getOnDialogCallback() != null) {
            LaunchManager.getInstance().getOnDialogCallback().onDialogShow(LaunchManager.TYPE_DIALOG, data);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (LaunchManager.getInstance().getOnDialogCallback() != null) {
            LaunchManager.getInstance().getOnDialogCallback().onDialogDismiss(LaunchManager.TYPE_DIALOG, data);
        }
    }
}
