/*
 * Builds a new store on each get() from the provided context and coroutine context, wiring in a
 * serializer, a corruption handler, a scope on that dispatcher and a file lambda bound to the
 * context.
 */
package a_plugin

import android.content.Context
import kotlin.coroutines.CoroutineContext

class ContextDispatcherProvider(
    private val contextProvider: Provider<Context>,
    private val dispatcherProvider: Provider<CoroutineContext>,
) : Factory<Any> {

    override fun get(): Any {
        val context = contextProvider.get()
        val dispatcher = dispatcherProvider.get()
        return StoreFactory.create(
            StoreSerializer,
            StoreCorruptionHandler(StoreLambdas(29)),
            Scopes.of(dispatcher),
            StoreFileLambda(context, 1),
        )
    }
}
