// Stand-in for the maker's GM ad SDK config bean (oms.mmc.gmad.bean.AdConfig): the Gson shape of the
// online key V120_defaultConfigJson, one weighted platform list per ad kind.
package oms.mmc.gmad.bean;

import java.util.List;

public class AdConfig {
    private List<PlatformBean> defaultSetting;
    private List<PlatformBean> feed;
    private List<PlatformBean> banner;
    private List<PlatformBean> fullScreen;

    public List<PlatformBean> getDefaultSetting() {
        return defaultSetting;
    }

    public List<PlatformBean> getFeed() {
        return feed;
    }

    public List<PlatformBean> getBanner() {
        return banner;
    }

    public List<PlatformBean> getFullScreen() {
        return fullScreen;
    }

    /** One ad platform ("google" or "facebook") with its weight; adTypeInt is filled in by the ad view. */
    public static class PlatformBean {
        private String type;
        private int percent;
        private transient int adTypeInt = -1;

        public String getType() {
            return type;
        }

        public int getPercent() {
            return percent;
        }

        public int getAdTypeInt() {
            return adTypeInt;
        }

        public void setAdTypeInt(int adTypeInt) {
            this.adTypeInt = adTypeInt;
        }
    }
}
