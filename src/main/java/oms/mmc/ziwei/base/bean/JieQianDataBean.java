package oms.mmc.ziwei.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The reading of one Huang Daxian lot (灵签): the answer of
 * GET {apiHost}/algorithm/v2/hdx?gua=N (N 1..100) as plain JSON, with no wrapper:
 * <pre>
 * {
 *   "subTitle": "...",                // the lot's name
 *   "qianCi": ["...", "..."],         // the lot's poem, one line each
 *   "audio": "https://.../N.mp3"      // the spoken reading
 * }
 * </pre>
 */
public class JieQianDataBean implements Serializable {

    private String subTitle;
    private List<String> qianCi;
    private String audio;

    public String getSubTitle() {
        return subTitle;
    }

    public List<String> getQianCi() {
        return qianCi;
    }

    public String getAudio() {
        return audio;
    }
}
