/*
 * Draws the central Zi Wei chart as a square view on top of the shared chart logic in
 * BaseChartView. draw() paints a grey rounded outline and a lighter fill. It then hands the grid
 * and per-palace content to inherited drawBorder and drawContent, passing padding read from
 * dimension resources. The two text overrides set where a palace cell's bottom labels and top star
 * column go; both step a running y coordinate by text sizes, gaps and padding. setXianTianColor
 * ties huaXingColor and shengGongColor to the base color, and the constructor applies defaultColor
 * through it.
 */
package oms.mmc.ziwei.ziweicore.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import oms.mmc.util.DeviceUtils2;
import oms.mmc.ziwei.ziweicore.R;
import oms.mmc.ziwei.ziweicore.bean.TwelveGong;
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean;
import oms.mmc.ziwei.ziweicore.bean.ZiWeiLiuYueYunChengBean;
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType;

/**
 * 紫微命盘：居中的命盘
 */
public class ZiWeiMingPanView extends BaseChartView {


    /**
     * Passes -1 as the fifth base argument. Calling the overridden setter with defaultColor also
     * sets huaXingColor and shengGongColor from the start.
     */
    public ZiWeiMingPanView(Context context, ZiWeiDataBean ziWeiDataBeans, View ziWeiChartView, int markType, ZiWeiRequestType mRequestType) {
        super(context, ziWeiDataBeans, ziWeiChartView, markType, -1, mRequestType);
        setXianTianColor(defaultColor);
    }

    @Override
    public int getHeight(int cellSize) {
        return unitSize * 12;
    }

    @Override
    public int getWidth(int cellSize) {
        return unitSize * 12;
    }

    @Override
    public void draw(Canvas canvas) {
        // prepare() runs before the null check, so it runs even when there is no data; with null
        // data nothing is painted.
        prepare();
        if (data == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        Rect bounds = new Rect(0, 0, width, height);

        Paint bgp = new Paint();
        bgp.setAntiAlias(true);
        bgp.setColor(0xffe6e6e6);
        bgp.setStyle(Paint.Style.STROKE);
        // A 10 px stroke is centred on the edge, so it covers from -5 to 5 on each side; the inner
        // fill inset by 5 below starts exactly where the visible stroke ends.
        bgp.setStrokeWidth(10);

        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, 5, 5, bgp);

        Paint bgp2 = new Paint();
        bgp2.setAntiAlias(true);
        // 表格的颜色
        bgp2.setColor(0xfff5f5f5);
        canvas.drawRoundRect(new RectF(5, 5, width - 5, height - 5), 5, 5, bgp2);

        drawBorder(canvas, bounds);
        // getDimension returns pixels as a float; the casts truncate each padding to whole pixels.
        drawContent(canvas, 0, 0, width, height,
                (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_center_detail_padding_left),
                (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_center_detail_padding_top),
                (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_center_detail_padding_right),
                (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_center_detail_padding_bottom), config, false);
    }

