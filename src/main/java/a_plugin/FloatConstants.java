/*
 * Holds a static float set to 1 after first reading another class's default stub.
 */
package a_plugin;

public abstract class FloatConstants {
    public static final float value;

    static {
        DefaultArgsStub a11y = AddGreenColumnToCanvasBitmaps.defaultStub;
        value = 1;
    }
}
