/*
 * Maps MetronomeMode constants to small switch case numbers, with 0 standing for no mapping.
 */
package a_plugin;

public abstract class ModeSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the number of MetronomeMode constants, and every slot not written
        // below stays 0. Writing slots 1 and 2 needs at least three constants.
        int[] mapping = new int[MetronomeMode.values().length];
        // Each entry sits in its own try so that a NoSuchFieldError for a missing enum constant
        // leaves that slot at 0 instead of failing class initialization.
        try {
            MetronomeMode mode = MetronomeMode.AUTOMATIC;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            MetronomeMode mode = MetronomeMode.AUTOMATIC;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
