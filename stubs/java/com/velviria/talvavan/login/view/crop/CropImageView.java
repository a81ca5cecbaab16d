// Stand-in for the maker's login SDK (com.velviria.talvavan.login.view.crop): shows an image with a
// centred crop frame of the chosen ratio, rotates it and cuts the frame out.
package com.velviria.talvavan.login.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode { RATIO_1_1, CUSTOM }

    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap source;
    private CropMode cropMode = CropMode.RATIO_1_1;
    private int ratioX = 1;
    private int ratioY = 1;
    private float frameScale = 1f;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
    }

    /** The frame's size as a share (0..1] of the largest frame that fits the image. */
    public void setInitialFrameScale(float scale) {
        frameScale = scale <= 0f || scale > 1f ? 1f : scale;
        invalidate();
    }

    public void setCustomRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        cropMode = CropMode.CUSTOM;
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        super.setImageBitmap(bm);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.getValue());
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }

    /** The frame in the bitmap's pixels. */
    private RectF frameRect() {
        float w = source.getWidth();
        float h = source.getHeight();
        float rx = cropMode == CropMode.CUSTOM ? ratioX : 1f;
        float ry = cropMode == CropMode.CUSTOM ? ratioY : 1f;
        float fw = w;
        float fh = w * ry / rx;
        if (fh > h) {
            fh = h;
            fw = h * rx / ry;
        }
        fw *= frameScale;
        fh *= frameScale;
        float left = (w - fw) / 2f;
        float top = (h - fh) / 2f;
        return new RectF(left, top, left + fw, top + fh);
    }

    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        RectF r = frameRect();
        int width = Math.max(1, Math.round(r.width()));
        int height = Math.max(1, Math.round(r.height()));
        int left = Math.min(Math.round(r.left), source.getWidth() - width);
        int top = Math.min(Math.round(r.top), source.getHeight() - height);
        return Bitmap.createBitmap(source, Math.max(0, left), Math.max(0, top), width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        RectF r = frameRect();
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(r, framePaint);
    }
}
