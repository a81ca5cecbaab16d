// Stand-in for the maker's launch-guide screens (com.velviria.core.share.ui): the guide picture; a tap runs its action through the app's MessageHandler.
package com.velviria.core.share.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.velviria.core.action.handler.ActionDispatcher;

import app.launch.LaunchManager;
import app.launch.guide.LaunchImageCache;

/** The full-screen guide: extras action, actioncontent, img_url, show_time (seconds). */
public class LaunchActivity extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shownOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String action = getIntent().getStringExtra("action");
        final String actionContent = getIntent().getStringExtra("actioncontent");
        String imgUrl = getIntent().getStringExtra("img_url");
        int showTime = getIntent().getIntExtra("show_time", 3);

        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = new LaunchImageCache(this).getImage(imgUrl);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
            shownOut = true;
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchManager manager = LaunchManager.getInstance();
                if (manager.getOnLaunchCallback() != null) {
                    manager.getOnLaunchCallback().click(LaunchManager.TYPE_ACT);
                }
                ActionDispatcher dispatcher = new ActionDispatcher();
                dispatcher.setiMessageHandlerBiz(manager.getMessageHandler());
                dispatcher.dealAction(LaunchActivity.this, action, actionContent);
                finish();
            }
        });
        setContentView(image);
        if (LaunchManager.getInstance().getOnLaunchCallback() != null) {
            LaunchManager.getInstance().getOnLaunchCallback().show(LaunchManager.TYPE_ACT);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, Math.max(showTime, 1) * 1000L);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        LaunchManager manager = LaunchManager.getInstance();
        if (manager.getOnLaunchCallback() != null) {
            manager.getOnLaunchCallback().dimiss(LaunchManager.TYPE_ACT);
        }
        manager.notifyOnLaunchActivityFinish(shownOut);
        super.onDestroy();
    }
}
