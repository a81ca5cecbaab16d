package oms.mmc.ziwei.ziweicore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import oms.mmc.ziwei.ziweicore.chart.MingPanDrawer;

/**
 * Shows the chart that its MingPanDrawer draws, and hands touches on to it. A full 4x4 chart is
 * at least MIN_CHART_DP wide and a quarter taller than wide; with auto scale on it is scaled down
 * to the space the parent gives, unless it sits in a parent that should scroll over it.
 */
public class MingPanView extends View {

    private static final int MIN_CHART_DP = 400;

    private MingPanDrawer mingAdapter;
    private boolean autoScale;
    private boolean keepSizeForScroll;
    private float scale = 1f;

    public MingPanView(Context context) {
        super(context);
    }

    public MingPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MingPanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMingAdapter(MingPanDrawer adapter) {
        this.mingAdapter = adapter;
        requestLayout();
        invalidate();
    }

    /**
     * @param autoScale         scale the chart down to the space the parent gives
     * @param keepSizeForScroll keep the full chart size instead (the parent scrolls over it)
     */
    public void setEnableAutoScale(boolean autoScale, boolean keepSizeForScroll) {
        this.autoScale = autoScale;
        this.keepSizeForScroll = keepSizeForScroll;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mingAdapter == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int availWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.UNSPECIFIED || availWidth == 0) {
            availWidth = getResources().getDisplayMetrics().widthPixels;
        }
        mingAdapter.onMeasure(availWidth);
        int chartWidth = mingAdapter.getWidth(availWidth);
        int chartHeight = mingAdapter.getHeight(availWidth);
        if (chartWidth <= 0 || chartHeight <= 0) {
            int min = (int) (MIN_CHART_DP * getResources().getDisplayMetrics().density);
            chartWidth = Math.max(availWidth, min);
            // palaces a little taller than wide, so the centre panel holds all its lines
            chartHeight = chartWidth * 5 / 4;
        }
        mingAdapter.setDrawSize(chartWidth, chartHeight);

        scale = 1f;
        if (autoScale && !keepSizeForScroll) {
            scale = Math.min(1f, availWidth / (float) chartWidth);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int availHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (heightMode != MeasureSpec.UNSPECIFIED && availHeight > 0) {
                scale = Math.min(scale, availHeight / (float) chartHeight);
            }
        }
        setMeasuredDimension(resolveSize((int) (chartWidth * scale), widthMeasureSpec),
                resolveSize((int) (chartHeight * scale), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mingAdapter == null) {
            return;
        }
        canvas.save();
        canvas.scale(scale, scale);
        mingAdapter.performDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mingAdapter == null) {
            return super.onTouchEvent(event);
        }
        MotionEvent scaled = MotionEvent.obtain(event);
        scaled.setLocation(event.getX() / scale, event.getY() / scale);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mingAdapter.onTouchDown(scaled);
                break;
            case MotionEvent.ACTION_UP:
                mingAdapter.onTouchUp(scaled);
                performClick();
                break;
            default:
                break;
        }
        scaled.recycle();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
