/*
 * Wraps an int live-region mode with equality by value. toString names 0 as Polite, Assertive as 1
 * and everything else as Unknown.
 */
package a_plugin;

public final class LiveRegionMode {
    public static final ImagesDtoDefaults Companion = new ImagesDtoDefaults(null);
    public static final int Assertive = 1;
    public final int value;

    public LiveRegionMode(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only the wrapped int is compared, so two instances holding 1 are equal and share the
        // hashCode below.
        return (obj instanceof LiveRegionMode) && this.value == ((LiveRegionMode) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        int i = this.value;
        if (i == 0) {
            return "Polite";
        }
        int assertive = Assertive;
        return i == assertive ? "Assertive" : "Unknown";
    }
}
