package oms.mmc.ziwei.base;

/**
 * Binding variable ids of the base module; the same numbers as the other modules' id tables.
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
