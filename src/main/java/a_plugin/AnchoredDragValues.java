/*
 * Works as a no-argument function that computes one of five values from the state object given at
 * construction, chosen by the mode it was built with. Modes 0 and 1 return the value held by
 * pendingState when there is one, and otherwise derive a value from the offset read through j.
 * Mode 2 computes a progress fraction between two anchor positions, and mode 3 returns state.e()
 * itself. Any other mode pairs state.e() with the value of h. Nothing is cached, so every call
 * reads the state afresh.
 */
package a_plugin;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

public final class AnchoredDragValues implements Function0 {
    public final int mode;
    public final androidx.compose.material3.internal.c state;

    public AnchoredDragValues(androidx.compose.material3.internal.c state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        androidx.compose.material3.internal.c state = this.state;
        // Any mode other than 0 to 3 falls through to the default pair.
        switch(this.mode) {
            case 0: {
                ObservableState pendingState = state.l;
                ObservableState currentState = state.g;
                Object value = pendingState.getValue();
                if(value == null) {
                    float offset = state.j.k();
                    // A NaN offset leaves nothing to derive from, so the current value is returned
                    // unchanged.
                    if(!Float.isNaN(offset)) {
                        value = state.c(offset, 0.0f, currentState.getValue());
                    }
                    else {
                        value = currentState.getValue();
                    }
                }
                return value;
            }
            case 1: {
                ObservableState pendingState = state.l;
                ObservableState currentState = state.g;
                Object value = pendingState.getValue();
                if(value == null) {
                    float offset = state.j.k();
                    if(!Float.isNaN(offset)) {
                        Object currentValue = currentState.getValue();
                        AnchorPositions anchors = (AnchorPositions)state.e();
                        float position = anchors.getPosition(currentValue);
                        // The search runs only when the current anchor has a real position that
                        // differs from the offset, and the comparison picks the direction. With
                        // position 100 and offset 150 the call passes true, and with position 200
                        // it passes false.
                        if(position != offset && !Float.isNaN(position)) {
                            if(position < offset) {
                                value = anchors.closestAnchorInDirection(offset, true);
                                if(value != null) {
                                    return value;
                                }
                            }
                            else {
                                value = anchors.closestAnchorInDirection(offset, false);
                                if(value != null) {
                                    return value;
                                }
                            }
                        }
                        // Reached when the positions match, the current position is NaN, or no
                        // anchor lies in the chosen direction.
                        value = currentValue;
                    }
                    else {
                        value = currentState.getValue();
                    }
                }
                return value;
            }
            case 2: {
                // Progress from the current anchor towards the target anchor, clamped to [0, 1].
                int stateConstant = androidx.compose.material3.internal.c.o;
                float fraction = 0.0f;
                AnchorLookup anchors = state.e();
                float start = ((AnchorPositions)anchors).getPosition(state.g.getValue());
                AnchorLookup targetAnchors = state.e();
                float distance = ((AnchorPositions)targetAnchors).getPosition(state.i.getValue()) - start;
                float absDistance = Math.abs(distance);
                if(!Float.isNaN(absDistance) && absDistance > 1.0E-6f) {
                    // With start 100, target 300 and g() at 250, progress is 150 / 200 = 0.75.
                    // Anything below 0.000001, negatives included, leaves the fraction at 0, while
                    // a NaN progress passes both checks and is returned as NaN.
                    float progress = (state.g() - start) / distance;
                    if(!(progress < 0.000001f)) {
                        if(!(progress > 0.999999f)) {
                            fraction = progress;
                        }
                        else {
                            fraction = 1.0f;
                        }
                    }
                }
                else {
                    fraction = 1.0f;
                }
                return fraction;
            }
            case 3: {
                return state.e();
            }
            default: {
                return TuplesKt.to(state.e(), state.h.getValue());
            }
        }
    }
}
