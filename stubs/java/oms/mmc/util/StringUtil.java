// Stand-in for the maker's oms.mmc.util.StringUtil.
package oms.mmc.util;

public class StringUtil {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
