/*
 * Wraps one dataLoader.runSending call in a suspending lambda and passes the stored arguments
 * through; the coroutineScope it receives goes unused.
 */
package a_plugin

import kotlinx.coroutines.CoroutineScope

class SendCheckRequestLambda(
    private val dataLoader: DataLoader,
    private val scope: ActiveStressTest,
    private val key: EntryKey,
    private val retryCount: Int,
    private val agentDescription: ColorPalette,
    private val callback: ConfigHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        dataLoader.runSending(scope, key, retryCount, agentDescription, callback)
    }
}
