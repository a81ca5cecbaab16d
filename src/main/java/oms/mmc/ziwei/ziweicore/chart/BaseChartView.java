package oms.mmc.ziwei.ziweicore.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.List;

import oms.mmc.ziwei.ziweicore.bean.TwelveGong;
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean;
import oms.mmc.ziwei.ziweicore.bean.ZiWeiLiuNianXiangPiBean;
import oms.mmc.ziwei.ziweicore.bean.ZiWeiLiuYueYunChengBean;
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType;

/**
 * Draws one palace on its own: the palace at {@link #getPosition()} of the chart, or the palace
 * given by setLiuNianYunChengData / setLiuYueMingGongData. Used as is for the small palace cards of
 * the analysis page (with a 照 / 会 marker), and enlarged by ZiWeiMingPanView and
 * TwelveGongDetailView, which lay out the palace texts themselves through drawTopText and
 * drawBottomText. The text helpers take y as the top of the text.
 */
public class BaseChartView extends MingPanDrawer {

    /** One twelfth of the width the view offers. */
    protected int unitSize;
    protected int cellSize;

    /** The answer last set (both names are read by the subclasses). */
    protected ZiWeiDataBean data;
    protected ZiWeiDataBean ziWeiData;

    protected int config;
    protected int gridStyle;

    // sizes, set by prepare()
    protected int textSize;
    protected int subTextSize;
    protected int daXianSize;
    protected int padding;
    protected int smallGap;
    protected int textHeight;
    protected int gongNameSize;
    protected int spacing;
    protected int smallSpacing;

    // colours
    protected int defaultColor = 0xFF6A3FA0;
    protected int xianTianColor = 0xFF6A3FA0;
    protected int minggongColor = 0xFF8C7B75;
    protected int dayunColor = 0xFF2E7D32;
    protected int liuNianColor = 0xFF1565C0;
    protected int liuYueColor = 0xFF8E24AA;
    protected int bottomGongColor = 0xFF65453F;
    protected int shengGongColor = 0xFF6A3FA0;
    protected int daXianColor = 0xFF2E7D32;
    protected int tgdzColor = 0xFF65453F;
    protected int changShengColor = 0xFF958482;
    protected int wangDuColor = 0xFF958482;
    protected int huaXingColor = 0xFFD04F53;
    protected int mainStarTextColor = 0xFFC44246;
    protected int minorStarTextColor = 0xFF684943;
    // the same colours under the names TwelveGongDetailView uses
    protected int defaultXianTianColor = 0xFF6A3FA0;
    protected int huaxingColor = 0xFFD04F53;
    protected int tianGongColor = 0xFF6A3FA0;
    protected int paintStyle = 0xFF8C7B75;
    protected int gongNameStyle = 0xFF65453F;
    protected int daXianStyle = 0xFF2E7D32;
    protected int tgdzStyle = 0xFF65453F;
    protected int wangDuStyle = 0xFF958482;

    /** Background of the palace, tinted with the innate colour when drawCenterBgWithTint. */
    public Drawable centerDrawable;
    public boolean drawCenterBgWithTint = true;

    private int position;
    private final int markDrawableRes;
    private TwelveGong liuNianGong;
    private TwelveGong liuYueGong;

