/*
 * Runs a suspend block with a session token as the registry's current mutation. The token is built
 * from the provider and the Koin scope in the caller's context, and the registry's mutator lock is
 * held for the whole run.
 */
package a_plugin

import org.koin.core.scope.Scope

class ScopedSuspendLambda(
    val provider: MutationPriority,
    val registry: SessionScope,
    val block: suspend () -> Any?,
) {

    suspend operator fun AsyncScope.invoke(): Any? {
        // The !! throws when the context has no element under this key.
        val scope = this.coroutineContext[ScopeKey.KEY]!!
        val entry = SessionScope.SessionToken(provider, scope as Scope)
        SessionScope.setMutation(registry, entry)
        val mutatorScope = registry.mutatorScope
        mutatorScope.lock()
        try {
            try {
                return block()
            } finally {
                // Clear the current mutation only if it is still this one.
                val currentMutation = registry.currentMutation
                do {
                } while (!currentMutation.compareAndSet(entry, null) && currentMutation.get() == entry)
            }
        } finally {
            mutatorScope.unlock(null)
        }
    }
}
