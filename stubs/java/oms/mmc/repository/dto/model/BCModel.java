// Stand-in for the maker's repository beans (oms.mmc.repository.dto.model): the reply of
// GET {api}/calravio-ad/modal?channel=...&timing=..., shaped {"data": [BCData, ...]}. Gson bean.
package oms.mmc.repository.dto.model;

import java.util.ArrayList;
import java.util.List;

public class BCModel {
    private List<BCData> data;

    /** Never null. */
    public List<BCData> getData() {
        return data != null ? data : new ArrayList<>();
    }
}
