/*
 * A Function0 that copies three RippleEffects into the f, g and d fields of a material3 u1 target
 * and returns Unit. Both switch branches make the same three assignments, so the index changes
 * nothing about the result. Each invocation overwrites whatever those fields held before.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateAssigner implements Function0 {
    public final int index;
    public final androidx.compose.material3.u1 target;
    public final RippleEffects first;
    public final RippleEffects second;
    public final RippleEffects third;

    public StateAssigner(androidx.compose.material3.u1 target, RippleEffects first, RippleEffects second, RippleEffects third, int index) {
        this.index = index;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        Unit result;

        switch (index) {
            case 0:
                androidx.compose.material3.u1 t = target;
                t.f = first;
                t.g = second;
                t.d = third;
                result = Unit.INSTANCE;
                break;

            default:
                androidx.compose.material3.u1 target = this.target;
                target.f = first;
                target.g = second;
                target.d = third;
                result = Unit.INSTANCE;
                break;
        }

        return result;
    }
}
