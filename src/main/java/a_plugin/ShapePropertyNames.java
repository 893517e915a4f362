/*
 * Six JSON key names, in this order, gathered once by JsonNameOptions.of.
 */
package a_plugin;

public abstract class ShapePropertyNames {
    public static final JsonNameOptions NAMES = JsonNameOptions.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