    public BaseChartView(Context context, ZiWeiDataBean ziWeiDataBean, View view, int position,
                         int markDrawableRes, ZiWeiRequestType requestType) {
        super(context, view, requestType);
        this.position = position;
        this.markDrawableRes = markDrawableRes;
        if (ziWeiDataBean != null) {
            setNewMingPanData(ziWeiDataBean);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void setNewMingPanData(ZiWeiDataBean ziWeiDataBean) {
        super.setNewMingPanData(ziWeiDataBean);
        data = ziWeiDataBean;
        ziWeiData = ziWeiDataBean;
    }

    /** The palace of a year-report entry, drawn instead of the chart's palace. */
    public void setLiuNianYunChengData(ZiWeiLiuNianXiangPiBean.Left left) {
        liuNianGong = left;
    }

    /** The palace a month topic reads, drawn instead of the chart's palace. */
    public void setLiuYueMingGongData(ZiWeiLiuYueYunChengBean.GoogViewBean googViewBean) {
        liuYueGong = googViewBean != null ? googViewBean.getMingGongResult() : null;
    }

    public void setXianTianColor(int color) {
        xianTianColor = color;
    }

    @Override
    public void onMeasure(int availableWidth) {
        unitSize = Math.max(availableWidth / 12, 1);
        cellSize = unitSize;
    }

    /** A palace card is half the offered width, square. */
    @Override
    public int getWidth(int availableWidth) {
        return unitSize * 6;
    }

    @Override
    public int getHeight(int availableWidth) {
        return unitSize * 6;
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        // each chart paints its own background
    }

    /** Sets the text sizes from the size of the drawing. */
    protected void prepare() {
        prepareDraw();
        int box = Math.max(getWidth(), 1);
        textSize = Math.max(box / 18, 1);
        subTextSize = Math.max(textSize * 9 / 10, 1);
        daXianSize = Math.max(textSize * 8 / 10, 1);
        padding = Math.max(box / 60, 1);
        smallGap = Math.max(box / 120, 1);
        textHeight = textSize;
        gongNameSize = subTextSize;
        spacing = padding;
        smallSpacing = smallGap;
        cellSize = unitSize;
    }

    @Override
    public void draw(Canvas canvas) {
        prepare();
        if (data == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        bg.setColor(0xFFFCF9F3);
        canvas.drawRoundRect(new RectF(0, 0, width, height), 5, 5, bg);
        drawBorder(canvas, new Rect(0, 0, width, height));
        drawContent(canvas, 0, 0, width, height, padding * 2, padding * 2, padding * 2, padding * 2, config, true);
        if (markDrawableRes != -1) {
            Drawable mark = ContextCompat.getDrawable(context, markDrawableRes);
            if (mark != null) {
                int size = textSize * 2;
                mark.setBounds(width - size - padding, padding, width - padding, size + padding);
                mark.draw(canvas);
            }
        }
    }

    /** The palace to draw: a year or month palace when one was given, else the chart's palace at position. */
    protected TwelveGong currentGong() {
        if (liuNianGong != null) {
            return liuNianGong;
        }
        if (liuYueGong != null) {
            return liuYueGong;
        }
        if (gongs != null && position >= 0 && position < gongs.size()) {
            return gongs.get(position);
        }
        return null;
    }

    /** Outline of the palace. */
    protected void drawBorder(Canvas canvas, Rect rect) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(0xFFE0D6D0);
        canvas.drawRoundRect(new RectF(rect.left + 1, rect.top + 1, rect.right - 1, rect.bottom - 1), 5, 5, paint);
    }

    protected void drawFrame(Canvas canvas, Rect rect) {
        drawBorder(canvas, rect);
    }

    /**
     * Draws the palace in the box: the background drawable, the star columns from the top left
     * (drawTopText, one call per star) and the bottom texts (drawBottomText).
     */
    protected void drawContent(Canvas canvas, int x, int y, int width, int height, int paddingLeft,
                               int paddingTop, int paddingRight, int paddingBottom, int style, boolean single) {
        if (centerDrawable != null) {
            Drawable bg = centerDrawable.mutate();
            bg.setBounds(x, y, x + width, y + height);
            bg.setColorFilter(drawCenterBgWithTint
                    ? new PorterDuffColorFilter((xianTianColor & 0x00FFFFFF) | 0x22000000, PorterDuff.Mode.SRC_ATOP)
                    : null);
            bg.draw(canvas);
        }
        TwelveGong gong = currentGong();
        if (gong == null) {
            return;
        }
        List<TwelveGong.TopTextBean> stars = gong.getTopText();
        if (stars != null) {
            int startX = x + paddingLeft;
            int startY = y + paddingTop;
            for (TwelveGong.TopTextBean star : stars) {
                if (star == null || TextUtils.isEmpty(star.getTopXingDiText_starname())) {
                    continue;
                }
                if (startX + textSize > x + width - paddingRight) {
                    break;
                }
                Paint paint = createPaint(textSize,
                        star.getTopXingDiText_xingtype() == 0 ? mainStarTextColor : minorStarTextColor);
                drawTopText(canvas, star, startX, startY, paint);
                startX += textSize + smallGap * 2;
            }
        }
        if (gong.getBottomText() != null) {
            drawBottomText(canvas, x, y, paddingLeft, paddingTop, paddingRight, paddingBottom,
                    width, height, position, gong.getBottomText());
        }
    }

    protected void drawGrid(Canvas canvas, int x, int y, int width, int height, int paddingLeft,
                            int paddingTop, int paddingRight, int paddingBottom, int style, boolean single) {
        drawContent(canvas, x, y, width, height, paddingLeft, paddingTop, paddingRight, paddingBottom, style, single);
    }

    /**
     * One star column: the name downwards from (startX, startY), then brightness and 四化.
     */
    protected void drawTopText(Canvas canvas, TwelveGong.TopTextBean topTextBean, int startX, int startY, Paint textPaint) {
        String name = topTextBean.getTopXingDiText_starname();
        drawSingleText(canvas, name, startX, startY, textPaint);
        int y = startY + textSize * name.length() + padding;
        if (!TextUtils.isEmpty(topTextBean.getTopXingDiText_wangdu())) {
            drawText(canvas, createPaint(textSize, wangDuColor), startX, y, topTextBean.getTopXingDiText_wangdu());
            y += textSize + smallGap;
        }
        if (!TextUtils.isEmpty(topTextBean.getTopXingDiText_huaxing())) {
            drawColoredText(canvas, topTextBean.getTopXingDiText_huaxing(), huaXingColor, startX, y);
            y += textSize + smallGap;
        }
        if (!TextUtils.isEmpty(topTextBean.getTopXingDiText_dahuaxing())) {
            drawColoredText(canvas, topTextBean.getTopXingDiText_dahuaxing(), dayunColor, startX, y);
            y += textSize + smallGap;
        }
        if (!TextUtils.isEmpty(topTextBean.getTopXingDiText_liuhuaxing())) {
            drawColoredText(canvas, topTextBean.getTopXingDiText_liuhuaxing(), liuNianColor, startX, y);
        }
    }

    /**
     * The bottom of the palace. (x, y) is the palace's top left, offsetX/offsetY its left and top
     * padding, paddingRight/paddingBottom the others, cellWidth/cellHeight its size.
     */
    protected void drawBottomText(Canvas canvas, int x, int y, int offsetX, int offsetY, int paddingRight,
                                  int paddingBottom, int cellWidth, int cellHeight, int markType,
                                  TwelveGong.BottomTextBean bottomTextBean) {
        int bottom = y + cellHeight - paddingBottom;
        int left = x + offsetX;
        int right = x + cellWidth - paddingRight;
        // 干支竖排于右下角，长生在其左上
        Paint tgdzPaint = createPaint(textSize, tgdzColor);
        drawSingleText(canvas, bottomTextBean.getBottomText_tgdz(), right - textSize, bottom - textSize * 2, tgdzPaint);
        drawText(canvas, createPaint(subTextSize, changShengColor), right - textSize * 3, bottom - textSize * 3,
                bottomTextBean.getBottomText_changsheng());
        // 宫名居中于底部，大限岁数在左下
        drawColumnText(canvas, createPaint(subTextSize, bottomGongColor), shengGongColor,
                bottomTextBean.getBottomText_shenggong(), x + cellWidth / 2 - subTextSize * 3 / 2, bottom - subTextSize, 3);
        drawText(canvas, createPaint(daXianSize, daXianColor), left, bottom - daXianSize, bottomTextBean.getBottomText_daXian());
        // 杂曜自左下向上
        List<String> stars = bottomTextBean.getBottomText_minggong();
        if (stars != null) {
            int startY = bottom - daXianSize - smallGap - subTextSize;
            Paint paint = createPaint(subTextSize, minggongColor);
            for (String s : stars) {
                drawTextAligned(canvas, paint, left, startY, s, 2);
                startY -= subTextSize + smallGap;
            }
        }
    }

    // ---- text helpers (y is the top of the text) ----

    protected Paint createPaint(int size, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(Math.max(size, 1));
        paint.setColor(color);
        return paint;
    }

    /** One line from (x, y). */
    protected void drawText(Canvas canvas, Paint paint, int x, int y, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        canvas.drawText(text, x, y - paint.ascent(), paint);
    }

    protected void drawString(Canvas canvas, Paint paint, int x, int y, String text) {
        drawText(canvas, paint, x, y, text);
    }

    /** One line from (x, y), squeezed to fit a box of `chars` characters. */
    protected void drawTextAligned(Canvas canvas, Paint paint, int x, int y, String text, int chars) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        float box = paint.getTextSize() * chars;
        float w = paint.measureText(text);
        float scale = paint.getTextScaleX();
        if (w > box) {
            paint.setTextScaleX(scale * box / w);
        }
        canvas.drawText(text, x, y - paint.ascent(), paint);
        paint.setTextScaleX(scale);
    }

    protected void drawText(Canvas canvas, Paint paint, int x, int y, String text, int chars) {
        drawTextAligned(canvas, paint, x, y, text, chars);
    }

    /** Text in the given colour, centred in a box of `chars` characters starting at x. */
    protected void drawColumnText(Canvas canvas, Paint paint, int color, String text, int x, int y, int chars) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        paint.setColor(color);
        float box = paint.getTextSize() * chars;
        float w = paint.measureText(text);
        float scale = paint.getTextScaleX();
        if (w > box) {
            paint.setTextScaleX(scale * box / w);
            w = box;
        }
        canvas.drawText(text, x + (box - w) / 2f, y - paint.ascent(), paint);
        paint.setTextScaleX(scale);
    }

