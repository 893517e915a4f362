/*
 * Coroutine context element offering resume with a state and dispatch against a context.
 */
package a_plugin;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineTask extends CoroutineContext.Element {
    void resume(Object state);

    Object dispatch(CoroutineContext context);
}
