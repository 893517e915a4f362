/*
 * Single shared key for a coroutine context element, held in INSTANCE.
 */
package a_plugin;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey implements CoroutineContext.Key {
    public static final ContextKey INSTANCE = new ContextKey();
}
