/*
 * Holds one year-report entry as read-only data: the tab title, the palace drawn large (Left,
 * which BaseChartView.setLiuNianYunChengData draws in place of the chart's palace), a 大运 block,
 * and lists of titled texts for the right, bottom and fuxing parts. Every field has a getter and
 * no setter, and each nested type except Left implements Serializable like the outer class.
 */
package oms.mmc.ziwei.ziweicore.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the year report (an item of an inner list of data.liuNianXiangPi; shape in
 * {@link ZiWeiDataBean}).
 */
public class ZiWeiLiuNianXiangPiBean implements Serializable {

    /** Tab title, e.g. 流年命宫. */
    private String top;
    /** The palace the entry is about, drawn as one large palace. */
    private Left left;
    private List<RightBean> right;
    private DaYunBean daYun;
    private List<BottomBean> bottom;
    private List<FuxingBean> fuxing;

    public String getTop() {
        return top;
    }

    public Left getLeft() {
        return left;
    }

    public List<RightBean> getRight() {
        return right;
    }

    public DaYunBean getDaYun() {
        return daYun;
    }

    public List<BottomBean> getBottom() {
        return bottom;
    }

    public List<FuxingBean> getFuxing() {
        return fuxing;
    }

    /**
     * A palace, in the same shape as the palaces of a chart.
     */
    public static class Left extends TwelveGong {
    }

    /**
     * Has the same title/text fields as BottomBean, but the two are separate types, so neither can
     * be passed where the other is expected.
     */
    public static class RightBean implements Serializable {
        private String title;
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * startYear and endYear are primitive ints, so a value never set reads as 0, not null.
     */
    public static class DaYunBean implements Serializable {
        private String tgdz;
        private int startYear;
        private int endYear;
        private String pingJia;
        private List<String> daYunGe;

        public String getTgdz() {
            return tgdz;
        }

        public int getStartYear() {
            return startYear;
        }

        public int getEndYear() {
            return endYear;
        }

        public String getPingJia() {
            return pingJia;
        }

        public List<String> getDaYunGe() {
            return daYunGe;
        }
    }

    public static class BottomBean implements Serializable {
        private String title;
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Unlike RightBean and BottomBean, its body is held in content rather than text.
     */
    public static class FuxingBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
