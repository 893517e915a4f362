/*
 * Extends a Modifier by appending one element that holds the given callback, and for the toggle
 * form the enabled flag too. The existing elements stay first in the chain.
 */
package a_plugin;

import androidx.compose.ui.Modifier;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

public abstract class ModifierExtensions {
    public static final AtomicInteger idGenerator;

    static {
        idGenerator = new AtomicInteger(0);
    }

    public static final Modifier withCallback(Modifier modifier, Function1 callback) {
        return modifier.then(new CallbackElement(callback));
    }

    public static final Modifier withToggleCallback(Modifier modifier, boolean enabled, Function1 callback) {
        return modifier.then(new MergeSemanticsElement(enabled, callback));
    }
}
