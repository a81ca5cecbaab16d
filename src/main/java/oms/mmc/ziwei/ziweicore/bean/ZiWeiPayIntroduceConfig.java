package oms.mmc.ziwei.ziweicore.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture lists of the pay pages, read from online config keys (mingpan_pay_image_url,
 * liunian_pay_img, subscribe_pay_img). Each key holds only its own lists; the rest stay empty.
 */
public class ZiWeiPayIntroduceConfig {

    private List<String> mingpan_all_liunian = new ArrayList<>();
    private List<String> mingpan_all_liunian_fanti = new ArrayList<>();
    /** The config writes this list as "liunian_img". */
    @SerializedName(value = "liunian_img", alternate = {"liunian"})
    private List<String> liunian = new ArrayList<>();
    private List<String> liunian_img_fanti = new ArrayList<>();
    private List<String> subscribe_img = new ArrayList<>();
    private List<String> subscribe_img_fanti = new ArrayList<>();
    private List<String> click_list = new ArrayList<>();

    public List<String> getMingpan_all_liunian() {
        return mingpan_all_liunian;
    }

    public List<String> getMingpan_all_liunian_fanti() {
        return mingpan_all_liunian_fanti;
    }

    public List<String> getLiunian() {
        return liunian;
    }

    public List<String> getLiunian_img_fanti() {
        return liunian_img_fanti;
    }

    public List<String> getSubscribe_img() {
        return subscribe_img;
    }

    public List<String> getSubscribe_img_fanti() {
        return subscribe_img_fanti;
    }

    public List<String> getClick_list() {
        return click_list;
    }
}
