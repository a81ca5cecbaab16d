// Stand-in for the maker's repository beans (oms.mmc.repository.dto.model): what a click on a
// server-configured block, item or pop-up opens. Gson bean; JSON names are the field names.
package oms.mmc.repository.dto.model;

public class AdClickModel {
    /** Module name, url or other target, read according to contentType. */
    private String content;
    /** "model" (an app module), "internal-url" (an in-app web page) or another kind. */
    private String contentType;
    private String trackPoint;
    private boolean enableClick = true;

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTrackPoint() {
        return trackPoint;
    }

    public boolean isEnableClick() {
        return enableClick;
    }

    public boolean isInternalUrl() {
        return "internal-url".equals(contentType);
    }

    public boolean isModel() {
        return "model".equals(contentType);
    }
}
