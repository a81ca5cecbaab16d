package oms.mmc.ziwei.ziweicore.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The reading of one palace of the natal chart (an item of data.mingPanDetail; shape in
 * {@link ZiWeiDataBean}).
 */
public class ZiWeiMingPanDetailBean implements Serializable {

    /** Topic of the palace: 自身 财运 婚姻 事业 田宅 兄弟 父母 子女 精神 人际 健康 迁移. */
    private String title;
    /** Palace name: 命宫 兄弟宫 夫妻宫 子女宫 财帛宫 疾厄宫 迁移宫 交友宫 事业宫 田宅宫 福德宫 父母宫. */
    private String gong_wei;
    /** Steps from 命宫 in palace order (命宫 0, 兄弟 1, 夫妻 2 … 父母 11): the palace's branch is 命宫's branch minus this. */
    private int gong_position;
    private List<MingPanFenXiBean> ming_pan_fen_xi;
    private PartMidleBean part_midle;
    private List<PartTopsBean> part_tops;

    public String getTitle() {
        return title;
    }

    public String getGong_wei() {
        return gong_wei;
    }

    public int getGong_position() {
        return gong_position;
    }

    public List<MingPanFenXiBean> getMing_pan_fen_xi() {
        return ming_pan_fen_xi;
    }

    public PartMidleBean getPart_midle() {
        return part_midle;
    }

    public List<PartTopsBean> getPart_tops() {
        return part_tops;
    }

    public static class MingPanFenXiBean implements Serializable {
        /** Guide text above the readings, may be null. */
        private String yin_dao;
        private List<FenXiBean> fen_xi;

        public String getYin_dao() {
            return yin_dao;
        }

        public List<FenXiBean> getFen_xi() {
            return fen_xi;
        }
    }

    public static class FenXiBean implements Serializable {
        /** e.g. 紫微坐命宫 (main-star readings hold 坐 or 入) or 左辅 (minor-star readings). */
        private String title;
        private List<String> content;

        public String getTitle() {
            return title;
        }

        public List<String> getContent() {
            return content;
        }
    }

    public static class PartMidleBean implements Serializable {
        /** "【命宫在寅】" + what the palace stands for; the char before 】 is the palace's branch. */
        private String gong_wei;
        /** Guide text for the palace. */
        private String yin_dao;
        /** "主星:" + main star names, e.g. "主星:紫微、天府" (ASCII colon). */
        private String zhu_xing;

        public String getGong_wei() {
            return gong_wei;
        }

        public String getYin_dao() {
            return yin_dao;
        }

        public String getZhu_xing() {
            return zhu_xing;
        }
    }

    public static class PartTopsBean implements Serializable {
        private List<TopTextBean> topText;

        public List<TopTextBean> getTopText() {
            return topText;
        }

        public static class TopTextBean implements Serializable {
            /** 0 main star, 1 minor star. */
            private int topXingDiText_xingtype;
            private String topXingDiText_starname;

            public int getTopXingDiText_xingtype() {
                return topXingDiText_xingtype;
            }

            public String getTopXingDiText_starname() {
                return topXingDiText_starname;
            }
        }
    }
}
