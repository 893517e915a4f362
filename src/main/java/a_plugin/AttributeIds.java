/*
 * Keeps one shared, fixed array of Android attribute resource ids for use by other code.
 */
package a_plugin;

public abstract class AttributeIds {
    public static final int[] attrIds = {16842948, 16842987, 16842993, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969300, 2130969681, 2130969769, 2130969791};
}
