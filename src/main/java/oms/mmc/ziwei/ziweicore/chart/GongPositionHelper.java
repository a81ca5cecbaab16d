/*
 * Lays a chart out on a 4x4 grid: the twelve palaces, positions 0–11, occupy the twelve edge
 * cells, and the 2x2 middle block holds a detail panel. draw sizes each cell as a quarter of the
 * padded view, then paints the borders, the focus highlight, each palace through inherited
 * helpers, and last the center panel with the focus lines on top. getGongPoint maps a palace to
 * its cell and getDiZhiLocation maps a cell back. Touches, the one-time after-draw callback and
 * showFocusPosition therefore all end in the same focusPosition and focusRect state. A release
 * inside the analysis button region recorded by the last draw also fires that button's listener.
 */
package oms.mmc.ziwei.ziweicore.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import oms.mmc.ziwei.ziweicore.R;
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean;
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType;

/**
 * 12宫辅助类
 */
public class GongPositionHelper extends MingPanDrawer implements MingPanDrawer.AfterDrawMinggongListener {

    /**
     * Reused for every focus update instead of being reallocated; holds the pixel bounds of the
     * highlighted cell, or of the whole 2x2 middle block when a middle cell is chosen.
     */
    private final RectF focusRect = new RectF();
    /**
     * Fill paint for the highlight; its color comes from the inherited focusColor in initPaints
     * and from setBgFocusColor afterwards.
     */
    private Paint focusPaint = new Paint();

    /**
     * Grid column and row, each 0–3, of the last resolved touch or callback point.
     */
    private int touchX, touchY;


    /**
     * Palace index 0–11 that is highlighted, or -1 for none; drawFocus and drawCenter skip their
     * focus work for -1. It must stay within -1..11, because drawFocus uses getGongPoint's result
     * and that result is null outside this range.
     */
    protected int focusPosition = -1;

    /**
     * Outer padding, subtracted from the view size before it is split into four columns and four
     * rows.
     */
    protected int paddingLeft = 0;
    protected int paddingRight = 0;
    protected int paddingTop = 0;
    protected int paddingBottom = 0;

    /**
     * Cell size in pixels, recomputed in draw and drawCenter; it is zero until the first draw, and
     * onTouchUp ignores touches while either value is zero.
     */
    protected int gongHeight;
    protected int gongWidth;

    /**
     * Center panel insets; the constructor that takes chart data overwrites these defaults from
     * dimension resources, and the setters can change them again.
     */
    protected int paddingDetailLeft = 0;
    protected int paddingDetailBottom = 0;
    protected int paddingDetailRight = 0;
    protected int paddingDetailTop = 30;

    /**
     * Bottom inset that drawCenter passes to drawCenterDetail, loaded from resources in
     * initPaints.
     */
    protected int detailBottomPadding = 0;
    /**
     * When true, the name, age and date rows of the center panel are skipped and the pillar
     * section starts right at the panel top.
     */
    protected boolean shareStatus = false;
    /**
     * Baseline reached after the personal rows on the first center-panel draw; -1 until then, and
     * not updated after that.
     */
    int firstDetailY = -1;

    /**
     * Whether drawGong draws the per-palace xiaoxian text.
     */
    protected boolean drawXiaoxian = true;

    Drawable waterMarkDrawable;
    Drawable otherLogoDrawable;
    Drawable shareLogoDrawable;
    Drawable shareLogoSmallDrawable;

    /**
     * Drawn at the bottom of the center panel by drawCenterDetail; while null, no button is drawn
     * and no hit region is recorded.
     */
    Drawable fenXiBtnDrawable; // 点击底部星星 进行付费
    private OnTouchGongListener onTouchGongListener;
    private OnFenXiBtnClickListener onFenXiBtnClickListener;
    /**
     * Hit area of the analysis button, set by drawFenXiBtn on each draw; null until the button has
     * been drawn once, and onTouchUp checks for null before testing it.
     */
    private Region gongRegion;



    /**
     * Unlike the other constructor, this one registers no after-draw callback and sets no data, so
     * focusPaint and the detail insets keep their defaults.
     */
    public GongPositionHelper(Context context, View view) {
        super(context, view);
    }

    public GongPositionHelper(Context context, final View view, ZiWeiDataBean bean, ZiWeiRequestType requestType) {
        super(context, view, requestType);
        // Registers this object so that drawSuccess runs after the chart is first drawn;
        // drawSuccess unregisters itself, so it fires only once.
        setAfterDrawMinggong(this);
        setNewMingPanData(bean);
        // initPaints reads the inherited resources field, so it runs after the super call.
        initPaints();
    }
    /**
     * 获取宫位置之间连线
     */
    private Point[] getGongPoints(int position) {
        // Finds the palaces four steps back, four steps forward and six steps away;
        // getGongPosition wraps the offsets, so position 0 gives 8, 4 and 6, and position 10 gives
        // 6, 2 and 4.
        int position_b = GongPositionHelper.getGongPosition(position - 4);
        int position_c = GongPositionHelper.getGongPosition(position + 4);
        int position_d = GongPositionHelper.getGongPosition(position - 6);
        Point point_a = getGongPoint(position);
        Point point_b = getGongPoint(position_b);
        Point point_c = getGongPoint(position_c);
        Point point_d = getGongPoint(position_d);
        // Converts grid cells to pixel points on the side facing the middle block; adjustPoint
        // overwrites each Point in place, which works because getGongPoint hands out a new Point
        // on every call.
        adjustPoint(position, point_a);
        adjustPoint(position_b, point_b);
        adjustPoint(position_c, point_c);
        adjustPoint(position_d, point_d);
        // drawGongLines depends on this order: index 0 is the source palace, 1 and 2 are the
        // four-step neighbours, and 3 is the opposite palace.
        Point[] result = {point_a, point_b, point_c, point_d};
        return result;
    }

