// Stand-in for the maker's fast-list library (oms.mmc.fastlist.view): loading / empty / error state over a page.
package oms.mmc.fastlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a spinner while loading, a message when there is nothing or loading failed, and hides
 * itself once the content is there.
 */
public class StatusView extends FrameLayout {

    public static final int STATUS_LOADING = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_ERROR = 3;

    private final ProgressBar progressBar;
    private final TextView messageView;
    private int status = STATUS_SUCCESS;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setStatus(STATUS_SUCCESS);
    }

    public int getStatus() {
        return status;
    }

    /** One of the STATUS_ constants. */
    public void setStatus(int status) {
        this.status = status;
        setVisibility(status == STATUS_SUCCESS ? GONE : VISIBLE);
        progressBar.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        messageView.setVisibility(status == STATUS_EMPTY || status == STATUS_ERROR ? VISIBLE : GONE);
        messageView.setText(status == STATUS_ERROR ? "加载失败，点击重试" : "暂无数据");
    }
}
