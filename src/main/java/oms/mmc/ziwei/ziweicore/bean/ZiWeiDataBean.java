package oms.mmc.ziwei.ziweicore.bean;

import java.io.Serializable;
import java.util.List;

/*
 * Answer of GET https://api.astro-service.example/algorithm/v1/ziwei/doushu
 * (ZiWeiCoreRequestManager; query: name, gender male|female, birthday yyyyMMddHH (solar, local
 * time), filter = comma list of ZiWeiRequestType names, year (optional, the flow year), months=1,
 * yunshi_time yyyyMMdd (optional, the flow day / month), encryption=yes). Every part of `data` is
 * present only when its name is in `filter`; a part not asked for is left out (null). The body is
 * this JSON in the form EncryptedJsonCallback reads.
 *
 * {
 *   "data": {
 *     "mingPanKan":      Pan,   natal chart (本命盘)
 *     "liuNianYunCheng": Pan,   natal chart plus the flow layers of `year` (大限 + 流年)
 *     "liuYueMingPan":   Pan,   natal chart plus 大限/流年/流月 layers of the month of yunshi_time
 *     "liuRiMingPan":    Pan,   natal chart plus 大限/流年/流月/流日 layers of the day yunshi_time
 *     "mingPanDetail":   [ZiWeiMingPanDetailBean x12]  palace-by-palace reading (see that class)
 *     "daShiZengYan":    ZiWeiDaShiZengYanBean         master's summary (see that class)
 *     "liuNianXiangPi":  [[ZiWeiLiuNianXiangPiBean]]   year report, one inner list per tab
 *     "liuYueYunCheng":  [ZiWeiLiuYueYunChengBean]     month fortune, one entry (the month)
 *   }
 * }
 *
 * Pan = {
 *   "centerText": {                       centre panel of the 4x4 chart; every field present
 *     "name_value": "张三",                name as sent
 *     "age_value": 35,                     nominal age (虚岁) now, a number
 *     "yingyan": "阳男",                   阴/阳 of the year stem + 男/女
 *     "calendar": "公历：1990年5月17日 8时",  solar birth date line as shown
 *     "lunarStr": "农历：庚午年四月廿三 辰时", lunar birth date line as shown
 *     "bulunjieqi_value_1": "庚辛丙壬",     4 pillars (year month day hour) by lunar month, stems
 *     "bulunjieqi_value_2": "午巳辰辰",     the same pillars, branches (4 chars each, same order)
 *     "jieqisizhu_value_1": "庚辛丙壬",     4 pillars by solar terms (节气四柱), stems
 *     "jieqisizhu_value_2": "午巳辰辰",     the same, branches
 *     "mingju_value": "水二局",             五行局
 *     "mingzhu_value": "贪狼",              命主 star
 *     "shengzhu_value": "火星",             身主 star
 *     "ziniandoujun_value": "寅",           子年斗君 branch
 *     "minggong": "命宫在寅",               text holding the branch (子..亥) of this chart's 命宫
 *                                           (for flow charts: the innermost flow 命宫)
 *     "cylicalYears": ["壬午", ...]         optional: stem-branch of each 大限, first to last
 *   },
 *   "twelveGong": [Palace x12]            indexed by earthly branch: 0 子, 1 丑, 2 寅 … 11 亥
 * }
 *
 * All 12 palaces are always present, and every text field of a palace is a string ("" when empty).
 * Palace (TwelveGong; also the shape of ZiWeiLiuNianXiangPiBean.left and of
 * ZiWeiLiuYueYunChengBean.googView[].mingGongResult) = {
 *   "xiaoxian": "5 17 29 41 53 65 77",    小限 ages of the palace
 *   "topText": [                          main stars first, then the minor ones
 *     { "topXingDiText_xingtype": 0,       0 main star (紫微 天机 太阳 武曲 天同 廉贞 天府 太阴 贪狼
 *                                           巨门 天相 天梁 七杀 破军), 1 minor star (左辅 右弼 文昌 文曲
 *                                           天魁 天钺 禄存 天马 擎羊 陀罗 火星 铃星 地空 地劫)
 *       "topXingDiText_starname": "紫微",
 *       "topXingDiText_wangdu": "庙",        brightness 庙 旺 得 利 平 不 陷, "" if none
 *       "topXingDiText_huaxing": "禄",       natal 四化 on the star: 禄 权 科 忌, "" if none
 *       "topXingDiText_dahuaxing": "",       大限 四化 (flow charts only), "" if none
 *       "topXingDiText_liuhuaxing": "",      流年 四化 (flow charts only), "" if none
 *       "topXingDiText_liuyuehuaxing": "",   流月 四化 (month/day charts), "" if none
 *       "topXingDiText_liurihuaxing": "" }   流日 四化 (day chart), "" if none
 *   ],
 *   "bottomText": {
 *     "bottomText_minggong": ["天刑","红鸾"],   natal adjective stars (杂曜) of the palace; always
 *                                               present ([] when none)
 *     "bottomText_daYunStar": ["运禄"],         大限 flow stars here (flow charts), [] if none
 *     "bottomText_liuniangongstar": ["流羊"],   流年 flow stars here (flow charts), [] if none
 *     "bottomText_liuYueStar": [],              流月 flow stars here (month/day charts)
 *     "bottomText_shenggong": "身财帛",          natal palace name: 命宫 兄弟 夫妻 子女 财帛 疾厄 迁移
 *                                               交友 事业 田宅 福德 父母, with a leading 身 on the 身宫
 *     "bottomText_dayungong": "大命",           大限 palace name here (大命 大兄 大夫 大子 大财 大疾
 *                                               大迁 大友 大官 大田 大福 大父), "" in the natal chart
 *     "bottomText_liuniangong": "年命",         流年 palace name here (年命 年兄 …), "" if not asked
 *     "bottomText_liuyuegong": "月命",          流月 palace name here (月命 月兄 …), "" if not asked
 *     "bottomText_liurigong": "日命",           流日 palace name here (日命 日兄 …), "" if not asked
 *     "bottomText_liunian_year": "2031",        the year (from `year`, or this year, on, within 12
 *                                               years) whose earthly branch is the palace's
 *     "bottomText_lm": "42岁",                  nominal age in that year
 *     "bottomText_daXian": "23-32",             大限 age range of the palace
 *     "bottomText_tgdz": "甲子",                palace stem + branch
 *     "bottomText_changsheng": "长生",          长生十二神
 *     "bottomText_taisui": "岁建",              岁前十二神 (太岁 series)
 *     "bottomText_liu": "将星",                 将前十二神
 *     "bottomText_boshi": "博士"                博士十二神
 *   }
 * }
 *
 * mingPanDetail item (ZiWeiMingPanDetailBean) = {
 *   "title": "自身",            topic: 自身(命宫) 财运(财帛) 婚姻(夫妻) 事业(事业) 田宅 兄弟 父母 子女
 *                               精神(福德) 人际(交友) 健康(疾厄) 迁移
 *   "gong_wei": "命宫",          命宫 兄弟宫 夫妻宫 子女宫 财帛宫 疾厄宫 迁移宫 交友宫 事业宫 田宅宫 福德宫 父母宫
 *   "gong_position": 0,          steps from 命宫 in palace order (命0 兄弟1 夫妻2 子女3 财帛4 疾厄5 迁移6
 *                                交友7 事业8 田宅9 福德10 父母11); its branch = 命宫 branch − this (mod 12)
 *   "part_tops": [ { "topText": [ { "topXingDiText_xingtype": 0, "topXingDiText_starname": "紫微" } ] } ]
 *                                exactly one item: the palace's main (0) and minor (1) stars
 *   "part_midle": { "gong_wei": "【命宫在寅】命宫主一生…",   the char before 】 is the branch
 *                   "yin_dao": "…", "zhu_xing": "主星:紫微、天府" },   ASCII colon; "主星:无" if empty
 *   "ming_pan_fen_xi": [ { "yin_dao": "…" or null,
 *                          "fen_xi": [ { "title": "紫微坐命宫", "content": ["…","…"] } ] } ]
 *                                titles holding 坐 or 入 are main-star readings, others minor-star ones
 * }
 * daShiZengYan (ZiWeiDaShiZengYanBean) = { "personInfo": [ { "title": "张三的命格总评" (must hold 的),
 *   "main_star": "主星：…", "fu_zhu_star": "辅星：…", "zhong_he_fen": "综合评分：82",
 *   "feature": ["…"], "proposal": "…" } ] }
 * liuNianXiangPi = [ [ entry, … ], … ]  one inner list per tab (e.g. 流年命宫, 流年财帛, 流年事业, 流年夫妻),
 *   only entry 0 of each is shown; entry (ZiWeiLiuNianXiangPiBean) = {
 *   "top": "流年命宫",                    tab title
 *   "left": Palace,                       the palace of the year chart the tab is about
 *   "right": [ { "title": "流年命宫", "text": "紫微、天府同宫" },   at least one item; item 0 names the
 *              { "title": "博士十二神", "text": "博士" }, … ],      stars ("A、B同宫" or one name)
 *   "daYun": { "tgdz": "壬午", "startYear": 2012, "endYear": 2021, "pingJia": "…", "daYunGe": ["…"] }
 *            or null,                     the 大限 containing the year
 *   "bottom": [ { "title": "整体运势", "text": "…" } ],
 *   "fuxing": [ { "title": "左辅", "content": "…" } ] or null }
 * liuYueYunCheng = [ { (ZiWeiLiuYueYunChengBean)
 *   "topView": { "lunarMonth2SolarText": "农历五月（6月25日-7月23日）", "solarText": "2025年6月" },
 *   "googView": [ four topics in this order: overall, emotion, work, wealth; each
 *     { "totalScore": 78, "mingGongResult": Palace (流月命宫 / 夫妻 / 事业 / 财帛 of the month chart),
 *       "yunShiContent": ["…"], "guanjianContent": ["…"],
 *       "right": [ { "text": "流月命宫：", "value": "紫微、天府" } ] } ] } ]
 */