    /**
     * 根据格子坐标posX posY更新焦点矩形
     */
    private void updateFocusRect(int posX, int posY, final RectF forcusRecXt) {
        // Any of the four middle cells selects the whole 2x2 block. Both branches inset 3 px so
        // the rounded highlight sits inside the borders; for example, cell (2,0) with 100x80 cells
        // gives (203, 3, 297, 77).
        if (isCenterPlace(posX, posY)) {
            forcusRecXt.set(
                    gongWidth + 3,
                    gongHeight + 3,
                    gongWidth * 3 - 3,
                    gongHeight * 3 - 3);
        } else {
            forcusRecXt.set(
                    posX * gongWidth + 3,
                    posY * gongHeight + 3,
                    posX * gongWidth + gongWidth - 3,
                    posY * gongHeight + gongHeight - 3);
        }
    }
    /**
     * Loads the center panel insets from dimensions, truncated to int, and prepares the focus
     * paint.
     */
    private void initPaints() {
        paddingDetailLeft = (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_center_detail_padding_left);
        paddingDetailTop = (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_center_detail_padding_top);
        paddingDetailRight = (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_center_detail_padding_right);
        detailBottomPadding = (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_center_detail_padding_bottom);

        focusPaint.setAntiAlias(true);
        // focusColor is inherited; setBgFocusColor replaces it later.
        focusPaint.setColor(focusColor);
    }

    /**
     * 把格子坐标换算成该宫连线端点的像素坐标
     */
    private void adjustPoint(int position, Point point) {
        // Each case picks the point on the side of the cell that faces the middle block.
        // Bottom-row cells use their top edge, left-column cells their right edge, top-row cells
        // their bottom edge and right-column cells their left edge. Side cells use the midpoint of
        // that edge, and corner cells use the corner that touches the middle block, so every
        // result lies on the middle block's outline.
        switch (position) {
            case 0:
            case 1: {
                // For example, position 1 at cell (1,3) with 100x80 cells becomes (150, 240).
                point.x = point.x * gongWidth + gongWidth / 2;
                point.y = point.y * gongHeight;
            }
            break;
            case 2: {
                // Corner cell (0,3) uses its top-right corner, which is the middle block's
                // bottom-left corner.
                point.x = gongWidth;
                point.y = point.y * gongHeight;
            }
            break;
            case 3:
            case 4: {
                // For example, position 3 at (0,2) with 100x80 cells gives (100, 200).
                point.x = (point.x + 1) * gongWidth;
                point.y = point.y * gongHeight + gongHeight / 2;
            }
            break;
            case 5: {
                // Corner cell (0,0) uses its bottom-right corner, which is the middle block's
                // top-left corner.
                point.x = gongWidth;
                point.y = gongHeight;
            }
            break;
            case 6:
            case 7: {
                point.x = point.x * gongWidth + gongWidth / 2;
                // Top-row cells use the middle of their bottom edge.
                point.y = (point.y + 1) * gongHeight;
            }
            break;
            case 8: {
                // Corner cell (3,0) uses its bottom-left corner.
                point.x = point.x * gongWidth;
                point.y = gongHeight;
            }
            break;
            case 9:
            case 10: {
                // Right-column cells use the middle of their left edge.
                point.x = point.x * gongWidth;
                point.y = point.y * gongHeight + gongHeight / 2;
            }
            break;
            case 11: {
                // Corner cell (3,3) uses its top-left corner, which is the middle block's
                // bottom-right corner.
                point.x = point.x * gongWidth;
                point.y = point.y * gongHeight;
            }
            break;
            // Any other position, including -1, leaves the grid coordinates unconverted.
            default:
                break;
        }
    }



    /**
     * 把传入的位置换算到0-11的宫位范围内
     */
    public static int getGongPosition(int in) {
        // Adding |in|*12 makes the sum non-negative before the remainder, since Java's % keeps the
        // sign of the dividend: -4 gives 44%12 = 8, -6 gives 66%12 = 6, and 14 gives 182%12 = 2.
        // When |in|*12 exceeds the int range, the sum overflows and the result can be negative.
        return (in + Math.abs(in) * 12) % 12;
    }

    /**
     * 是否为中心宫
     */
    public static boolean isCenterPlace(int posX, int posY) {
        // True only for cells (1,1), (2,1), (1,2) and (2,2) of the 4x4 grid.
        if (posX <= 2 && posX >= 1 && posY >= 1 && posY <= 2) {
            return true;
        }
        return false;
    }

    /**
     * Paints one palace cell in three steps: background, optional xiaoxian text, then label. All
     * three get the same xiaoxianTexts entry for the position.
     */
    protected void drawGong(Canvas canvas, int position) {
        Point point = getGongPoint(position);
        int x = 0, y = 0;
        // getGongPoint returns null only outside -1..11; the loop in draw passes 0–11, so this
        // fallback to the middle block's corner is not reached from there.
        if (point == null) {
            x = gongWidth;
            y = gongHeight;
        } else {
            x = point.x * gongWidth;
            y = point.y * gongHeight;
        }

        // Read from resources on every call, so once per palace per frame; these locals shadow the
        // outer padding fields of the same names.
        int paddingBottom = (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_gong_padding_bottom);
        int paddingTop = (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_gong_padding_top);
        int paddingLeft = (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_gong_padding_left);
        int paddingRight = (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_gong_padding_right);
        /**
         *  绘制背景
         */
        drawGongBackground(canvas, x, y, gongWidth, gongHeight, paddingLeft, paddingTop, paddingRight, 0, xiaoxianTexts.get(position));

        // Skipped after setDrawXiaoxian(false); the text gets the bare cell with zero insets.
        if (isDrawXiaoxian())
            drawXiaoXianText(canvas, x, y, gongWidth, gongHeight, 0, 0, 0, 0, position, xiaoxianTexts.get(position));

        // The label gets the left, right and bottom insets, while the background above got left,
        // top and right.
        drawGongLabel(canvas,x, y, paddingLeft, 0, paddingRight, paddingBottom, gongWidth, gongHeight, position, xiaoxianTexts.get(position));

    }

