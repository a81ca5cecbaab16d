package oms.mmc.ziwei.ziweicore.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.ziwei.ziweicore.bean.TwelveGong;
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean;
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType;

/**
 * Draws a chart into the MingPanView it belongs to. It picks the chart of its request type out of
 * the server bean and offers the palace drawing (stars, 四化, palace names, stem-branch, 大限 and
 * the god series) that the 4x4 layout of GongPositionHelper places. The view calls
 * {@link #performDraw(Canvas)} and hands on touches and sizes.
 */
public abstract class MingPanDrawer {

    private static final String[] DI_ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    protected final Context context;
    protected final Resources resources;
    protected final View view;
    protected final ZiWeiRequestType requestType;

    /** The whole answer last given to setNewMingPanData. */
    protected ZiWeiDataBean ziWeiDataBean;
    /** Centre panel of the drawn chart. */
    protected ZiWeiDataBean.CenterText dataBean;
    /** Palaces of the drawn chart, indexed by branch (0 子 … 11 亥); null until data is set. */
    protected List<TwelveGong> gongs;
    /** 小限 ages of each palace, indexed like gongs. */
    protected List<String> xiaoxianTexts = new ArrayList<>();

    protected int backgroundColor = 0xFF2E2140;
    protected int focusColor = 0x40FFE3A3;
    protected int borderColor = 0xFF7A6396;
    protected int highlightTextColor = 0xFFFFC857;
    protected int defaultTextColor = 0xFFE9E1F5;
    protected int baziTextColor = 0xFFFFD9A0;
    protected int shiShenColor = 0xFFB9A6D6;
    protected int gongLineColor = 0xFFFFFFFF;
    protected int mainStarColor = 0xFFFF8A80;
    protected int minorStarColor = 0xFFB3E5FC;
    protected int smallTextColor = 0xFFB9A6D6;
    protected int daXianLayerColor = 0xFF81C784;
    protected int liuNianLayerColor = 0xFF64B5F6;
    protected int liuYueLayerColor = 0xFFCE93D8;
    protected int liuRiLayerColor = 0xFFFFB74D;
    protected int huaXingBgColor = 0xFFD04F53;

    /** Drawn over the centre 2x2 block when set. */
    protected Drawable tagDrawable;
    /** Extra space above the first line of the centre panel. */
    protected int detailTextOffset;
    /** Extra space before the 八字 and 盘类 blocks of the centre panel. */
    protected int lineSpacing;

    /** Size the view gives the drawing (before any scaling). */
    private int drawWidth;
    private int drawHeight;

    private AfterDrawMinggongListener afterDrawMinggongListener;

    public MingPanDrawer(Context context, View view) {
        this(context, view, ZiWeiRequestType.mingPanKan);
    }

    public MingPanDrawer(Context context, View view, ZiWeiRequestType requestType) {
        this.context = context != null ? context : view.getContext();
        this.resources = this.context.getResources();
        this.view = view;
        this.requestType = requestType != null ? requestType : ZiWeiRequestType.mingPanKan;
        float density = resources.getDisplayMetrics().density;
        detailTextOffset = (int) (4 * density);
        lineSpacing = (int) (2 * density);
    }

    public abstract void draw(Canvas canvas);

    /**
     * Width of the drawing for the given available width; 0 or less means "the view decides".
     */
    public abstract int getWidth(int availableWidth);

    public abstract int getHeight(int availableWidth);

    /** Called by the view while measuring, with the width its parent offers. */
    public void onMeasure(int availableWidth) {
    }

    public int getWidth() {
        int w = getWidth(drawWidth);
        return w > 0 ? w : drawWidth;
    }

    public int getHeight() {
        int h = getHeight(drawWidth);
        return h > 0 ? h : drawHeight;
    }

    /** Called by the view while measuring, with the unscaled size of the drawing. */
    public void setDrawSize(int width, int height) {
        drawWidth = width;
        drawHeight = height;
    }

    /** Hook run before each draw. */
    protected void prepareDraw() {
    }

    /** Fills the chart background; the palace and centre texts are light on it. */
    protected void drawBackground(Canvas canvas) {
        canvas.drawColor(backgroundColor);
    }

