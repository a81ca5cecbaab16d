package com.talvavan.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stands in for a content view while it loads: a spinner (state 1), a "tap to retry" message
 * (state 2), an empty message with a picture (state 3), or nothing once the content is shown
 * (state 4). See setStatus.
 */
public class LoadStateView extends FrameLayout {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FAIL = 2;
    public static final int STATUS_EMPTY = 3;
    public static final int STATUS_DONE = 4;

    private LinearLayout box;
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;
    private int noneTextRes = 0;
    private int noneImageRes = 0;

    public LoadStateView(Context context) {
        this(context, null);
    }

    public LoadStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = dp(10);
        textView.setPadding(padding, padding, padding, padding);
        box.addView(progressBar);
        box.addView(imageView);
        box.addView(textView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The compact form for a small area: spinner and text in one row.
     */
    public void useAnotherLayout() {
        box.setOrientation(LinearLayout.HORIZONTAL);
        int size = dp(24);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(size, size));
    }

    /**
     * Text and picture shown for an empty result (state 3).
     */
    public void setNoneInfo(int textRes, int imageRes) {
        noneTextRes = textRes;
        noneImageRes = imageRes;
    }

    /**
     * Shows content for state 4 and the state view for the others; in the fail state a tap on the
     * state view calls retry.
     */
    public static void setStatus(View content, LoadStateView stateView, int status, View.OnClickListener retry) {
        if (content != null) {
            content.setVisibility(status == STATUS_DONE ? View.VISIBLE : View.GONE);
        }
        if (stateView != null) {
            stateView.show(status, retry);
        }
    }

    private void show(int status, View.OnClickListener retry) {
        if (status == STATUS_DONE) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        progressBar.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        imageView.setVisibility(status == STATUS_EMPTY && noneImageRes != 0 ? VISIBLE : GONE);
        if (noneImageRes != 0) {
            imageView.setImageResource(noneImageRes);
        }
        if (status == STATUS_LOADING) {
            textView.setText("加载中…");
        } else if (status == STATUS_FAIL) {
            textView.setText("加载失败，点击重试");
        } else if (noneTextRes != 0) {
            textView.setText(noneTextRes);
        } else {
            textView.setText("暂无数据");
        }
        setOnClickListener(status == STATUS_FAIL ? retry : null);
        setClickable(status == STATUS_FAIL && retry != null);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
