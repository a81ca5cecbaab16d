package oms.mmc.ziwei.ziweicore.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One palace (宫) of a chart, as the server sends it. The JSON shape is described in
 * {@link ZiWeiDataBean}.
 */
public class TwelveGong implements Serializable {

    /** Stars shown as columns at the top of the palace: main stars first, then the minor ones. */
    private List<TopTextBean> topText;
    /** Everything written along the bottom of the palace. */
    private BottomTextBean bottomText;
    /** 小限 ages of this palace, e.g. "5 17 29 41 53 65 77". */
    private String xiaoxian;

    public List<TopTextBean> getTopText() {
        return topText;
    }

    public BottomTextBean getBottomText() {
        return bottomText;
    }

    public String getXiaoxian() {
        return xiaoxian;
    }

    /**
     * One star column: the name, its brightness and the 四化 it carries in each layer of the chart.
     */
    public static class TopTextBean implements Serializable {
        /** 0 main star (紫微…破军), 1 minor star (左辅 右弼 文昌 文曲 天魁 天钺 禄存 天马 擎羊 陀罗 火星 铃星 地空 地劫). */
        private int topXingDiText_xingtype;
        /** Star name, e.g. 紫微. */
        private String topXingDiText_starname;
        /** Brightness: 庙 旺 得 利 平 不 陷, or "" when none. */
        private String topXingDiText_wangdu;
        /** Natal 四化 on this star: 禄 权 科 忌, or "". */
        private String topXingDiText_huaxing;
        /** 大限 四化 on this star, or "". */
        private String topXingDiText_dahuaxing;
        /** 流年 四化 on this star, or "". */
        private String topXingDiText_liuhuaxing;
        /** 流月 四化 on this star, or "". */
        private String topXingDiText_liuyuehuaxing;
        /** 流日 四化 on this star, or "". */
        private String topXingDiText_liurihuaxing;

        public int getTopXingDiText_xingtype() {
            return topXingDiText_xingtype;
        }

        public String getTopXingDiText_starname() {
            return topXingDiText_starname;
        }

        public String getTopXingDiText_wangdu() {
            return topXingDiText_wangdu;
        }

        public String getTopXingDiText_huaxing() {
            return topXingDiText_huaxing;
        }

        public String getTopXingDiText_dahuaxing() {
            return topXingDiText_dahuaxing;
        }

        public String getTopXingDiText_liuhuaxing() {
            return topXingDiText_liuhuaxing;
        }

        public String getTopXingDiText_liuyuehuaxing() {
            return topXingDiText_liuyuehuaxing;
        }

        public String getTopXingDiText_liurihuaxing() {
            return topXingDiText_liurihuaxing;
        }
    }

    /**
     * The texts along the bottom of a palace. Some values are read under two names by the two chart
     * views; those getters hand on to one JSON field.
     */
    public static class BottomTextBean implements Serializable {
        /** Natal adjective stars (杂曜) in this palace, e.g. ["天刑", "红鸾"]. */
        private List<String> bottomText_minggong;
        /** 大限 flow stars in this palace, e.g. ["运禄", "运羊"]. */
        private List<String> bottomText_daYunStar;
        /** 流年 flow stars in this palace, e.g. ["流禄", "流陀"]. */
        private List<String> bottomText_liuniangongstar;
        /** 流月 flow stars in this palace, e.g. ["月禄"]. */
        private List<String> bottomText_liuYueStar;
        /** Natal palace name: 命宫 兄弟 夫妻 子女 财帛 疾厄 迁移 交友 事业 田宅 福德 父母; the 身宫 gets a leading 身, e.g. 身财帛. */
        private String bottomText_shenggong;
        /** 大限 palace name falling here, e.g. 大命 大兄 大夫 … ("" when none). */
        private String bottomText_dayungong;
        /** 流年 palace name falling here, e.g. 年命 年兄 … ("" when none). */
        private String bottomText_liuniangong;
        /** 流月 palace name falling here, e.g. 月命 月兄 … ("" when none). */
        private String bottomText_liuyuegong;
        /** 流日 palace name falling here, e.g. 日命 日兄 … ("" when none). */
        private String bottomText_liurigong;
        /** The Gregorian year, within the 12 years from the requested year, whose branch is this palace's, e.g. "2031". */
        private String bottomText_liunian_year;
        /** Nominal age (虚岁) in bottomText_liunian_year, e.g. "42岁". */
        private String bottomText_lm;
        /** 大限 age range of this palace, e.g. "23-32". */
        private String bottomText_daXian;
        /** Heavenly stem and earthly branch of the palace, e.g. 甲子. */
        private String bottomText_tgdz;
        /** 长生十二神: 长生 沐浴 冠带 临官 帝旺 衰 病 死 墓 绝 胎 养. */
        private String bottomText_changsheng;
        /** 岁前十二神 (太岁 series): 岁建 晦气 丧门 贯索 官符 小耗 大耗 龙德 白虎 天德 吊客 病符. */
        private String bottomText_taisui;
        /** 将前十二神: 将星 攀鞍 岁驿 息神 华盖 劫煞 灾煞 天煞 指背 咸池 月煞 亡神. */
        private String bottomText_liu;
        /** 博士十二神: 博士 力士 青龙 小耗 将军 奏书 飞廉 喜神 病符 大耗 伏兵 官府. */
        private String bottomText_boshi;

        public List<String> getBottomText_minggong() {
            return bottomText_minggong;
        }

        public List<String> getBottomText_daYunStar() {
            return bottomText_daYunStar;
        }

        public List<String> getBottomText_dayungongstar() {
            return bottomText_daYunStar;
        }

        public List<String> getBottomText_liuniangongstar() {
            return bottomText_liuniangongstar;
        }

        public List<String> getBottomText_liuYueStar() {
            return bottomText_liuYueStar;
        }

        public String getBottomText_shenggong() {
            return bottomText_shenggong;
        }

        public String getBottomText_tiangongname() {
            return bottomText_shenggong;
        }

        public String getBottomText_dayungong() {
            return bottomText_dayungong;
        }

        public String getBottomText_dayungongname() {
            return bottomText_dayungong;
        }

        public String getBottomText_liuniangong() {
            return bottomText_liuniangong;
        }

        public String getBottomText_liuniangongname() {
            return bottomText_liuniangong;
        }

        public String getBottomText_liuyuegong() {
            return bottomText_liuyuegong;
        }

        public String getBottomText_liurigong() {
            return bottomText_liurigong;
        }

        public String getBottomText_liunian_year() {
            return bottomText_liunian_year == null ? "" : bottomText_liunian_year;
        }

        public String getBottomText_lm() {
            return bottomText_lm;
        }

        public String getBottomText_daXian() {
            return bottomText_daXian;
        }

        public String getBottomText_tgdz() {
            return bottomText_tgdz;
        }

        public String getBottomText_changsheng() {
            return bottomText_changsheng;
        }

        public String getBottomText_taisui() {
            return bottomText_taisui;
        }

        public String getBottomText_liu() {
            return bottomText_liu;
        }

        public String getBottomText_boshi() {
            return bottomText_boshi;
        }
    }
}