    protected void drawCenteredText(Canvas canvas, Paint paint, int color, String text, int x, int y, int chars) {
        drawColumnText(canvas, paint, color, text, x, y, chars);
    }

    /** Vertical text, one character a line, from (x, y) downwards. */
    protected void drawSingleText(Canvas canvas, String text, int x, int y, Paint paint) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        float size = paint.getTextSize();
        for (int i = 0; i < text.length(); i++) {
            canvas.drawText(String.valueOf(text.charAt(i)), x, y + size * i - paint.ascent(), paint);
        }
    }

    protected void drawVerticalText(Canvas canvas, String text, int x, int y, Paint paint) {
        drawSingleText(canvas, text, x, y, paint);
    }

    /** A 四化 character in white on a square of the given colour, top left at (x, y). */
    protected void drawColoredText(Canvas canvas, String text, int color, int x, int y) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Paint bg = createPaint(textSize, color);
        canvas.drawRoundRect(new RectF(x - 1, y, x + textSize + 1, y + textSize + 2), 3, 3, bg);
        Paint paint = createPaint(textSize, 0xFFFFFFFF);
        canvas.drawText(text, x, y + 1 - paint.ascent(), paint);
    }

    protected void drawHuaXing(Canvas canvas, String text, int color, int x, int y) {
        drawColoredText(canvas, text, color, x, y);
    }
}