/**
 * The chart answer: the natal chart, the flow charts and the readings built on them.
 */
public class ZiWeiDataBean implements Serializable {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private MingPan mingPanKan;
        private MingPan liuNianYunCheng;
        private MingPan liuYueMingPan;
        private MingPan liuRiMingPan;
        private List<ZiWeiMingPanDetailBean> mingPanDetail;
        private ZiWeiDaShiZengYanBean daShiZengYan;
        private List<List<ZiWeiLiuNianXiangPiBean>> liuNianXiangPi;
        private List<ZiWeiLiuYueYunChengBean> liuYueYunCheng;

        public MingPan getMingPanKan() {
            return mingPanKan;
        }

        public MingPan getLiuNianYunCheng() {
            return liuNianYunCheng;
        }

        public MingPan getLiuYueMingPan() {
            return liuYueMingPan;
        }

        public MingPan getLiuRiMingPan() {
            return liuRiMingPan;
        }

        public List<ZiWeiMingPanDetailBean> getMingPanDetail() {
            return mingPanDetail;
        }

        public void setMingPanDetail(List<ZiWeiMingPanDetailBean> mingPanDetail) {
            this.mingPanDetail = mingPanDetail;
        }

        public ZiWeiDaShiZengYanBean getDaShiZengYan() {
            return daShiZengYan;
        }

