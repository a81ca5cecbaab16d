// Stand-in for the maker's repository beans (oms.mmc.repository.dto.model): one server-configured
// pop-up or floating entry (its picture plus the click target). Gson bean.
package oms.mmc.repository.dto.model;

public class BCData extends AdClickModel {
    private String img;

    public String getImg() {
        return img;
    }
}
