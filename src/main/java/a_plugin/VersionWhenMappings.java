/*
 * Builds a switch lookup table sized to Version.values(), filling slots 0, 1 and 2 with case
 * numbers 1, 2 and 3. Each write is wrapped so that a NoSuchFieldError does not stop class
 * initialization, and any slot left unfilled keeps 0.
 */
package a_plugin;

public abstract class VersionWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Version.values().length];
        try {
            Version version = Version.V1;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Version version = Version.V1;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Version version = Version.V1;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
