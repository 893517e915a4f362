/*
 * Runs provider.restoreState on the first lifecycle event, which must be ON_CREATE; any other
 * event throws.
 */
package a_plugin

class CreateOnceObserver(
    val provider: StateRestoreProvider
) : StateChangeObserver {
    override fun onStateChanged(source: LifecycleHolder, event: LifecycleStage) {
        if (event != LifecycleStage.ON_CREATE) {
            throw IllegalStateException("Next event must be ON_CREATE, it was $event".toString())
        }
        // Removed before restoring so later events do not reach it.
        source.lifecycleRegistry().removeObserver(this)
        provider.restoreState()
    }
}
