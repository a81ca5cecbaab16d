/*
 * Shows an ad image with an optional icon and countdown, driven by a material's extend_info JSON.
 * The constructor inflates the child views, reads the adLayoutImage attribute, and shows that
 * resource when one is given. setData loads the ad image, then parses extend_info. If the stored
 * time has not passed yet, the before_img icon is shown and a Handler updates the countdown text
 * every second. Once the time passes, it switches to after_img. countdownHandler and countdownTask
 * are shared by setData and the window callbacks, which stop ticking on detach and restart it on
 * attach.
 */
package calravio.talvavan.com.lib.weight;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import calravio.talvavan.com.lib.R;
import calravio.talvavan.com.lib.util.TimeHelper;
import calravio.talvavan.com.lib.model.CalraVioEntity;

import java.util.Date;

import mmc.image.ImageLoader;

import org.json.JSONObject;

/**
 * 广告
 */
public class AdLayout extends RelativeLayout {

    private ImageView adImage;
    private ImageView iconView;
    private TextView timeView;
    private RelativeLayout container;
    /**
     * 0 means no attribute was given, and then no image is set.
     */
    private int imageResId;
    /**
     * Null when there is no countdown, or once it has finished; onAttachedToWindow reposts it only
     * while it is non-null.
     */
    private Runnable countdownTask;
    private Handler countdownHandler;

    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews runs before applyImageResource because adImage is only found there;
        // readAttributes must also come first to fill imageResId.
        initViews(context);
        readAttributes(attrs);
        applyImageResource();
    }

    /**
     * This only removes pending posts and keeps both references, so a later attach can start the
     * same task again.
     */
    private void stopCountdown() {
        if (countdownHandler != null && countdownTask != null) {
            countdownHandler.removeCallbacks(countdownTask);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countdownHandler != null && countdownTask != null) {
            // The old post is removed before posting again, so only one copy of the task ticks
            // after reattaching.
            stopCountdown();
            countdownHandler.post(countdownTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ticking stops while the view is off-window, so the runnable does not keep posting or
        // updating hidden views.
        stopCountdown();
        super.onDetachedFromWindow();
    }

    private void applyImageResource() {
        if (imageResId != 0) {
            adImage.setImageResource(imageResId);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AdLayout);
        imageResId = a.getResourceId(R.styleable.AdLayout_adLayoutImage, 0);
        // The TypedArray is recycled right after the single read, as the platform requires.
        a.recycle();
    }

    private void initViews(Context context) {
        View.inflate(context, R.layout.lingji_ad_layout, this);
        adImage = (ImageView) findViewById(R.id.imageView);
        container = (RelativeLayout) findViewById(R.id.relativeLayout);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        timeView = (TextView) findViewById(R.id.tv_time);
    }

    public void setData(final Activity activity, CalraVioEntity.MaterialBean materialBean) {
        // Any countdown from earlier data is stopped and dropped, so a reused view does not keep
        // ticking with the old time.
        stopCountdown();
        countdownTask = null;
        //视图加载
        ImageLoader.getInstance().loadUrlImage(activity, materialBean.getImg_url(), adImage, R.drawable.lingji_loading_icon);
        //extend_info  {"time":1875632598,"before_img":"...","after_img":"..."}
        if (!TextUtils.isEmpty(materialBean.getExtend_info())) {
            try {
                JSONObject jsonObject = new JSONObject(materialBean.getExtend_info());
                if (jsonObject.has("time") && jsonObject.has("before_img") && jsonObject.has("after_img")) {
                    final String afterImg = jsonObject.getString("after_img");//实际icon
                    // time is in seconds and is turned into milliseconds for Date, e.g. 90 becomes
                    // 90000.
                    final long timeMillis = jsonObject.getLong("time") * 1000;
                    //确定是否在时间范围内
                    if (TimeHelper.isOverTime(new Date(timeMillis))) {
                        timeView.setVisibility(GONE);
                        ImageLoader.getInstance().loadUrlImage(activity, jsonObject.getString("after_img"), iconView, 0);
                    } else {
                        timeView.setVisibility(VISIBLE);
                        //显示前倒计时
                        timeView.setText(TimeHelper.getDatePoor(new Date(timeMillis), new Date()));
                        //显示前icon
                        ImageLoader.getInstance().loadUrlImage(activity, jsonObject.getString("before_img"), iconView, 0);
                        // Handler() binds to the calling thread's Looper; the same handler is kept
                        // so the task can be removed later.
                        final Handler handler = new Handler();
                        countdownHandler = handler;
                        // The first tick runs with no delay, then repeats every 1000 ms until the
                        // time has passed. The runnable is stored in countdownTask so it can
                        // be cancelled and restarted.
                        handler.postDelayed(countdownTask = new Runnable() {
                            @Override
                            public void run() {
                                timeView.setText(TimeHelper.getDatePoor(new Date(timeMillis), new Date()));
                                if (TimeHelper.isOverTime(new Date(timeMillis))) {
                                    timeView.setVisibility(GONE);
                                    ImageLoader.getInstance().loadUrlImage(activity, afterImg, iconView, 0);
                                    // After the final switch, the task is nulled so
                                    // onAttachedToWindow will not restart a finished countdown.
                                    handler.removeCallbacks(this);
                                    countdownTask = null;
                                    return;
                                }
                                // If the time has not passed, the task schedules itself again one
                                // second later.
                                handler.postDelayed(this, 1000);
                            }
                        }, 0);
                    }
                    // The icon is shown in both the passed and the pending case.
                    iconView.setVisibility(VISIBLE);
                } else {
                    // If any of the three keys is missing, the icon and countdown are hidden.
                    timeView.setVisibility(GONE);
                    iconView.setVisibility(GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            timeView.setVisibility(GONE);
            iconView.setVisibility(GONE);
        }
    }
}