    @Override
    protected void drawBottomText(Canvas canvas, int x, int y, int width, int height, int paddingRight, int paddingBottom, int cellWidth, int cellHeight, int markType, TwelveGong.BottomTextBean bottomTextBean) {
        // _x and _y mark the cell's bottom-right corner; bottom is the lowest baseline after
        // padding.
        int _y = y + cellHeight;
        int _x = x + cellWidth;

        int bottom = _y - paddingBottom;

        // 命宫、大限、流年、流月，先从下往上画，
        int startX = x + width;
        int startY = bottom;

        // 宫位
        Paint textPaint = createPaint(textSize, minggongColor);
        // The first palace name sits one textSize above bottom and each later one a further
        // textSize up, so with textSize 30 and bottom 500 two names land at 470 and 440.
        startY -= textSize;
        List<String> minggong = bottomTextBean.getBottomText_minggong();
        // Unlike the star lists below, this list is not checked for null.
        for (int i = 0; i < minggong.size(); i++) {
            if (i > 0) {
                startY -= textSize;
            }
            drawTextAligned(canvas, textPaint, startX, startY, minggong.get(i), 2);
        }

        // Leaves a 10 px gap between the palace names and the stars stacked above them.
        startY -= 10;

        // 大限的星
        List<String> dayunstar = bottomTextBean.getBottomText_daYunStar();
        // A null star list is skipped, and each star moves one textSize further up.
        if (dayunstar != null) {
            for (int i = 0; i < dayunstar.size(); i++) {
                String s = dayunstar.get(i);
                startY -= textSize;
                textPaint.setColor(dayunColor);
                drawTextAligned(canvas, textPaint, startX, startY, s, 2);
            }
        }

        // 流年的星
        List<String> liuniangongstar = bottomTextBean.getBottomText_liuniangongstar();
        if (liuniangongstar != null) {
            for (int i = 0; i < liuniangongstar.size(); i++) {
                String s = liuniangongstar.get(i);
                startY -= textSize;
                textPaint.setColor(liuNianColor);
                drawTextAligned(canvas, textPaint, startX, startY, s, 2);
            }
        }

        Paint gongPaint = createPaint(subTextSize, bottomGongColor);
        gongPaint.setStyle(Paint.Style.FILL);

        // 身宫
        String bottomText_shenggong = bottomTextBean.getBottomText_shenggong();

        int margin = 10;

        // With subTextSize 20 and textSize 30 this is 150; for a cellWidth of 120, startX becomes
        // x + 60 - 75 + width, centring that span in the cell.
        int shengGongWidth = subTextSize * 3 + textSize * 3;
        startX = x + cellWidth / 2 - shengGongWidth / 2 + width;
        startY = _y - paddingBottom - subTextSize;
        drawColumnText(canvas, gongPaint, shengGongColor, bottomText_shenggong, startX, startY, 3);

        // 大运
        String bottomText_dayungong = bottomTextBean.getBottomText_dayungong();
        // Each label row sits subTextSize + margin + padding above the previous one, giving, from
        // the bottom up, body palace, da yun, liu nian, liu yue.
        startY = startY - subTextSize - margin - padding;
        drawColumnText(canvas, gongPaint, dayunColor, bottomText_dayungong, startX, startY, 3);

        // 流年
        String bottomText_liuniangong = bottomTextBean.getBottomText_liuniangong();
        startY = startY - subTextSize - margin - padding;
        // The liu nian row is kept because the year, lm text and da xian are placed below it and
        // the liu yue stars above it.
        int liuNianY = startY;
        drawColumnText(canvas, gongPaint, liuNianColor, bottomText_liuniangong, startX, startY, 3);

        // 流月
        String bottomText_liuyuegong = bottomTextBean.getBottomText_liuyuegong();
        startY = startY - subTextSize - margin - padding;
        drawColumnText(canvas, gongPaint, liuYueColor, bottomText_liuyuegong, startX, startY, 3);

        // The text column starts margin pixels to the right of the three-character label column.
        int _startX = startX + subTextSize * 3 + margin;

        // 年份、流月与大限文字以流年所在行为基准
        textPaint.setColor(liuNianColor);
        drawText(canvas, textPaint, _startX, liuNianY, String.valueOf(bottomTextBean.getBottomText_liunian_year()));

        textPaint.setColor(dayunColor);
        // These rows go downward from the liu nian row in steps of subTextSize + margin, without
        // the extra padding used for the label rows.
        startY = liuNianY + subTextSize + margin;
        drawText(canvas, textPaint, _startX, startY, bottomTextBean.getBottomText_lm());

        // 大限
        Paint daXianPaint = createPaint(daXianSize, daXianColor);
        String bottomText_daXian = bottomTextBean.getBottomText_daXian();

        startY = startY + subTextSize + margin;
        drawText(canvas, daXianPaint, _startX, startY, bottomText_daXian);

        // 流月的星
        startY = liuNianY - subTextSize - margin;
        List<String> bottomText_liuYueStar = bottomTextBean.getBottomText_liuYueStar();
        if (bottomText_liuYueStar != null) {
            for (int i = 0; i < bottomText_liuYueStar.size(); i++) {
                String s = bottomText_liuYueStar.get(i);
                textPaint.setColor(liuYueColor);
                drawTextAligned(canvas, textPaint, _startX, startY, s, 2);

                startY = startY - subTextSize - margin;
            }
        }

        // The stem-branch and chang sheng texts sit in the bottom-right corner, two text sizes
        // above the padded bottom.
        startY = _y - paddingBottom - textSize * 2;
        startX = _x - paddingRight;

        Paint textPaint2 = createPaint(textSize, tgdzColor);

        int dizhiWidth = textSize;
        int changShengWidth = textSize;

        // Moves left by one textSize from the right padding edge so the branch column fits inside
        // the cell.
        startX -= dizhiWidth;

        // 地支
        String bottomText_tgdz = bottomTextBean.getBottomText_tgdz();
        drawSingleText(canvas, bottomText_tgdz, startX, startY, textPaint2);

        // 长生
        startX -= changShengWidth;
        String bottomText_changsheng = bottomTextBean.getBottomText_changsheng();
        textPaint.setColor(changShengColor);
        // Chang sheng is one textSize further left and drawn one textSize higher than the branch
        // text.
        drawText(canvas, textPaint, startX, startY - changShengWidth, bottomText_changsheng);
    }

