/*
 * Defines two shared Orientation values, VERTICAL and HORIZONTAL, each created once when the class
 * loads and printed by its label.
 */
package a_plugin;

public final class Orientation {
    public static final Orientation VERTICAL;
    public static final Orientation HORIZONTAL;
    public final String label;

    static {
        new OrientationCompanion(null);
        VERTICAL = new Orientation("VERTICAL");
        HORIZONTAL = new Orientation("HORIZONTAL");
    }

    public Orientation(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