    /**
     * 根据各宫进行外边框绘制
     */
    protected void drawGongBorder(Canvas canvas, int x, int y, int width, int height) {

        // Allocates a new RectF and Paint on each call; onDrawLine makes 13 calls per frame.
        RectF rectF = new RectF();
        rectF.set(x, y, x+width, y+height);

        // 画笔
        Paint paint = new Paint();
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        // Uses a 5 px corner radius, the same as the focus highlight, and stroke only, so the cell
        // contents show through.
        canvas.drawRoundRect(rectF, 5,5, paint);

    }


    /**
     * 画其它logo
     */
    protected void drawOtherLogo(Canvas canvas, int width, int height) {
        // Centers the drawable at its intrinsic size in a width x height area that starts at the
        // origin, and draws nothing when it is null. For example, a 60x40 logo in 400x300 gets
        // bounds (170,130)-(230,170).
        Drawable drawable = otherLogoDrawable;
        if (drawable != null) {
            int outerWidth = drawable.getIntrinsicWidth();
            int outerHeight = drawable.getIntrinsicHeight();
            int x = (width - outerWidth) / 2;
            int y = (height - outerHeight) / 2;
            drawable.setBounds(x, y, outerWidth + x, outerHeight + y);
            drawable.draw(canvas);
        }
    }