    @Override
    protected void drawTopText(Canvas canvas, TwelveGong.TopTextBean topTextBean, int startX, int startY, Paint textPaint) {
        // 星曜
        String starname = topTextBean.getTopXingDiText_starname();
        // The star name always starts at y 5; the startY argument is not used and is overwritten
        // below.
        drawSingleText(canvas, starname, startX, 5, textPaint);

        // 星曜亮度
        int wangduHeight = textSize;

        // One textSize is reserved per character of the name: with textSize 30, a two-character
        // name and padding 4, brightness starts at 60 + 4 + 5 = 69.
        startY = wangduHeight * starname.length() + padding + 5;

        String wangdu = topTextBean.getTopXingDiText_wangdu();
        // An empty brightness string is turned into null before the check. startY only advances
        // when brightness is drawn, so the hua rows move up when there is none.
        if (TextUtils.isEmpty(wangdu)) {
            wangdu = null;
        }
        if (!DeviceUtils2.isEmpty(wangdu)) {
            Paint paint2 = createPaint(textSize, wangDuColor);
            drawText(canvas, paint2, startX, startY, wangdu);
            startY += wangduHeight + smallGap;
        }

        // 化星。如忌，禄，，，
        String topXingDiText_huaxing = topTextBean.getTopXingDiText_huaxing();
        if (!DeviceUtils2.isEmpty(topXingDiText_huaxing)) {
            drawColoredText(canvas, topXingDiText_huaxing, huaXingColor, startX, startY);
        }
        // The row is advanced whether or not a hua star was drawn, so the da, liu nian and liu yue
        // rows keep fixed slots.
        startY += textSize + smallGap;

        // 化大星。如传递的一些 大限、流年、流月，大忌，大禄
        String topXingDiText_daHuaxing = topTextBean.getTopXingDiText_dahuaxing();
        if (topXingDiText_daHuaxing != null) {
            if (!DeviceUtils2.isEmpty(topXingDiText_daHuaxing)) {
                drawColoredText(canvas, topXingDiText_daHuaxing, dayunColor, startX, startY);
            }
        }
        startY += textSize + smallGap;

        // 化流年的星。。。如忌禄
        String topXingDiText_liuHuaxing = topTextBean.getTopXingDiText_liuhuaxing();
        if (topXingDiText_liuHuaxing != null) {
            if (!DeviceUtils2.isEmpty(topXingDiText_liuHuaxing)) {
                drawColoredText(canvas, topXingDiText_liuHuaxing, liuNianColor, startX, startY);
            }
        }
        startY += textSize + smallGap;

        // 化流月的星。如传递的一些 大限、流年、流月，大忌，大禄
        String topXingDiText_liuyueHuaxing = topTextBean.getTopXingDiText_liuyuehuaxing();
        if (topXingDiText_liuyueHuaxing != null) {
            if (!DeviceUtils2.isEmpty(topXingDiText_liuyueHuaxing)) {
                drawColoredText(canvas, topXingDiText_liuyueHuaxing, liuYueColor, startX, startY);
            }
        }
    }

    @Override
    public void setLiuYueMingGongData(ZiWeiLiuYueYunChengBean.GoogViewBean googViewBean) {
        super.setLiuYueMingGongData(googViewBean);
        // Redraws here only when the month result has no ming gong data.
        if (googViewBean.getMingGongResult() == null) {
            invalidate();
        }
    }

    @Override
    public void setNewMingPanData(ZiWeiDataBean ziWeiDataBean) {
        // Redraws when the bean is null or carries no liu yue yun cheng; getData() itself is not
        // checked for null.
        super.setNewMingPanData(ziWeiDataBean);
        if (ziWeiDataBean == null) {
            invalidate();
        } else {
            if (ziWeiDataBean.getData().getLiuYueYunCheng() == null) {
                invalidate();
            }
        }
    }

    @Override
    public void setXianTianColor(int xianTianColor) {
        super.setXianTianColor(xianTianColor);
        // Hua star text and the body palace label follow this color.
        this.huaXingColor = xianTianColor;
        shengGongColor = xianTianColor;
    }
}