        public List<List<ZiWeiLiuNianXiangPiBean>> getLiuNianXiangPi() {
            return liuNianXiangPi;
        }

        public List<ZiWeiLiuYueYunChengBean> getLiuYueYunCheng() {
            return liuYueYunCheng;
        }
    }

    /**
     * One drawn chart: the centre panel and the twelve palaces indexed by earthly branch (0 子 … 11 亥).
     */
    public static class MingPan implements Serializable {
        private CenterText centerText;
        private List<TwelveGong> twelveGong;

        public CenterText getCenterText() {
            return centerText;
        }

        public List<TwelveGong> getTwelveGong() {
            return twelveGong;
        }
    }

    public static class CenterText implements Serializable {
        private String name_value;
        private int age_value;
        private String yingyan;
        private String calendar;
        private String lunarStr;
        private String bulunjieqi_value_1;
        private String bulunjieqi_value_2;
        private String jieqisizhu_value_1;
        private String jieqisizhu_value_2;
        private String mingju_value;
        private String mingzhu_value;
        private String shengzhu_value;
        private String ziniandoujun_value;
        private String minggong;
        private List<String> cylicalYears;

        public String getName_value() {
            return name_value;
        }

        public int getAge_value() {
            return age_value;
        }

        public String getYingyan() {
            return yingyan;
        }

        public String getCalendar() {
            return calendar;
        }

        public String getLunarStr() {
            return lunarStr;
        }

        public String getBulunjieqi_value_1() {
            return bulunjieqi_value_1;
        }

        public String getBulunjieqi_value_2() {
            return bulunjieqi_value_2;
        }

        public String getJieqisizhu_value_1() {
            return jieqisizhu_value_1;
        }

        public String getJieqisizhu_value_2() {
            return jieqisizhu_value_2;
        }

        public String getMingju_value() {
            return mingju_value;
        }

        public String getMingzhu_value() {
            return mingzhu_value;
        }

        public String getShengzhu_value() {
            return shengzhu_value;
        }

        public String getZiniandoujun_value() {
            return ziniandoujun_value;
        }

        public String getMinggong() {
            return minggong;
        }

        public List<String> getCylicalYears() {
            return cylicalYears;
        }
    }
}