    /**
     * Draws the chart and, once data is there, tells the after-draw listener where 命宫 lies.
     */
    public void performDraw(Canvas canvas) {
        drawBackground(canvas);
        draw(canvas);
        AfterDrawMinggongListener listener = afterDrawMinggongListener;
        if (listener != null && gongs != null && dataBean != null) {
            int cellW = getWidth() / 4;
            int cellH = getHeight() / 4;
            int[] cell = cellOfBranch(branchOf(dataBean.getMinggong()));
            listener.drawSuccess(cellW, cellH, cell[0] * cellW + cellW / 2, cell[1] * cellH + cellH / 2);
        }
    }

    /**
     * Takes the chart of this drawer's request type out of the answer.
     */
    public void setNewMingPanData(ZiWeiDataBean bean) {
        ziWeiDataBean = bean;
        ZiWeiDataBean.MingPan pan = null;
        if (bean != null && bean.getData() != null) {
            ZiWeiDataBean.Data data = bean.getData();
            switch (requestType) {
                case liuNianYunCheng:
                case liuNianXiangPi:
                    pan = data.getLiuNianYunCheng();
                    break;
                case liuYueMingPan:
                    pan = data.getLiuYueMingPan();
                    break;
                case liuRiMingPan:
                    pan = data.getLiuRiMingPan();
                    break;
                default:
                    pan = data.getMingPanKan();
                    break;
            }
        }
        if (pan == null || pan.getTwelveGong() == null) {
            dataBean = null;
            gongs = null;
            xiaoxianTexts = new ArrayList<>();
            return;
        }
        dataBean = pan.getCenterText();
        gongs = pan.getTwelveGong();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            TwelveGong gong = i < gongs.size() ? gongs.get(i) : null;
            texts.add(gong != null && gong.getXiaoxian() != null ? gong.getXiaoxian() : "");
        }
        xiaoxianTexts = texts;
    }

    /** The answer last set; lets Kotlin write `drawer.newMingPanData = bean`. */
    public ZiWeiDataBean getNewMingPanData() {
        return ziWeiDataBean;
    }

    public void setAfterDrawMinggong(AfterDrawMinggongListener listener) {
        this.afterDrawMinggongListener = listener;
    }

    public void invalidate() {
        view.invalidate();
    }

    public void onTouchDown(MotionEvent event) {
    }

    public void onTouchUp(MotionEvent event) {
    }

    public void setBgFocusColor(int color) {
        this.focusColor = color;
    }

    /** Draws text with its baseline at y. */
    protected void drawText(Canvas canvas, String text, int color, Paint paint, int x, int y) {
        if (text == null) {
            return;
        }
        paint.setColor(color);
        canvas.drawText(text, x, y, paint);
    }

    /** A faint cell tint, light enough to keep the focus highlight beneath it visible. */
    protected void drawGongBackground(Canvas canvas, int x, int y, int width, int height,
                                      int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, String xiaoxian) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x0FFFFFFF);
        canvas.drawRect(x + 2, y + 2, x + width - 2, y + height - 2, paint);
    }

    /** The 小限 ages, small, on the fourth line from the bottom of the palace. */
    protected void drawXiaoXianText(Canvas canvas, int x, int y, int width, int height,
                                    int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int position, String xiaoxian) {
        if (TextUtils.isEmpty(xiaoxian)) {
            return;
        }
        Paint paint = smallPaint(width);
        paint.setColor(smallTextColor);
        float line = paint.getTextSize() * 1.2f;
        float baseline = y + height - smallPad(width) - line * 3 - paint.descent();
        drawFitted(canvas, xiaoxian, x + smallPad(width), baseline, width - 2 * smallPad(width), paint);
    }

    /**
     * The palace itself: star columns from the top left, then along the bottom the god series,
     * the 大限 range, the palace names of each layer, 长生 and the stem-branch.
     */
    protected void drawGongLabel(Canvas canvas, int x, int y, int paddingLeft, int paddingTop,
                                 int paddingRight, int paddingBottom, int width, int height, int position, String xiaoxian) {
        if (gongs == null || position < 0 || position >= gongs.size() || gongs.get(position) == null) {
            return;
        }
        TwelveGong gong = gongs.get(position);
        int left = x + paddingLeft;
        int top = y + paddingTop + 2;
        int right = x + width - paddingRight;

        // 星曜列：主星、辅星，下面依次是亮度与各层四化
        float starSize = Math.max(width / 9f, 1f);
        Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        starPaint.setTextSize(starSize);
        float column = starSize * 1.2f;
        float colX = left;
        if (gong.getTopText() != null) {
            for (TwelveGong.TopTextBean star : gong.getTopText()) {
                if (star == null || colX + starSize > right) {
                    continue;
                }
                int color = star.getTopXingDiText_xingtype() == 0 ? mainStarColor : minorStarColor;
                float cy = drawColumn(canvas, star.getTopXingDiText_starname(), colX, top, starPaint, color);
                Paint small = smallPaint(width);
                if (!TextUtils.isEmpty(star.getTopXingDiText_wangdu())) {
                    small.setColor(smallTextColor);
                    canvas.drawText(star.getTopXingDiText_wangdu(), colX, cy - small.ascent(), small);
                    cy += small.getTextSize() * 1.1f;
                }
                cy = drawHua(canvas, star.getTopXingDiText_huaxing(), huaXingBgColor, colX, cy, small);
                cy = drawHua(canvas, star.getTopXingDiText_dahuaxing(), daXianLayerColor, colX, cy, small);
                cy = drawHua(canvas, star.getTopXingDiText_liuhuaxing(), liuNianLayerColor, colX, cy, small);
                cy = drawHua(canvas, star.getTopXingDiText_liuyuehuaxing(), liuYueLayerColor, colX, cy, small);
                drawHua(canvas, star.getTopXingDiText_liurihuaxing(), liuRiLayerColor, colX, cy, small);
                colX += column;
            }
        }
        // 杂曜与流曜：较小的列，接在星曜之后
        TwelveGong.BottomTextBean bottom = gong.getBottomText();
        if (bottom == null) {
            return;
        }
        Paint small = smallPaint(width);
        float smallColumn = small.getTextSize() * 1.2f;
        colX = drawSmallColumns(canvas, bottom.getBottomText_minggong(), shiShenColor, colX, top, right, small, smallColumn);
        colX = drawSmallColumns(canvas, bottom.getBottomText_daYunStar(), daXianLayerColor, colX, top, right, small, smallColumn);
        colX = drawSmallColumns(canvas, bottom.getBottomText_liuniangongstar(), liuNianLayerColor, colX, top, right, small, smallColumn);
        drawSmallColumns(canvas, bottom.getBottomText_liuYueStar(), liuYueLayerColor, colX, top, right, small, smallColumn);

        // 底部三行（自下而上）
        float line = small.getTextSize() * 1.2f;
        float pad = smallPad(width);
        float base1 = y + height - pad - small.descent();
        float base2 = base1 - line;
        float base3 = base2 - line;
        float inner = x + pad;
        float innerRight = x + width - pad;

        // 第一行：长生 | 本宫名 | 干支
        small.setColor(smallTextColor);
        drawIfAny(canvas, bottom.getBottomText_changsheng(), inner, base1, small);
        String tgdz = bottom.getBottomText_tgdz();
        if (!TextUtils.isEmpty(tgdz)) {
            small.setColor(defaultTextColor);
            canvas.drawText(tgdz, innerRight - small.measureText(tgdz), base1, small);
        }
        String name = bottom.getBottomText_shenggong();
        if (!TextUtils.isEmpty(name)) {
            Paint namePaint = new Paint(small);
            namePaint.setColor(highlightTextColor);
            namePaint.setFakeBoldText(true);
            canvas.drawText(name, x + (width - namePaint.measureText(name)) / 2f, base1, namePaint);
        }

        // 第二行：大限岁数 | 各层宫名（自右向左，最内层的流日、流月宫名优先，放不下的外层不画）
        small.setColor(daXianLayerColor);
        float afterDaXian = inner;
        if (!TextUtils.isEmpty(bottom.getBottomText_daXian())) {
            canvas.drawText(bottom.getBottomText_daXian(), inner, base2, small);
            afterDaXian = inner + small.measureText(bottom.getBottomText_daXian()) + pad;
        }
        float nx = innerRight;
        nx = drawWordLeft(canvas, bottom.getBottomText_liurigong(), liuRiLayerColor, nx, base2, afterDaXian, small, pad);
        nx = drawWordLeft(canvas, bottom.getBottomText_liuyuegong(), liuYueLayerColor, nx, base2, afterDaXian, small, pad);
        nx = drawWordLeft(canvas, bottom.getBottomText_liuniangong(), liuNianLayerColor, nx, base2, afterDaXian, small, pad);
        drawWordLeft(canvas, bottom.getBottomText_dayungong(), daXianLayerColor, nx, base2, afterDaXian, small, pad);

        // 第三行：博士、将前、岁前十二神
        StringBuilder gods = new StringBuilder();
        appendWord(gods, bottom.getBottomText_boshi());
        appendWord(gods, bottom.getBottomText_liu());
        appendWord(gods, bottom.getBottomText_taisui());
        small.setColor(smallTextColor);
        drawFitted(canvas, gods.toString(), inner, base3, innerRight - inner, small);
    }

    // ---- helpers for the palace drawing ----

    private Paint smallPaint(int cellWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(Math.max(cellWidth / 11f, 1f));
        return paint;
    }

    private float smallPad(int cellWidth) {
        return Math.max(cellWidth / 30f, 1f);
    }

    /** Vertical text, one character a line, top at y; returns the y under it. */
    private float drawColumn(Canvas canvas, String text, float x, float y, Paint paint, int color) {
        if (TextUtils.isEmpty(text)) {
            return y;
        }
        paint.setColor(color);
        float size = paint.getTextSize();
        for (int i = 0; i < text.length(); i++) {
            canvas.drawText(String.valueOf(text.charAt(i)), x, y - paint.ascent(), paint);
            y += size;
        }
        return y + size * 0.1f;
    }

    /** One 四化 character on a coloured square; returns the y under it. */
    private float drawHua(Canvas canvas, String hua, int bgColor, float x, float y, Paint paint) {
        if (TextUtils.isEmpty(hua)) {
            return y;
        }
        float size = paint.getTextSize();
        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        bg.setColor(bgColor);
        canvas.drawRoundRect(new RectF(x - 1, y, x + size + 1, y + size + 2), 3, 3, bg);
        paint.setColor(0xFFFFFFFF);
        canvas.drawText(hua, x, y + 1 - paint.ascent(), paint);
        return y + size + 4;
    }

    private float drawSmallColumns(Canvas canvas, List<String> names, int color, float colX, float top,
                                   float right, Paint paint, float column) {
        if (names == null) {
            return colX;
        }
        for (String name : names) {
            if (TextUtils.isEmpty(name) || colX + paint.getTextSize() > right) {
                continue;
            }
            drawColumn(canvas, name, colX, top, paint, color);
            colX += column;
        }
        return colX;
    }

    /** Draws the word ending at right, if it fits right of left; returns where the next word ends. */
    private float drawWordLeft(Canvas canvas, String word, int color, float right, float baseline, float left,
                               Paint paint, float gap) {
        if (TextUtils.isEmpty(word)) {
            return right;
        }
        float w = paint.measureText(word);
        if (right - w < left) {
            return right;
        }
        paint.setColor(color);
        canvas.drawText(word, right - w, baseline, paint);
        return right - w - gap;
    }

    private void drawIfAny(Canvas canvas, String text, float x, float baseline, Paint paint) {
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, x, baseline, paint);
        }
    }

    /** Draws one line, squeezed horizontally when it is wider than maxWidth. */
    private void drawFitted(Canvas canvas, String text, float x, float baseline, float maxWidth, Paint paint) {
        if (TextUtils.isEmpty(text) || maxWidth <= 0) {
            return;
        }
        float w = paint.measureText(text);
        if (w > maxWidth) {
            paint.setTextScaleX(maxWidth / w);
        }
        canvas.drawText(text, x, baseline, paint);
        paint.setTextScaleX(1f);
    }

    private static void appendWord(StringBuilder sb, String word) {
        if (!TextUtils.isEmpty(word)) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(word);
        }
    }

    /** Branch index (0 子 … 11 亥) of the last branch named in the text, 0 when none. */
    static int branchOf(String text) {
        int index = 0;
        if (text != null) {
            for (int i = 0; i < DI_ZHI.length; i++) {
                if (text.contains(DI_ZHI[i])) {
                    index = i;
                }
            }
        }
        return index;
    }

    /** Cell (column, row) of a branch in the 4x4 grid: 子 bottom row second from the right, going clockwise from 寅 at the bottom left. */
    static int[] cellOfBranch(int branch) {
        int[][] cells = {{2, 3}, {1, 3}, {0, 3}, {0, 2}, {0, 1}, {0, 0}, {1, 0}, {2, 0}, {3, 0}, {3, 1}, {3, 2}, {3, 3}};
        return cells[((branch % 12) + 12) % 12];
    }

    public interface AfterDrawMinggongListener {
        void drawSuccess(int width, int height, int x, int y);
    }
}
