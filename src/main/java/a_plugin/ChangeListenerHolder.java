/*
 * Holds one callback that takes a CallbackInterface and returns Unit, kept in a public final
 * field.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChangeListenerHolder {

    public final Function1 listener;

    public ChangeListenerHolder(Function1<? super CallbackInterface, Unit> listener) {
        this.listener = listener;
    }
}
