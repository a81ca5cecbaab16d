/*
 * Draws a square, detailed twelve-palace chart on top of BaseChartView. It changes how text is
 * placed inside each palace cell. draw refreshes the base state, paints a white rounded
 * background, then hands the frame and grid to the inherited drawFrame and drawGrid. The
 * drawTopText and drawBottomText overrides get a cell's text beans and coordinates and stack
 * labels by hand. They use colors, sizes and styles from the base class. setXianTianColor makes
 * the four-transformation marks and the tiangong name follow the xiantian color.
 */
package oms.mmc.ziwei.ziweicore.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import oms.mmc.util.StringUtil;
import oms.mmc.ziwei.ziweicore.R;
import oms.mmc.ziwei.ziweicore.bean.TwelveGong;
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean;
import oms.mmc.ziwei.ziweicore.bean.ZiWeiLiuNianXiangPiBean;
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType;

/**
 * The type Twelve gong detail view.<br>
 */
public class TwelveGongDetailView extends BaseChartView {
    
    /**
     * Instantiates a new Twelve gong detail view.
     *
     * @param context                  the context
     * @param ziWeiData                the zi wei data
     * @param yunChengGongTianganZhi   the yun cheng gong tiangan zhi
     * @param xianTianYunChengTiangarnZhi the xian tian yun cheng tiangarn zhi
     * @param africaData               the africa data
     */
    public TwelveGongDetailView(Context context, ZiWeiDataBean ziWeiData, View yunChengGongTianganZhi, int xianTianYunChengTiangarnZhi, ZiWeiRequestType africaData) {
        super(context, ziWeiData, yunChengGongTianganZhi, xianTianYunChengTiangarnZhi, -1, africaData);
        // Goes through the overridden setXianTianColor, so huaxingColor and tianGongColor also
        // start out as the default xiantian color.
        setXianTianColor(defaultXianTianColor);
    }
    
    @Override
    public void draw(Canvas canvas) {
        // prepare runs before the null check, so base state is refreshed even without chart data.
        // When ziWeiData is null, nothing is painted.
        prepare();
        //获取屏幕宽高
        if (ziWeiData == null) {
            return;
        }
        int gridWidth = getWidth();
        int gridHeight = getHeight();
        //画边框
        Rect gundang_rect = new Rect(0, 0, gridWidth, gridHeight);
        Paint paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setColor(Color.WHITE);
        RectF rectF = new RectF(0, 0, gridWidth, gridHeight);
        // A white background with a 5-pixel corner radius covers the whole view before the frame
        // and grid are drawn over it.
        canvas.drawRoundRect(rectF, 5, 5, paint);
        drawFrame(canvas, gundang_rect);
        // Padding comes from the center-detail dimension resources, cut from float to int by
        // truncation.
        drawGrid(canvas, 0, 0, gridWidth, gridHeight, (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_center_detail_padding_left), (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_center_detail_padding_top), (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_center_detail_padding_right), (int) resources.getDimension(R.dimen.ziwei_plug_mingpan_center_detail_padding_bottom), gridStyle, false);
    }
    
    @Override
    public int getHeight(int paintHeight) {
        // The measured paint height is ignored and the result is always 12 cells; with getWidth
        // doing the same, the view is square.
        return cellSize * 12;
    }
    
    @Override
    public int getWidth(int paintWidth) {
        return cellSize * 12;
    }
    
