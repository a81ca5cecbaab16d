// Stand-in for the maker's BC-view library (oms.mmc.bcview.drag): a server-configured floating picture entry the user can drag or close.
package oms.mmc.bcview.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.cache.CacheMode;

import java.util.List;

import kotlin.Unit;

import oms.mmc.bcpage.config.AdBlockConfig;
import oms.mmc.bcview.config.BCViewConfig;
import oms.mmc.bcview.listener.BCViewListener;
import oms.mmc.fast.base.image.ImageLoaderManager;
import oms.mmc.fast.base.loader.ImageLoader;
import oms.mmc.repository.dto.model.BCData;
import oms.mmc.repository.request.ModalRepository;

/**
 * Hidden until {@link #loadDragViewData} finds an entry for the config's timing; then shows its
 * picture with a close mark. A tap opens it, a drag moves it.
 */
public class BCDragView extends FrameLayout {

    private final ImageView imageView;
    private final TextView closeView;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;

    public BCDragView(Context context) {
        this(context, null);
    }

    public BCDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int size = dp(72);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(size, size, Gravity.CENTER));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setVisibility(GONE);
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void loadDragViewData(FragmentActivity activity, BCViewConfig config) {
        String token = config.getAccessToken() != null ? config.getAccessToken().invoke() : null;
        ModalRepository.getBCData(AdBlockConfig.IS_TEST, "", config.getTiming(), token, false,
                CacheMode.IF_NONE_CACHE_REQUEST, model -> {
                    List<BCData> list = model != null ? model.getData() : null;
                    if (list != null && !list.isEmpty() && !activity.isFinishing()) {
                        show(activity, config, list.get(0));
                    }
                    return Unit.INSTANCE;
                });
    }

    private void show(FragmentActivity activity, BCViewConfig config, BCData data) {
        BCViewListener listener = config.getListener();
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin = config.getBottomMargin();
            requestLayout();
        }
        ImageLoader loader = ImageLoaderManager.getInstance().getImageLoader();
        if (loader != null) {
            loader.loadImageOrGif(activity, data.getImg(), imageView);
        }
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(data);
            }
        });
        closeView.setOnClickListener(v -> {
            setVisibility(GONE);
            if (listener != null) {
                listener.onDismiss(data);
            }
        });
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onShow(data);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackDrag(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackDrag(event);
        if (dragging) {
            setX(startX + event.getRawX() - downX);
            setY(startY + event.getRawY() - downY);
        }
        return true;
    }

    private void trackDrag(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            startX = getX();
            startY = getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop;
        }
    }
}