    /**
     * 中心信息面板
     */
    protected void drawCenterDetail(Canvas canvas, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Strings and most sizes below are read through this local Resources; the font margin uses
        // the inherited field.
        Resources resources = context.getResources();
        int labelTextColor = highlightTextColor;
        int defaultTextColor = GongPositionHelper.this.defaultTextColor;
        int valueTextColor = baziTextColor;

        // Starts from the middle block's top-left cell (1,1); left, top, right and bottom frame
        // the 2x2 area inset by the given paddings. For example, 100x80 cells with paddings 20,
        // 10, 10, 10 give (120, 90)-(290, 230).
        Point point = getGongPoint(-1);
        int left = point.x * gongWidth + paddingLeft;
        int top = point.y * gongHeight + paddingTop;
        int right = point.x * gongWidth + gongWidth * 2 - paddingRight;
        int bottom = point.y * gongHeight + gongHeight * 2 - paddingBottom;
        int margin = (int) this.resources.getDimension(R.dimen.ziwei_plug_mingpan_center_detail_font_margin);
        int textSize = (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_detail_fontsize);
        /**
         *  分享小Logo
         */
        Drawable shareLogo = shareLogoSmallDrawable;
        // The first baseline is one text size plus the inherited detailTextOffset below the panel
        // top.
        int drawTop = top + textSize + detailTextOffset;

        if (shareLogo != null) {
            int shareLogoWidth = shareLogo.getIntrinsicWidth();
            int shareLogoHeight = shareLogo.getIntrinsicHeight();
            // Equals right - shareLogoWidth, so the small logo sits in the panel's top-right
            // corner.
            int softwareLeft = right - left - shareLogoWidth + left;
            int softwareTop = top;
            shareLogo.setBounds(softwareLeft, softwareTop,
                    softwareLeft + shareLogoWidth, softwareTop + shareLogoHeight);
            shareLogo.draw(canvas);
        }
        // One paint is shared by every text row; each drawText call passes its own color.
        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        String year = "";
        String month = "";
        String day = "";
        String hour = "";
        String year1 = "";
        String month1 = "";
        String day1 = "";
        String hour1 = "";

        // Pairs character i of the first string with character i of the second to form the year,
        // month, day and hour pillars. Characters past index 3 are ignored, and the second string
        // must be at least as long as the first or charAt throws.
        String bulunjieqi_value_1 = dataBean.getBulunjieqi_value_1();
        String bulunjieqi_value_2 = dataBean.getBulunjieqi_value_2();
        for (int i = 0; i < bulunjieqi_value_1.length(); i++) {
            char gan = bulunjieqi_value_1.charAt(i);

            char zhi = bulunjieqi_value_2.charAt(i);

            if (i == 0) {
                year = String.valueOf(gan) + String.valueOf(zhi);
            }
            if (i == 1) {
                month = String.valueOf(gan) + String.valueOf(zhi);
            }
            if (i == 2) {
                day = String.valueOf(gan) + String.valueOf(zhi);
            }
            if (i == 3) {
                hour = String.valueOf(gan) + String.valueOf(zhi);
            }
        }
        // Same pairing for the second set of four pillars, which appear in the right column.
        String jieqisizhu_value_1 = dataBean.getJieqisizhu_value_1();
        String jieqisizhu_value_2 = dataBean.getJieqisizhu_value_2();
        for (int i = 0; i < jieqisizhu_value_1.length(); i++) {
            char gan = jieqisizhu_value_1.charAt(i);

            char zhi = jieqisizhu_value_2.charAt(i);

            if (i == 0) {
                year1 = String.valueOf(gan) + String.valueOf(zhi);
            }
            if (i == 1) {
                month1 = String.valueOf(gan) + String.valueOf(zhi);
            }
            if (i == 2) {
                day1 = String.valueOf(gan) + String.valueOf(zhi);
            }
            if (i == 3) {
                hour1 = String.valueOf(gan) + String.valueOf(zhi);
            }
        }
        String yingyan = dataBean.getYingyan();

        String name_title = resources.getString(R.string.ziwei_plug_mingpan_detail_name);
        String name_value = dataBean.getName_value();
        String age_title = resources.getString(R.string.ziwei_plug_mingpan_detail_age);
        // Spaces are removed before the date's width is measured for wrapping.
        String age_calendar_value = dataBean.getCalendar().replaceAll(" ", "");
        String age_lunar_value = dataBean.getLunarStr().replaceAll(" ", "");



        String detail_bulunjieqi_title = resources.getString(R.string.ziwei_plug_mingpan_detail_bulunjieqi);
        String detail_sizhu_title = resources.getString(R.string.ziwei_plug_mingpan_detail_jieqisizhu);

        String bazi_title = resources.getString(R.string.ziwei_plug_mingpan_detail_bazi0);
        int bazi_format = R.string.ziwei_plug_mingpan_detail_bazi1;
        // Line one of each column joins the first character of every pillar, and line two joins
        // the second characters, both through the same format string. Each pillar needs two
        // characters, so both source strings need at least four characters, or charAt throws
        // StringIndexOutOfBoundsException.
        String bazi_value_1 = resources.getString(bazi_format,
                String.valueOf(year.charAt(0)),
                String.valueOf(month.charAt(0)),
                String.valueOf(day.charAt(0)),
                String.valueOf(hour.charAt(0)));

        String bazi_value_2 = resources.getString(bazi_format,
                String.valueOf(year.charAt(1)),
                String.valueOf(month.charAt(1)),
                String.valueOf(day.charAt(1)),
                String.valueOf(hour.charAt(1)));
        String bazi_value_1_1 = resources.getString(bazi_format,
                String.valueOf(year1.charAt(0)),
                String.valueOf(month1.charAt(0)),
                String.valueOf(day1.charAt(0)),
                String.valueOf(hour1.charAt(0)));
        String bazi_value_2_2 = resources.getString(bazi_format,
                String.valueOf(year1.charAt(1)),
                String.valueOf(month1.charAt(1)),
                String.valueOf(day1.charAt(1)),
                String.valueOf(hour1.charAt(1)));

        String panlei_title = resources.getString(R.string.ziwei_plug_mingpan_detail_panlei_tag);
        // Fixed resource text, not taken from the data bean.
        String panlei_value = resources.getString(R.string.ziwei_plug_mingpan_detail_panlei);

        String mingju_title = resources.getString(R.string.ziwei_plug_mingpan_detail_mingju_tag);
        String mingju_value = dataBean.getMingju_value();
        String mingzhu_title = resources.getString(R.string.ziwei_plug_mingpan_detail_mingzhu_tag);
        String mingzhu_value = dataBean.getMingzhu_value();
        String shengzhu_title = resources.getString(R.string.ziwei_plug_mingpan_detail_shengzhu_tag);
        String shengzhu_value = dataBean.getShengzhu_value();

        String qiniandoujun_title = resources.getString(R.string.ziwei_plug_mingpan_detail_ziniandoujun);
        String qiniandoujun_value = dataBean.getZiniandoujun_value();

        // top already contains paddingTop, so subtracting it puts the first baseline at the cell
        // edge plus text size plus detailTextOffset, whatever the top inset is.
        int drawY = drawTop - paddingTop;
        int startX = 0;
        int startY = drawY;


        // Personal rows: each draws a white label and then its value starting at the label's
        // measured width.
        if (!shareStatus) {
            startX = left;
            drawText(canvas, name_title, Color.WHITE, textPaint, startX, startY);
            startX = (int) (left + textPaint.measureText(name_title));
            drawText(canvas, name_value, defaultTextColor, textPaint, startX, startY);

            // 年龄
            startX = left;
            startY += textSize + margin;
            drawText(canvas, age_title, Color.WHITE, textPaint, startX, startY);
            startX = (int) (startX + textPaint.measureText(age_title));
            drawText(canvas, String.valueOf(dataBean.getAge_value()), Color.RED, textPaint, startX, startY);
            // yingyan starts one more age-label width plus margin to the right, so its x does not
            // depend on how long the age value is.
            startX = startX + (int) textPaint.measureText(age_title) + margin;
            drawText(canvas, yingyan, 0xFF784FC4, textPaint, startX, startY);

            // 阳历
            startX = left;
            startY += textSize + margin;

            // If the date is wider than the panel, diffWord estimates how many trailing characters
            // move to a second line, counting each as one textSize wide and adding one. For
            // example, with textSize 30, left 100, right 400 and width 360, the overflow is 60 and
            // (60+30)/30 = 3 characters wrap.
            float dateWidth = textPaint.measureText(age_calendar_value) ;
            float dateHeadStart = dateWidth + left;
            if (dateHeadStart > right) {
                int diffWord = (int) ((dateHeadStart - right + textSize) / textSize);
                String start = age_calendar_value.substring(0, age_calendar_value.length() - diffWord);
                String end = age_calendar_value.substring(age_calendar_value.length() - diffWord, age_calendar_value.length());
                drawText(canvas, start, Color.WHITE, textPaint, startX, startY);
                startY = startY + textSize;

                // The wrapped tail is indented by the age label's width and drawn one textSize
                // lower, without the extra margin.
                startX = (int) (startX + textPaint.measureText(age_title));
                age_calendar_value = end;
            }
            drawText(canvas, age_calendar_value, Color.WHITE, textPaint, startX, startY);

            // 农历
            startX = left;
            startY += textSize + margin;
            // Same wrapping rule for the lunar date.
            dateWidth = textPaint.measureText(age_lunar_value);
            dateHeadStart = dateWidth + left;
            if (dateHeadStart > right) {
                int diffWord = (int) ((dateHeadStart - right + textSize) / textSize);
                String start = age_lunar_value.substring(0, age_lunar_value.length() - diffWord);
                String end = age_lunar_value.substring(age_lunar_value.length() - diffWord, age_lunar_value.length());
                drawText(canvas, start, Color.WHITE, textPaint, startX, startY);
                startY = startY + textSize;

                startX = (int) (startX + textPaint.measureText(age_title));
                age_lunar_value = end;
            }
            drawText(canvas, age_lunar_value, Color.WHITE, textPaint, startX, startY);
        }

        // Recorded only once: in share mode this is the untouched starting baseline, otherwise the
        // baseline of the last date row.
        if (firstDetailY == -1) {
            firstDetailY = startY;
        }

        // 八字
        startY += textSize + margin + lineSpacing;
        // The pillar block has two half-width columns, each with a boxed header, a title row and
        // two character rows.
        int dayun_width = 0;
        int fontWidth = (right - left);
        int leftFontWidth = fontWidth / 2;               // 左边宽度
        dayun_width = (int) textPaint.measureText(bazi_title);
        int dayun_tianju = (int) textPaint.measureText(detail_bulunjieqi_title);

        // Both paints use the same translucent color with alpha 0x22, one filled and one outlined,
        // so each header box gets a faint fill and a faint edge.
        Paint paint = new Paint(textPaint);
        paint.setColor(0x22D2B4E6);
        paint.setStyle(Paint.Style.FILL);
        Paint paintStr = new Paint(textPaint);
        paintStr.setColor(0x22D2B4E6);
        paintStr.setStyle(Paint.Style.STROKE);
        // The header box is centered in the left column around a span as wide as bazi_title, with
        // 5 px of slack on each side.
        Rect tianRec = new Rect((leftFontWidth - dayun_width) / 2 + left - 5,
                startY - 5,
                (leftFontWidth - dayun_width) / 2 + left + dayun_width + 5,
                startY + dayun_tianju + 5);
        canvas.drawRect(tianRec, paint);

        canvas.drawRect(tianRec, paintStr);
        // Moves the box into the right column while keeping its width at dayun_width + 10.
        tianRec.left += leftFontWidth;
        tianRec.right = tianRec.left + dayun_width + 10;
        canvas.drawRect(tianRec, paint);
        canvas.drawRect(tianRec, paintStr);
        // Both headers use the x that centers the left header in its column; the right header adds
        // half the panel width to it.
        startX = (leftFontWidth - (int) textPaint.measureText(detail_bulunjieqi_title)) / 2 + left;
        drawText(canvas, detail_bulunjieqi_title,
                labelTextColor, textPaint,
                startX,
                startY);
        drawText(canvas, detail_sizhu_title,
                defaultTextColor, textPaint,
                startX + leftFontWidth,
                startY);

        // The following rows are centered by bazi_title's width and step down by textSize, with no
        // margin.
        startX = (leftFontWidth - (int) textPaint.measureText(bazi_title)) / 2 + left;
        startY += textSize;
        drawText(canvas, bazi_title, Color.WHITE, textPaint, startX, startY);
        drawText(canvas, bazi_title, Color.WHITE, textPaint, startX + leftFontWidth, startY);

        startX = (leftFontWidth - (int) textPaint.measureText(bazi_title)) / 2 + left;
        startY += textSize;
        drawText(canvas, bazi_value_1, valueTextColor, textPaint, startX, startY);
        drawText(canvas, bazi_value_1_1, valueTextColor, textPaint, startX + leftFontWidth, startY);

        startX = (leftFontWidth - (int) textPaint.measureText(bazi_title)) / 2 + left;
        startY += textSize;
        drawText(canvas, bazi_value_2, valueTextColor, textPaint, startX, startY);
        drawText(canvas, bazi_value_2_2, valueTextColor, textPaint, startX + leftFontWidth, startY);


        // 盘类
        startY += textSize + margin + lineSpacing;
        startX = left;
        drawText(canvas, panlei_title, Color.WHITE, textPaint, startX, startY);
        startX = (int) (startX + textPaint.measureText(panlei_title));
        drawText(canvas, panlei_value, 0xFFB34B4A, textPaint, startX, startY);

        startY += textSize + margin;
        if (startY > bottom) {
            return;
        }
        // 命局
        startX = left;
        drawText(canvas, mingju_title, Color.WHITE, textPaint, startX, startY);
        startX = (int) (startX + textPaint.measureText(mingju_title));
        drawText(canvas, mingju_value, labelTextColor, textPaint, startX, startY);

        startY += textSize + margin;
        if (startY > bottom) {
            return;
        }
        // 命主
        startY = startY - textSize - margin;
        startX = right / 3 * 2 + textSize / 2 * 3;
        drawText(canvas, mingzhu_title, Color.WHITE, textPaint, startX, startY);
        startX = (int) (startX + textPaint.measureText(mingzhu_title));
        drawText(canvas, mingzhu_value, defaultTextColor, textPaint, startX, startY);
        startY += textSize + margin;
        if (startY > bottom) {
            return;
        }
        // 子年斗君
        startX = left;
        drawText(canvas, qiniandoujun_title, Color.WHITE, textPaint, startX, startY);
        startX = (int) (left + textPaint.measureText(qiniandoujun_title));
        drawText(canvas, qiniandoujun_value, defaultTextColor, textPaint, startX, startY);
        startY += textSize + margin;
        if (startY > bottom) {
            return;
        }
        // 身主
        startY = startY - textSize - margin;
        startX = (int) (right / 3 * 2 + textSize / 2 * 3);
        drawText(canvas, shengzhu_title, Color.WHITE, textPaint, startX, startY);
        startX = (int) (startX + textPaint.measureText(shengzhu_title));
        drawText(canvas, shengzhu_value, defaultTextColor, textPaint, startX, startY);
        // 大运及十神字号
        int dayun_txt_size = (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_dayun_fontsize);
        int dayun_shishen = (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_shishen_fontsize);
        int dayun_gap = (int) resources.getDimension(R.dimen.ziwei_plug_divider);
        // 十神画笔
        Paint dayunPaint = new Paint(textPaint);
        dayunPaint.setColor(shiShenColor);
        dayunPaint.setTextSize(dayun_shishen);

        int shishenWord = dayun_shishen / 2;
        int shishen_spliter_gap = (right - left - (dayun_txt_size * 8)) / 8;
        dayunPaint.setTextSize(dayun_txt_size);

        dataBean.getCylicalYears();
        int shishen_word_gap = (right - left - (dayun_shishen * 2 * 8)) / 8;
        dayunPaint.setTextSize(dayun_shishen);

        // 分析按钮
        if (fenXiBtnDrawable != null) {
            // Passing 2y + h as the height makes drawFenXiBtn's (height - h) / 2 equal y, so the
            // button's bottom lines up with bottom while it stays centered across the full view
            // width. For example, bottom 500 and h 40 give y 460, height 960, and a button top of
            // 460 again.
            int y = bottom - fenXiBtnDrawable.getIntrinsicHeight();
            drawFenXiBtn(canvas, getWidth(), y * 2 + fenXiBtnDrawable.getIntrinsicHeight());
        }

    }

