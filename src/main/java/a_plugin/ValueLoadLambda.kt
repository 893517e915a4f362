/*
 * Returns the tokenData of the owner's legacy snapshot, or null when no snapshot loads.
 */
package a_plugin

class ValueLoadLambda(
    val owner: AccountSyncController,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return owner.loadLegacySnapshot()?.tokenData
    }
}