    @Override
    protected void drawBottomText(Canvas canvas, int cellLeft, int cellTop, int cellWidth, int cellHeight, int translationX, int translationY, int rightBottomX, int rightBottomY, int baseTenGans, TwelveGong.BottomTextBean bottomTextBean) {
        // right and bottom give the cell's bottom-right corner, shifted back by the translation
        // offsets.
        int right = cellLeft + rightBottomX - translationX;
        int bottom = cellTop + rightBottomY - translationY;
        int textX = cellLeft + cellWidth;
        int textY;
        Paint paint = createPaint(textHeight, paintStyle);
        //画太岁
        textY = bottom - textHeight;
        // The taisui, liu and boshi rows stack upward from the bottom edge, each one textHeight
        // above the last.
        drawText(canvas, paint, textX, textY, bottomTextBean.getBottomText_taisui(), 2);
        //画流
        textY -= textHeight;
        drawText(canvas, paint, textX, textY, bottomTextBean.getBottomText_liu(), 2);
        //画博士
        textY -= textHeight;
        drawText(canvas, paint, textX, textY, bottomTextBean.getBottomText_boshi(), 2);
        //大运、流年宫星
        textY -= 10;
        // Daxian stars, then liunian stars, keep stacking upward. A null list is skipped and
        // leaves textY unchanged. The color set on paint stays on it for later drawString calls
        // until it is reset.
        List<String> dayunGongStars = bottomTextBean.getBottomText_dayungongstar();
        if (dayunGongStars != null) {
            for (int i = 0; i < dayunGongStars.size(); i++) {
                String star = dayunGongStars.get(i);
                textY -= textHeight;
                paint.setColor(dayunColor);
                drawText(canvas, paint, textX, textY, star, 2);
            }
        }
        List<String> liuniangongstar = bottomTextBean.getBottomText_liuniangongstar();
        if (liuniangongstar != null) {
            for (int i = 0; i < liuniangongstar.size(); i++) {
                String star = liuniangongstar.get(i);
                textY -= textHeight;
                paint.setColor(liuNianColor);
                drawText(canvas, paint, textX, textY, star, 2);
            }
        }
        //天宫，大运，流年宫名
        Paint paint1 = createPaint(gongNameSize, gongNameStyle);
        paint1.setStyle(Paint.Style.FILL);
        String getBottomText_tiangongname = bottomTextBean.getBottomText_tiangongname();
        // Centers a block of three name widths plus three text heights within rightBottomX. For
        // example, rightBottomX 120, gongNameSize 20 and textHeight 12 give totalLength 96, so
        // textX1 = textX + 12.
        int totalLength = gongNameSize * 3 + textHeight * 3;
        int textX1 = (rightBottomX / 2 - totalLength / 2) + textX;
        textY = bottom - gongNameSize;
        drawCenteredText(canvas, paint1, tianGongColor, getBottomText_tiangongname, textX1, textY, 3);
        String getBottomText_dayunname = bottomTextBean.getBottomText_dayungongname();
        // Each name row sits gongNameSize + 10 + spacing above the one before it. From the bottom
        // the order is tiangong, daxian, liunian.
        textY = textY - gongNameSize - 10 - spacing;
        drawCenteredText(canvas, paint1, dayunColor, getBottomText_dayunname, textX1, textY, 3);
        String getBottomText_liunianname = bottomTextBean.getBottomText_liuniangongname();
        textY = textY - gongNameSize  - 10- spacing;
        drawCenteredText(canvas, paint1, liuNianColor, getBottomText_liunianname, textX1, textY, 3);
        //流年名
        paint.setColor(liuNianColor);
        // The year column starts 10 pixels right of the three-character name width and is drawn on
        // the liunian name row.
        textX = textX1 + gongNameSize * 3 + 10;
        drawString(canvas, paint, textX, textY, String.valueOf(bottomTextBean.getBottomText_liunian_year()));
        //流命
        paint.setColor(dayunColor);
        // These rows move down by gongNameSize + 10 only, without spacing. So the lm and daXian
        // rows line up with the daxian and tiangong name rows only when spacing is zero.
        textY = textY + gongNameSize  + 10;
        drawString(canvas, paint, textX, textY, bottomTextBean.getBottomText_lm());
        //大限
        Paint paint3 = createPaint(daXianSize, daXianStyle);
        String daxian = bottomTextBean.getBottomText_daXian();
        textY = textY + gongNameSize  + 10;
        drawString(canvas, paint3, textX, textY, daxian);
        //画天干地支
        textX = right - textHeight;
        textY = bottom - 2 * textHeight;
        Paint paint2 = createPaint(textHeight, tgdzStyle);
        drawVerticalText(canvas, bottomTextBean.getBottomText_tgdz(), textX, textY, paint2);
        //画长生
        textX = right - 2 * textHeight;
        textY -= textHeight;
        String getBottomText_changSheng = bottomTextBean.getBottomText_changsheng();
        paint.setColor(changShengColor);
        drawString(canvas, paint, textX, textY, getBottomText_changSheng);
    }
    
    @Override
    public void setLiuNianYunChengData(ZiWeiLiuNianXiangPiBean.Left liuNianXiangPiBeanLeft) {
        super.setLiuNianYunChengData(liuNianXiangPiBeanLeft);
    }
    
    @Override
    public void setNewMingPanData(ZiWeiDataBean ziWeiData) {
        super.setNewMingPanData(ziWeiData);
    }

    @Override
    public void setXianTianColor(int color) {
        super.setXianTianColor(color);
        // Keeps the four-transformation marks and the tiangong name in the same color as the
        // xiantian data.
        huaxingColor = color;
        tianGongColor = color;
    }

    @Override
    protected void drawTopText(Canvas canvas, TwelveGong.TopTextBean topText, int textX, int textY, Paint paint) {

        String prefix = topText.getTopXingDiText_starname();
        // 主星星名

        drawVerticalText(canvas, prefix, textX, textY, paint);

        // Moves past the vertical star name: one textHeight per character plus spacing. A
        // two-character name with textHeight 12 and spacing 4 moves down 28.
        textY += (textHeight * prefix.length() + spacing);

        // 亮度
        String getTopXingdiText_wangdu = topText.getTopXingDiText_wangdu();
        // An empty string becomes null. The brightness row is drawn and takes space only when it
        // has text.
        if (TextUtils.isEmpty(getTopXingdiText_wangdu))
            getTopXingdiText_wangdu = null;
        if (!StringUtil.isEmpty(getTopXingdiText_wangdu)) {
            drawString(canvas, createPaint(textHeight, wangDuStyle), textX, textY, getTopXingdiText_wangdu);
            textY += (textHeight + smallSpacing);
        }

        String xiantianhuaxing = topText.getTopXingDiText_huaxing();

        // 画入宫四化
        if (!StringUtil.isEmpty(xiantianhuaxing)) {
            drawHuaXing(canvas, xiantianhuaxing, huaxingColor, textX, textY);
        }
        // The xiantian and daxian rows move textY even when nothing is drawn, so each kind of
        // transformation keeps a fixed row whatever the others hold.
        textY += (textHeight + smallSpacing);

        // 画大运四化
        String dayunhuaxing = topText.getTopXingDiText_dahuaxing();
        if (dayunhuaxing != null && !StringUtil.isEmpty(dayunhuaxing)) {
            drawHuaXing(canvas, dayunhuaxing, dayunColor, textX, textY);
        }
        textY += (textHeight + smallSpacing);

        // 画流年四化
        String liunianhuaxing = topText.getTopXingDiText_liuhuaxing();
        if (liunianhuaxing != null && !StringUtil.isEmpty(liunianhuaxing)) {
            drawHuaXing(canvas, liunianhuaxing, liuNianColor, textX, textY);
        }
    }
    
}
