/*
 * Draws a horizontal progress bar as a thick round-capped track with a reached segment on top,
 * plus the progress number and an optional extra label. Styling comes from XML attributes, which
 * are read once in the constructor. onSizeChanged stores the content width, and onMeasure fixes
 * the height when it is not exact. onDraw does all painting through one shared Paint, whose color
 * and stroke width change between the track, the segment and the labels.
 */
package oms.mmc.ziwei.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import oms.mmc.ziwei.base.R;

public class HorizontalProgressBarWithNumber extends ProgressBar {

    /**
     * Every drawing step (track, reached segment and both labels) reconfigures this one Paint, so
     * each step sets its own color right before it draws.
     */
    protected Paint textPaint = new Paint();
    protected int textColor = 0xFFFC00D1;
    /**
     * Field initializers run after the ProgressBar constructor returns, so getResources() is
     * already usable by spToPx and dipToPx here.
     */
    protected int textSize = spToPx(14);
    protected int yunChengTextColor = Color.WHITE;
    protected int yunChengTextSize = spToPx(14);

    protected String yunChengText = null;

    // to space between progress and text
    protected int textOffset = dipToPx(10);

    // height of reached progress bar
    protected int reachedBarHeight = dipToPx(2);
    protected int reachedColor = textColor;
    protected int unreachedColor = 0xFFEEEEEE;
    // height of unreached progress bar
    protected int unreachedBarHeight = dipToPx(2);


    /**
     * Width between the left and right padding, set in onSizeChanged; it stays 0 until the first
     * layout.
     */
    protected int contentWidth;

    /**
     * When true, the number is drawn near the left without the 分 suffix, and no width is reserved
     * for it at the bar's right end.
     */
    private boolean inlineNum;

    // view state
    protected boolean textVisible = true;


    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(true);
        readAttributes(attrs);
        // Runs after readAttributes so that the paint takes the XML text size and color rather
        // than the field defaults.
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(
                attrs, R.styleable.HorizontalProgressBarWithNumber);

