// Stand-in for the maker's fast library (oms.mmc.fast): its data-binding variable ids.
package oms.mmc.fast;

/**
 * Binding variable ids, the same numbers as the app modules' BR / BindingIds classes, so one id
 * means one variable in every binding.
 */
public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int adapter = 2;
    public static final int entity = 3;
    public static final int item = 4;
    public static final int itemDecoration = 5;
    public static final int text = 6;
    public static final int title = 7;
    public static final int vm = 8;
}
