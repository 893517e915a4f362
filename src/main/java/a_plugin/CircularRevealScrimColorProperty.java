/*
 * Exposes a circular-reveal view's scrim color as an Android Property, so animators can read and
 * write it as a boxed Integer through the shared SCRIM_COLOR instance.
 */
package a_plugin;

import android.util.Property;

public final class CircularRevealScrimColorProperty extends Property<CircularRevealView, Integer> {
    public static final CircularRevealScrimColorProperty SCRIM_COLOR = new CircularRevealScrimColorProperty(Integer.class, "circularRevealScrimColor");

    public CircularRevealScrimColorProperty(Class cls, String str) {
        super(cls, str);
    }

    @Override
    public final Integer get(CircularRevealView object) {
        return Integer.valueOf(object.getCircularRevealScrimColor());
    }

    @Override
    public final void set(CircularRevealView object, Integer num) {
        object.setCircularRevealScrimColor(num.intValue());
    }
}