        // Read before reachedColor, so a missing reached color falls back to the XML text color.
        textColor = attributes
                .getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, 0xFFFC00D1);
        // getDimension already returns pixels; the cast drops the fraction, e.g. 14.7 becomes 14.
        textSize = (int) attributes.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, textSize);

        reachedColor = attributes
                .getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, textColor);
        unreachedColor = attributes
                .getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, 0xFFEEEEEE);
        reachedBarHeight = (int) attributes
                .getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height, reachedBarHeight);
        unreachedBarHeight = (int) attributes
                .getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height, unreachedBarHeight);
        inlineNum = attributes.getBoolean(R.styleable.HorizontalProgressBarWithNumber_progress_inline_num, false);
        textOffset = (int) attributes.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_offset, textOffset);

        yunChengText = attributes.getString(R.styleable.HorizontalProgressBarWithNumber_progress_yc_text);

        // Any nonzero value hides the number; 0, the default, keeps it shown.
        int textVisible = attributes.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility, 0);
        if (textVisible != 0) {
            this.textVisible = false;
        }
        // All values have been copied into fields, so the array is not read after recycling.
        attributes.recycle();

    }


    protected int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * Both texts share one baseline. (ascent + descent) / 2 is negative for normal fonts, so
     * drawing at -textHeight centers the text on the translated line y = 0. Inline, the number
     * starts at textOffset + paddingLeft + 40; otherwise its x is getWidth() - textWidth.
     */
    protected void drawLabels(float yunX, Canvas canvas, String text, float textWidth, float textHeight) {
        if (textVisible) {
            textPaint.setColor(textColor);
            canvas.drawText(text, inlineNum ? textOffset + getPaddingLeft() + 40 : getWidth() - textWidth, -textHeight, textPaint);
        }

        if (yunChengText != null) {
            textPaint.setColor(yunChengTextColor);
            // yunX is the value onDraw uses as the bar thickness, which is 60 whenever a label is
            // set.
            canvas.drawText(yunChengText, yunX, -textHeight, textPaint);
        }
    }

    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        textPaint.setColor(Color.parseColor("#D1A673"));
        // Moves the origin to the left padding edge and the vertical center, so restore() has to
        // run on every exit, including the early return.
        canvas.save();
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        boolean noNeedBg = false;
        float radio = getProgress() * 1.0f / getMax();
        float progressPosX = 0;
        // Inline mode shows the bare number; otherwise 分 is appended, e.g. progress 75 gives 75分.
        String text = getProgress() + (inlineNum ? "" : "分");
        float textWidth = textPaint.measureText(text);
        // Negated in drawLabels to center text vertically on y = 0.
        float textHeight = (textPaint.descent() + textPaint.ascent()) / 2;
        // space kept free for the score text when it is not drawn inline
        float reservedTextWidth = inlineNum ? 0 : textWidth;

        if (inlineNum) {
            progressPosX = 0;
        } else {
            progressPosX = (int) ((contentWidth - textWidth) * radio);
        }

        if (progressPosX > contentWidth) {
            progressPosX = contentWidth;
            noNeedBg = true;
        }
        // Doubles as the stroke width of both bars and as the label's x: 40 normally, 60 when an
        // extra label is set.
        float yunChengX = 40;
        if (yunChengText != null)
            yunChengX = 60;
        // Right end of both bars. For example, width 600 with a label set and a 90 px number
        // outside inline mode gives 600 - 60 - 90 = 450.
        float endX = getWidth() - yunChengX - reservedTextWidth;

        // When the room left (less half the text offset outside inline mode) is not positive, both
        // bars are skipped but the labels are still drawn.
        if (getWidth() - yunChengX - reservedTextWidth - (inlineNum ? 0 : textOffset / 2) > 0) {
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(reachedColor);
            textPaint.setAntiAlias(true);
            textPaint.setStrokeWidth(2);
            textPaint.setStrokeCap(Paint.Cap.ROUND);
            // This replaces the stroke width of 2 set above, so the bars are yunChengX thick. A
            // round cap reaches half that width past each end, so starting at yunChengX / 2 puts
            // the left cap's edge at x = 0.
            textPaint.setStrokeWidth(yunChengX);
            textPaint.setColor(unreachedColor);

            canvas.drawLine(yunChengX / 2, 0f, endX, 0f, textPaint);

            textPaint.setColor(reachedColor);
            float floatValue = Float.parseFloat("0." + getProgress());

            float progressXStart = endX * floatValue;
            // endX is positive here, so this is 0 only at progress 0 (the string "0.0"). In that
            // case the reached segment is skipped, the labels are drawn and the canvas is restored
            // before returning.
            if (progressXStart == 0) {
                drawLabels(yunChengX, canvas, text, textWidth, textHeight);
                canvas.restore();
                return;
            }


            // The segment's end is endX scaled by progress / 100; e.g. endX 450 and progress 40
            // end it at 180.
            canvas.drawLine(yunChengX / 2, 0f, endX * (getProgress() * 1.0f / 100), 0f, textPaint);
        }
        drawLabels(yunChengX, canvas, text, textWidth, textHeight);


        canvas.restore();

    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only a non-exact height is replaced, and the result is forced EXACTLY. It is the padding
        // plus the larger of the bar heights and the text height, e.g. padding 8 + 8, bars 2 and
        // text 19 px gives 35.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            float textHeight = textPaint.descent() + textPaint.ascent();
            int h = (int) (getPaddingTop() + getPaddingBottom() + Math.max(Math.max(reachedBarHeight, unreachedBarHeight), Math.abs(textHeight)));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on every size change and read by onDraw.
        contentWidth = w - getPaddingRight() - getPaddingLeft();
    }

    /**
     * Only stores the label, and no invalidate is requested here; it appears on the next draw.
     */
    public void setYunChengText(String text) {
        yunChengText = text;
    }
}
