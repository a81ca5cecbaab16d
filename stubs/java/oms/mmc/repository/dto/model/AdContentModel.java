// Stand-in for the maker's repository beans (oms.mmc.repository.dto.model): one item (picture and
// title) of a server-configured block. Gson bean.
package oms.mmc.repository.dto.model;

public class AdContentModel extends AdClickModel {
    private String img;
    private String title;
    private boolean showTitle;
    private int width;
    private int height;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public boolean showTitle() {
        return showTitle;
    }

    /** dp */
    public int getWidth() {
        return width;
    }

    /** dp */
    public int getHeight() {
        return height;
    }
}
