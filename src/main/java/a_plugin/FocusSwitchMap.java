/*
 * Builds the int table used to switch on FocusStatus, sized to its constant count. Each slot is
 * set in its own try, so a NoSuchFieldError leaves that slot zero instead of stopping class
 * initialization.
 */
package a_plugin;

public abstract class FocusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FocusStatus.values().length];
        try {
            FocusStatus focused = FocusStatus.Focused;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FocusStatus focused = FocusStatus.Focused;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FocusStatus focused = FocusStatus.Focused;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
