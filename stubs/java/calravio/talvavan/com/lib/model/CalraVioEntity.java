// Stand-in for the maker's "calravio" list library (calravio.talvavan.com.lib): one entry of a list,
// holding its materials (pictures with a link). Gson bean; JSON names are the field names.
package calravio.talvavan.com.lib.model;

import java.util.ArrayList;
import java.util.List;

public class CalraVioEntity {
    private List<MaterialBean> material;

    /** Never null. */
    public List<MaterialBean> getMaterial() {
        if (material == null) {
            material = new ArrayList<>();
        }
        return material;
    }

    public static class MaterialBean {
        private String img_url;
        /** JSON text, e.g. {"time":1875632598,"before_img":"...","after_img":"..."}; may be empty. */
        private String extend_info;
        /** Where a tap leads (a web address). */
        private String link;

        public String getImg_url() {
            return img_url;
        }

        public String getExtend_info() {
            return extend_info;
        }

        public String getLink() {
            return link;
        }
    }
}
