/*
 * Holds the integer ids of the binding variables. Each setVariable below compares its id argument
 * against these, so entity means 3.
 */
package oms.mmc.ziwei.classroom;

public class BindingVariableIds {

  public static final int _all = 0;

  public static final int activity = 1;

  public static final int adapter = 2;

  public static final int entity;

  public static final int item = 4;

  public static final int itemDecoration = 5;

  public static final int text = 6;

  public static final int title = 7;

  public static final int vm = 8;

  static {
    entity = 3;
  }

}
