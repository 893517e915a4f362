/*
 * Suspend function object that, given a path, runs a config load for that path through the owner's
 * client executor with auto-refresh, sending cookies built from the owner's current environment
 * state.
 */
package a_plugin

import kotlinx.coroutines.flow.a

internal class ObserveLabelsLambda(private val owner: AuthConfig) : suspend (String) -> Any? {

    override suspend fun invoke(path: String): Any? =
        owner.client.executor.runWithAutoRefresh(true, false, SuspendConfigLoader(
            owner.client, false, HttpErrorFactory.instance, null, path, owner.buildCookies(a.c(owner.environmentRepository.environmentState).c.value as ComposeState)))
}
