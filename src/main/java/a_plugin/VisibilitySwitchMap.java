/*
 * Builds at class load a lookup table sized to the number of VisibilityState values. Entries not
 * set stay 0.
 */
package a_plugin;

public abstract class VisibilitySwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[VisibilityState.values().length];
        // Each write sits in its own NoSuchFieldError catch, so a missing enum constant at runtime
        // leaves that entry 0 instead of failing class initialization.
        try {
            VisibilityState state = VisibilityState.Visible;
            // Index 2 maps to case 1 and index 3 to case 2.
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VisibilityState state = VisibilityState.Visible;
            mapping[3] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
