/*
 * Builds, once at class load, a table from LayoutDirection ordinal to switch case number, with
 * slot 0 set to 1 and slot 1 set to 2. Each write is wrapped so that a NoSuchFieldError leaves
 * that slot at 0.
 */
package a_plugin;

public abstract class LayoutDirectionSwitch {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LayoutDirection.values().length];
        try {
            LayoutDirection direction = LayoutDirection.Ltr;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutDirection direction = LayoutDirection.Ltr;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