    @Override
    public void draw(Canvas canvas) {
        prepareDraw();
        int width = getWidth();
        int height = getHeight();
        // Each cell is a quarter of the padded size, truncated; a 1001 px wide view with no
        // padding gives 250 px cells.
        gongHeight = (height - paddingTop - paddingBottom) / 4;
        gongWidth = (width - paddingLeft - paddingRight) / 4;
       // 画命盘边框
        onDrawLine(canvas,width,height);

        // The highlight is painted before the palace contents so the text lands on top of it.
        drawFocus(canvas,width,height);
        // Without palace data only the borders and the highlight appear, and the center panel is
        // skipped as well.
        if (gongs == null) {
           return;
        }

        for (int i = 0; i < 12; i++) {
            drawGong(canvas, i);
        }
        // The center panel and the focus lines are drawn last, on top of everything else.
        drawCenter(canvas, width, height);
    }

    @Override
    public void drawSuccess(int width, int height, int x, int y) {
        // Dividing x by width as integers picks the column, and getTouchPoint clamps it to 0–3;
        // for example, width 100 and x 250 give column 2.
        if (width == 0 || height == 0) {
            return;
        }
        // x y 位置
        Point point = getTouchPoint((int) (x / width),
                    (int) (y / height));
            touchX = point.x;
            touchY = point.y;
            focusPosition = getDiZhiLocation(touchX, touchY);
            updateFocusRect(touchX, touchY, focusRect);

            // Notifies the listener with the resolved palace, which is -1 for a middle cell.
            onTouchGong(focusPosition);

            invalidate();

            // Unregistering here means only the first completed draw moves the focus.
            setAfterDrawMinggong(null);
    }

