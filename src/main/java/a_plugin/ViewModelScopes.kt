/*
 * Hands out one coroutine scope per view model, created on the first request and stored on the
 * view model under a fixed key; the global lock stops concurrent first calls from creating two
 * scopes.
 */
package a_plugin

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object ViewModelScopes {
    @JvmField
    val LOCK: SynchronizedLock = SynchronizedLock()

    @JvmStatic
    fun getViewModelScope(viewModel: CloseableViewModel): ClosableCoroutineScope {
        synchronized(LOCK) {
            val existingScope = viewModel.getCloseable<ClosableCoroutineScope>("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY")
            if (existingScope != null) {
                return existingScope
            }
            // Falls back to an empty context where no main dispatcher is available
            val coroutineContext: CoroutineContext = try {
                val main = DispatcherRegistry.main
                AppResources.mainDispatcher.immediate
            } catch (ignored: NotImplementedError) {
                EmptyCoroutineContext
            } catch (ignored: IllegalStateException) {
                EmptyCoroutineContext
            }
            val closableScope = ClosableCoroutineScope(coroutineContext.plus(createDefaultInstance()))
            // Stored under the same key that is read above, so later calls return this scope
            // instead of building another.
            viewModel.addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", closableScope)
            return closableScope
        }
    }
}
