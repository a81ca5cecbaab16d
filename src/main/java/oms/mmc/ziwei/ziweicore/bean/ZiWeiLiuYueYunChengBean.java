package oms.mmc.ziwei.ziweicore.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The month fortune (an item of data.liuYueYunCheng; shape in {@link ZiWeiDataBean}).
 */
public class ZiWeiLiuYueYunChengBean implements Serializable {

    /** Four topics in this order: overall, emotion, work, wealth. */
    private List<GoogViewBean> googView;
    private TopViewBean topView;

    public List<GoogViewBean> getGoogView() {
        return googView;
    }

    public TopViewBean getTopView() {
        return topView;
    }

    public static class GoogViewBean implements Serializable {
        /** Score 0..100. */
        private int totalScore;
        /** The palace of the month chart that the topic reads (流月命宫, 夫妻, 事业, 财帛). */
        private TwelveGong mingGongResult;
        private List<String> yunShiContent;
        private List<String> guanjianContent;
        private List<RightBean> right;

        public int getTotalScore() {
            return totalScore;
        }

        public TwelveGong getMingGongResult() {
            return mingGongResult;
        }

        public List<String> getYunShiContent() {
            return yunShiContent;
        }

        public List<String> getGuanjianContent() {
            return guanjianContent;
        }

        public List<RightBean> getRight() {
            return right;
        }
    }

    public static class RightBean implements Serializable {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }

    public static class TopViewBean implements Serializable {
        /** e.g. "农历五月（公历2025年5月27日-6月24日）". */
        private String lunarMonth2SolarText;
        /** e.g. "2025年6月". */
        private String solarText;

        public String getLunarMonth2SolarText() {
            return lunarMonth2SolarText;
        }

        public String getSolarText() {
            return solarText;
        }
    }
}
