/*
 * Builds a static int table sized to EdgeSide's value count, storing 1 at index 0 and 2 at index
 * 1, and skips a write if reading the constant raises NoSuchFieldError.
 */
package a_plugin;

public abstract class EdgeSideSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[EdgeSide.values().length];
        try {
            EdgeSide side = EdgeSide.Start;
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            EdgeSide side = EdgeSide.Start;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
