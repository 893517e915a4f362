/*
 * Integer codes for tile modes, with 0 as Clamp and 3 as Decal, and tileModeName turns a code into
 * its display name. Example: 2 gives Mirror, while any value outside 0 to 3, such as 7 or -1,
 * gives Unknown.
 */
package a_plugin;

public abstract class TileModes {
    public static final SyntheticMarker DEFAULT = new SyntheticMarker(null);
    public static final int REPEATED;
    public static final int MIRROR;
    public static final int DECAL;

    static {
        REPEATED = 1;
        MIRROR = 2;
        DECAL = 3;
    }

    public static String tileModeName(int mode) {
        String name;
        if (mode == 0) {
            name = "Clamp";
        } else {
            if (mode == REPEATED) {
                return "Repeated";
            }

            if (mode == MIRROR) {
                return "Mirror";
            }

            if (mode == DECAL) {
                return "Decal";
            }

            name = "Unknown";
        }

        return name;
    }
}
