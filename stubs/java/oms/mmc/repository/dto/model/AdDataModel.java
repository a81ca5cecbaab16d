// Stand-in for the maker's repository beans (oms.mmc.repository.dto.model): the reply of
// GET {api}/calravio-ad/ad?page_id=..., the blocks of one server-configured page. Gson bean.
//
// JSON shape (every member optional):
// {"data": [
//   {"layoutType": 1, "flag": "yunshi_card", "title": "...", "img": "https://...", "showTitle": true,
//    "top": 10, "bottom": 10, "left": 12, "right": 12, "titleMargin": 8, "width": 0, "height": 0,
//    "blockVerticalMargin": 8, "blockHorizontalMargin": 8,
//    "content": "ziwei_paipan", "contentType": "model", "trackPoint": "...", "enableClick": true,
//    "adList": [
//      {"img": "https://...", "title": "...", "showTitle": true, "width": 80, "height": 80,
//       "content": "https://...", "contentType": "internal-url", "trackPoint": "...", "enableClick": true}
//    ]}
// ]}
package oms.mmc.repository.dto.model;

import java.util.ArrayList;
import java.util.List;

public class AdDataModel {
    private List<AdBlockModel> data;

    /** Never null. */
    public List<AdBlockModel> getData() {
        return data != null ? data : new ArrayList<>();
    }
}