    public int getDiZhiLocation(int x, int y) {
        // Inverse of getGongPoint for the twelve edge cells, numbered clockwise on screen starting
        // with 0 at (2,3); middle cells and coordinates outside 0–3 return -1.
        if ((x == 0) && (y == 0)) {
            return 5;
        }
        if ((x == 1) && (y == 0)) {
            return 6;
        }
        if ((x == 2) && (y == 0)) {
            return 7;
        }
        if ((x == 3) && (y == 0)) {
            return 8;
        }
        if ((x == 0) && (y == 1)) {
            return 4;
        }
        if ((x == 3) && (y == 1)) {
            return 9;
        }
        if ((x == 0) && (y == 2)) {
            return 3;
        }
        if ((x == 3) && (y == 2)) {
            return 10;
        }
        if ((x == 0) && (y == 3)) {
            return 2;
        }
        if ((x == 1) && (y == 3)) {
            return 1;
        }
        if ((x == 2) && (y == 3)) {
            return 0;
        }
        if ((x == 3) && (y == 3)) {
            return 11;
        }
        return -1;
    }

    public int getFocusPosition() {
        return focusPosition;
    }

    /**
     * 获取宫位在4x4格子中的坐标，-1为中心宫
     */
    public Point getGongPoint(int position) {
        // Builds a new Point on every call, so callers may change it freely; any position other
        // than -1..11 returns null.
        Point point = new Point();
        switch (position) {
            case -1: {
                point.x = 1;
                point.y = 1;
            }
            break;
            case 0: {
                point.x = 2;
                point.y = 3;
            }
            break;
            case 1: {
                point.x = 1;
                point.y = 3;
            }
            break;
            case 2: {
                point.x = 0;
                point.y = 3;
            }
            break;
            case 3: {
                point.x = 0;
                point.y = 2;
            }
            break;
            case 4: {
                point.x = 0;
                point.y = 1;
            }
            break;
            case 5: {
                point.x = 0;
                point.y = 0;
            }
            break;
            case 6: {
                point.x = 1;
                point.y = 0;
            }
            break;
            case 7: {
                point.x = 2;
                point.y = 0;
            }
            break;
            case 8: {
                point.x = 3;
                point.y = 0;
            }
            break;
            case 9: {
                point.x = 3;
                point.y = 1;
            }
            break;
            case 10: {
                point.x = 3;
                point.y = 2;
            }
            break;
            case 11: {
                point.x = 3;
                point.y = 3;
            }
            break;
            default: {
                return null;
            }
        }
        return point;
    }

