/*
 * Holds a fixed enabled flag and click callback, an offset animatable that starts at 0 and an
 * empty listener list. currentAnimation starts null and is the only field that can be reassigned.
 */
package a_plugin;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class StateHolder2 {
    public final boolean enabled;
    public final Function0<Dimensions2> onClick;

    public AppEvent currentAnimation;

    public final Animatable2 offset;

    public final ArrayList listeners;

    public StateHolder2(boolean enabled, Function0<Dimensions2> onClick) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.offset = AnimatableFactory.create(0.0f);
        this.listeners = new ArrayList();
    }
}
