/*
 * Suspending wrapper that returns the result of the owner's syncAll.
 */
package a_plugin

class SyncAllContinuation(private val owner: SettingsSampler) {
    suspend fun invokeSuspend(): Any {
        return owner.syncAll()
    }
}