    @Override
    public int getHeight(int textHeight) {
        return -1;
    }
    public boolean getShareStatus() {
        return shareStatus;
    }

    public Point getTouchPoint(int posX, int posY) {
            Point point = new Point();
            // Clamps each index to 0–3, so touches beyond the grid go to the nearest edge cell;
            // for example, (5, -1) becomes (3, 0).
            point.x = Math.min(Math.max(posX, 0), 3);
            point.y = Math.min(Math.max(posY, 0), 3);
            return point;

    }

    @Override
    public int getWidth(int textWidth) {
        return -1;
    }

    public boolean isDrawXiaoxian() {
        return drawXiaoxian;
    }

    public void onDrawLine(Canvas canvas, int width, int height) {
        int gongWidth = this.gongWidth;
        int gongHeight = this.gongHeight;
        // 中心大边框
        drawGongBorder(canvas, gongWidth, gongHeight, gongWidth * 2, gongHeight * 2);

        // Walks the 16 cells in row-major order; indices 5, 6, 9 and 10 are cells (1,1), (2,1),
        // (1,2) and (2,2).
        for (int i = 0; i < 16; i++) {
            // 跳过中心的四格
            if (i == 5 || i == 6 || i == 9 || i == 10) {
                continue;
            }
            int row = i / 4;
            int y = gongHeight * row;
            int column = i % 4;
            int x = column * gongWidth;
            drawGongBorder(canvas, x, y, gongWidth, gongHeight);
        }
    }

    @Override
    public void onTouchDown(MotionEvent event) {
        super.onTouchDown(event);
    }

    public void onTouchFenXi() {
        // Does nothing until a listener has been set.
        if (onFenXiBtnClickListener != null) {
            onFenXiBtnClickListener.onClickFenXi();
        }
    }

    public void onTouchGong(int i1) {
        if (onTouchGongListener != null) {
            onTouchGongListener.onTouchGong(i1);
        }
    }
    @Override
    public void onTouchUp(MotionEvent event) {

            // Turns the release point into a grid cell by dividing by the cell size, updates the
            // focus and notifies the listeners; before the first draw the cell size is zero and
            // the touch is ignored.
            int width = gongWidth;
            int height = gongHeight;
        boolean touchValid = true;
            if (width == 0 || height == 0) {
                touchValid = false;
            }

            if (touchValid) {
                // x y 位置
                Point point = getTouchPoint(
                        (int) (event.getX() / width),
                        (int) (event.getY() / height));
                touchX = point.x;
                touchY = point.y;
                focusPosition = getDiZhiLocation(touchX, touchY);
                updateFocusRect(touchX, touchY, focusRect);

                // The gong listener fires on every valid release, with -1 for a middle cell, and
                // before the button check.
                onTouchGong(focusPosition);
                // 点击分析
                if(gongRegion!=null && gongRegion.contains((int)event.getX(),(int)event.getY())){
                    onTouchFenXi();
                }
                invalidate();
            }

    }
    /**
     * 设置焦点颜色
     */
    @Override
    public void setBgFocusColor(int color) {
        // Keeps the base class's color and the local focus paint in step, then requests a redraw.
        super.setBgFocusColor(color);
        focusPaint.setColor(color);
        invalidate();
    }


    public void setDrawXiaoxian(boolean drawXiaoxian) {
        // Takes effect on the next draw; like the other setters here, it does not invalidate.
        this.drawXiaoxian = drawXiaoxian;
    }

    public void setFenXiBtnDrawable(Drawable fenXiBtnDrawable) {
        this.fenXiBtnDrawable = fenXiBtnDrawable;
    }

    public void setMingOtherLogoDrawable(Drawable logoDrawable) {
        this.otherLogoDrawable = logoDrawable;
    }

    public void setOnTouchCenterFenXiBtnListener(OnFenXiBtnClickListener onTouchFenXiBtnListener) {
        onFenXiBtnClickListener=onTouchFenXiBtnListener;
    }

    public void setOnTouchGongListener(OnTouchGongListener onTouchGongListener) {
        this.onTouchGongListener=onTouchGongListener;
    }

    public void setPaddingDetailBottom(int i) {
        this.paddingDetailBottom=i;
    }

    public void setPaddingDetailLeft(int i) {
        this.paddingDetailLeft=i;
    }

    public void setPaddingDetailRight(int i) {
        this.paddingDetailRight=i;
    }

    public void setPaddingDetailTop(int i) {
        this.paddingDetailTop=i;
    }

    public void setShareLogoDrawable(Drawable softLogoShare) {
        this.shareLogoDrawable = softLogoShare;
    }

