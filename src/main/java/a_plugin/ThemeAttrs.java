/*
 * Holds two one-element int arrays as shared static constants.
 */
package a_plugin;

public abstract class ThemeAttrs {
    public static final int[] primaryAttrs = new int[]{2130969204};
    public static final int[] secondaryAttrs = new int[]{2130969664};
}
