/*
 * Holds a fixed array of four integer ids as a shared constant.
 */
package a_plugin;

public abstract class AttrIds {
  public static final int[] ids = {2130968821, 2130968822, 2130968823, 2130968824};
}
