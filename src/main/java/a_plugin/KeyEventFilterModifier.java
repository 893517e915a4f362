/*
 * Modifier element holding a predicate over KeyEventInfo; every instance reports the shared
 * InterceptorKey.INSTANCE as its key.
 */
package a_plugin;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class KeyEventFilterModifier extends Modifier.a implements KeyedElement {
    public final Function1 predicate;

    public KeyEventFilterModifier(Function1<? super KeyEventInfo, Boolean> function1) {
        this.predicate = function1;
    }

    @Override
    public final Object getKey() {
        return InterceptorKey.INSTANCE;
    }
}
