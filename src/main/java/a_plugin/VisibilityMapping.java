/*
 * Maps VisibilityState ordinals 0 to 3 to switch case numbers 1 to 4. Each entry is set in its own
 * try block, so one failing entry does not stop the others.
 */
package a_plugin;

public abstract class VisibilityMapping {
    public static final int[] $EnumSwitchMapping$0;

    // Switch table over the enum's ordinals.
    static {
        // The array is sized to the enum's constant count, and slots that are never assigned stay
        // 0.
        int[] mapping = new int[VisibilityState.values().length];
        try {
            VisibilityState state = VisibilityState.Visible;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VisibilityState state = VisibilityState.Visible;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            VisibilityState state = VisibilityState.Visible;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            VisibilityState state = VisibilityState.Visible;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
