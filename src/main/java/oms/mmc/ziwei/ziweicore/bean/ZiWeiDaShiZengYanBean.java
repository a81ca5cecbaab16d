/*
 * Holds the master's summary as a list of person entries. It has only getters: JSON parsing fills
 * the fields, and the code only reads them afterwards.
 */
package oms.mmc.ziwei.ziweicore.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The master's summary (data.daShiZengYan; shape in {@link ZiWeiDataBean}).
 */
public class ZiWeiDaShiZengYanBean implements Serializable {

    /**
     * One entry per person; the JSON shape shows a single one.
     */
    private List<PersonInfoBean> personInfo;

    public List<PersonInfoBean> getPersonInfo() {
        return personInfo;
    }

    public static class PersonInfoBean implements Serializable {
        /** "<who>的<what>", e.g. "张三的命格"; the part after 的 is shown as the heading. */
        private String title;
        /**
         * Labelled text, such as "主星：…", not a bare star name.
         */
        private String main_star;
        private String fu_zhu_star;
        private String zhong_he_fen;
        private List<String> feature;
        private String proposal;

        public String getTitle() {
            return title;
        }

        public String getMain_star() {
            return main_star;
        }

        public String getFu_zhu_star() {
            return fu_zhu_star;
        }

        /**
         * A labelled string such as "综合评分：82", not a number.
         */
        public String getZhong_he_fen() {
            return zhong_he_fen;
        }

        public List<String> getFeature() {
            return feature;
        }

        public String getProposal() {
            return proposal;
        }
    }
}
