package oms.mmc.ziwei.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One day of {@link YunChengDetailBean}. JSON shape (scores are whole numbers 0..100; the four
 * hint lists are short phrases shown one after another):
 * <pre>
 * {
 *   "score_today": 82, "score_wealth": 75, "score_emotion": 68, "score_career": 90,
 *   "today": ["..."], "wealth": ["..."], "emotion": ["..."], "career": ["..."],
 *   "commentary": "...",            // the day's overall reading (运势点评)
 *   "jixiong": "吉",                 // good / bad verdict of the day
 *   "color": "红色", "color_content": "...",
 *   "num": "3", "num_content": "...",
 *   "cai_wei": "东南", "wealth_commentary": "...",
 *   "tao_hua_wei": "正南", "emotion_commentary": "...",
 *   "food": "...", "food_content": "..."
 * }
 * </pre>
 */
public class YunChengDailyBean implements Serializable {

    private int score_today;
    private int score_wealth;
    private int score_emotion;
    private int score_career;

    private List<String> today;
    private List<String> wealth;
    private List<String> emotion;
    private List<String> career;

    private String commentary;
    private String jixiong;
    private String color;
    private String color_content;
    private String num;
    private String num_content;
    private String cai_wei;
    private String wealth_commentary;
    private String tao_hua_wei;
    private String emotion_commentary;
    private String food;
    private String food_content;

    public int getScore_today() {
        return score_today;
    }

    public int getScore_wealth() {
        return score_wealth;
    }

    public int getScore_emotion() {
        return score_emotion;
    }

    public int getScore_career() {
        return score_career;
    }

    public List<String> getToday() {
        return today;
    }

    public List<String> getWealth() {
        return wealth;
    }

    public List<String> getEmotion() {
        return emotion;
    }

    public List<String> getCareer() {
        return career;
    }

    public String getCommentary() {
        return commentary;
    }

    public String getJixiong() {
        return jixiong;
    }

    public String getColor() {
        return color;
    }

    public String getColor_content() {
        return color_content;
    }

    public String getNum() {
        return num;
    }

    public String getNum_content() {
        return num_content;
    }

    public String getCai_wei() {
        return cai_wei;
    }

    public String getWealth_commentary() {
        return wealth_commentary;
    }

    public String getTao_hua_wei() {
        return tao_hua_wei;
    }

    public String getEmotion_commentary() {
        return emotion_commentary;
    }

    public String getFood() {
        return food;
    }

    public String getFood_content() {
        return food_content;
    }
}
