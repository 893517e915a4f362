/*
 * Runs a two-argument function for a coroutine owner, given a Continuation, and returns an Object
 * result.
 */
package a_plugin;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface SuspendRunner {
    Object execute(CoroutineOwner coroutineOwner, Function2 function2, Continuation continuation);
}