    public void setShareLogoDrawableSmall(Drawable softLogoLittle) {
        this.shareLogoSmallDrawable = softLogoLittle;
    }

    public void setShareStatus(boolean status) {
        // Read by drawCenterDetail on the next draw; no redraw is requested here.
        this.shareStatus = status;
    }

    public void setWaterMarDrawable(Drawable mingWaterMarkDra) {
        this.waterMarkDrawable = mingWaterMarkDra;
    }

    /**
     * 设置焦点宫位并重绘
     */
    public void showFocusPosition(int position) {
        // position must be -1..11, or getGongPoint returns null and this throws. With -1 the rect
        // covers the middle block, but drawFocus skips -1, so nothing is highlighted.
        Point point = getGongPoint(position);
        updateFocusRect(point.x, point.y, focusRect);
        this.focusPosition = position;
        this.invalidate();
    }

    /**
     * 焦点绘制
     */
    protected void drawFocus(Canvas canvas, int width, int height) {
        int position = focusPosition;
        // The rect is rebuilt from focusPosition on every frame, so it follows changes in cell
        // size.
        if (position != -1) {
            Point point = getGongPoint(focusPosition);
            updateFocusRect(point.x, point.y, focusRect);
            canvas.drawRoundRect(focusRect, 5, 5, focusPaint);
        }
        // tagDrawable is inherited; it fills the middle 2x2 block inset by 1 px and is drawn here
        // so it lies beneath the center text.
        if (tagDrawable != null) {
                Point point = getGongPoint(-1);
                int x = point.x * gongWidth;
                int y = point.y * gongHeight;
                Rect rect = new Rect(x + 1, y + 1, x + gongWidth * 2 - 1, y + gongHeight * 2 - 1);
                Drawable focusDrawable = tagDrawable;
                focusDrawable.setBounds(rect);
                focusDrawable.draw(canvas);
            }
    }

    /**
     * 绘制三方四正连线
     */
    protected void drawGongLines(Canvas canvas, int position) {
        // Draws from the focused palace to its three related palaces, plus the side joining the
        // two four-step neighbours, which closes a triangle.
        Point[] points = getGongPoints(position);

        Paint linePaint = new Paint();
        linePaint.setColor(gongLineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(3);
        // Set after the color, so alpha 48 replaces whatever alpha gongLineColor had.
        linePaint.setAlpha(48);
        canvas.drawLine(points[0].x, points[0].y, points[1].x, points[1].y, linePaint);
        canvas.drawLine(points[0].x, points[0].y, points[2].x, points[2].y, linePaint);
        canvas.drawLine(points[0].x, points[0].y, points[3].x, points[3].y, linePaint);
        canvas.drawLine(points[1].x, points[1].y, points[2].x, points[2].y, linePaint);
    }

    protected void drawCenter(Canvas canvas, int width, int height) {
        int paddingLeft = this.paddingLeft;
        int paddingRight = this.paddingRight;
        int paddingTop = this.paddingTop;
        int paddingBottom = this.paddingBottom;
        int height2 = height - paddingTop - paddingBottom;
        int width2 = width - paddingLeft - paddingRight;
        gongHeight = height2 / 4;
        gongWidth = width2 / 4;

        // The left inset is passed doubled, so the panel's left margin is twice paddingDetailLeft.
        drawCenterDetail(canvas, this.paddingDetailLeft * 2, this.paddingDetailTop, this.paddingDetailRight, this.detailBottomPadding);
        // 焦点
        if (focusPosition != -1) {
            drawGongLines(canvas, focusPosition);
        }
    }

    /**
     * 绘制分析按钮，并记录其点击区域
     */
    protected void drawFenXiBtn(Canvas canvas, int width, int height) {
        Drawable otherLogo = fenXiBtnDrawable;
        if (otherLogo != null) {
            // Centers the drawable at its intrinsic size in a width x height area from the origin,
            // the same way drawOtherLogo does.
            int outerWidth = otherLogo.getIntrinsicWidth();
            int outerHeight = otherLogo.getIntrinsicHeight();
            int x = (width - outerWidth) / 2;
            int y = (height - outerHeight) / 2;
            otherLogo.setBounds(x, y, outerWidth + x, outerHeight + y);
            otherLogo.draw(canvas);

            // Flag 1 is Paint.ANTI_ALIAS_FLAG; the fill color is fully transparent, so drawing the
            // path leaves no visible mark.
            Paint paint = new Paint(1);
            paint.setColor(Color.parseColor("#00000000"));
            paint.setStyle(Paint.Style.FILL);
            Path path = new Path();

            path.addRect(new RectF(x, y, outerWidth + x, outerHeight + y), Path.Direction.CW);


            // 获取矩形的边界
            RectF rectF = new RectF();

            // Region.setPath needs a clip region; using the path's own bounds makes the region
            // equal the drawn rectangle.
            path.computeBounds(rectF, true);

            Region r = new Region(
                    (int) rectF.left,
                    (int) rectF.top,
                    (int) rectF.right,
                    (int) rectF.bottom
            );
            // 构造 region
            Region region = new Region();
            region.setPath(path, r);
            // Replaced on every draw, so hit tests follow the latest button position.
            gongRegion=region;

            canvas.drawPath(path,paint);

        }
    }

    /**
     * Called from onTouchUp when a release lands inside the analysis button region.
     */
    public interface OnFenXiBtnClickListener {
        void onClickFenXi();
    }

    /**
     * Receives the palace index 0–11 resolved by onTouchUp or drawSuccess, or -1 when a middle
     * cell was chosen.
     */
    public interface OnTouchGongListener {
        void onTouchGong(int position);
    }

}
