/*
 * Holds three int tables, indexed by ordinal of PlanStatus, AnnotationElement and StoreProvider.
 * They are filled once when the class initialises, and a slot that is never written stays 0.
 */
package a_plugin;

public abstract class EnumSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    // Maps enum ordinals to the case numbers of the switches that use them.
    static {
        // Sized from values().length. For PlanStatus, ordinal 3 maps to 1, 5 to 2, 2 to 3, 4 to 4,
        // 1 to 5 and 0 to 6.
        int[] mapping = new int[PlanStatus.values().length];
        try {
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[5] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
        // AnnotationElement ordinals 0, 2, 1, 3 and 4 map to cases 1 to 5 in that order.
        mapping = new int[AnnotationElement.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = mapping;
        // StoreProvider keeps its ordinal order: ordinal 0 gives case 1 and ordinal 1 gives case
        // 2.
        mapping = new int[StoreProvider.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$2 = mapping;
    }
}
