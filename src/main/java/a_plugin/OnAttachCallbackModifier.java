/*
 * Compose modifier node that invokes its stored, replaceable callback each time the node is
 * attached.
 */
package a_plugin;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnAttachCallbackModifier extends Modifier.Node {
    public Function0 callback;

    public OnAttachCallbackModifier(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onAttach() {
        this.callback.invoke();
    }
}
