package oms.mmc.ziwei.base.bean;

/**
 * What FortuneScoreView shows: the day fortune (today / tomorrow) or the month scores, plus an
 * optional evaluation title and text. Built by the pages from the fetched data; never read from
 * JSON.
 */
public class FortuneWrapperBean {

    private YunChengDetailBean ycDetailBean;
    private LiuYueScoresBean liuYueScores;
    private String evTitle;
    private String evContent;

    public YunChengDetailBean getYcDetailBean() {
        return ycDetailBean;
    }

    public void setYcDetailBean(YunChengDetailBean ycDetailBean) {
        this.ycDetailBean = ycDetailBean;
    }

    public LiuYueScoresBean getLiuYueScores() {
        return liuYueScores;
    }

    public void setLiuYueScores(LiuYueScoresBean liuYueScores) {
        this.liuYueScores = liuYueScores;
    }

    public String getEvTitle() {
        return evTitle;
    }

    public void setEvTitle(String evTitle) {
        this.evTitle = evTitle;
    }

    public String getEvContent() {
        return evContent;
    }

    public void setEvContent(String evContent) {
        this.evContent = evContent;
    }
}
