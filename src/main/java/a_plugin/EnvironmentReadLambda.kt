/*
 * Handles the outcome of reading the environment from a local store: kind 0 takes a read value,
 * and any other kind takes a read error. Both paths set the owner's isPending flag, which blocks
 * posting on any later kind 0 call while it stays set.
 */
package a_plugin

class EnvironmentReadLambda(
    val owner: EnvironmentStateStore,
    val kind: Int,
) {
    suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // publishes the value unless one was already handled or the store is active
                val environment = value as ComposeState
                // shouldPublish is read before isPending is set. With isPending and isActive both
                // false the value is posted; a second call then sees isPending true and skips it.
                val shouldPublish = !owner.isPending && !owner.isActive
                owner.isPending = true
                if (shouldPublish) {
                    owner.state.post(environment)
                }
                Unit
            }
            else -> {
                val error = value as Throwable
                owner.isPending = true
                // Only the error's cause is logged, and it may be null.
                LogHelper.error(
                    "Failed to read environment from local store, using default",
                    "EnvironmentRepository",
                    error.cause
                )
                Unit
            }
        }
    }
}
