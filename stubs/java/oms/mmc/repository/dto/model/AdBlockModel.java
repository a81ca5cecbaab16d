// Stand-in for the maker's repository beans (oms.mmc.repository.dto.model): one server-configured
// block of a page (layout, title, margins and items). Gson bean; sizes and margins are in dp.
package oms.mmc.repository.dto.model;

import java.util.List;

public class AdBlockModel extends AdClickModel {
    private int layoutType;
    private String flag;
    private String title;
    private String img;
    private boolean showTitle;
    private int top;
    private int bottom;
    private int left;
    private int right;
    private int titleMargin;
    private int width;
    private int height;
    private int blockVerticalMargin;
    private int blockHorizontalMargin;
    private List<AdContentModel> adList;

    public int getLayoutType() {
        return layoutType;
    }

    public String getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public boolean showTitle() {
        return showTitle;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTitleMargin() {
        return titleMargin;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBlockVerticalMargin() {
        return blockVerticalMargin;
    }

    public int getBlockHorizontalMargin() {
        return blockHorizontalMargin;
    }

    public List<AdContentModel> getAdList() {
        return adList;
    }
}
