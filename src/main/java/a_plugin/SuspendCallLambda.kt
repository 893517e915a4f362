/*
 * Suspend wrapper that ignores its scope argument and returns WorkerHolder.execute for its owner.
 */
package a_plugin

internal class SuspendCallLambda(private val owner: WorkerHolder) {
    suspend fun invoke(scope: LaunchScope): Any? {
        return WorkerHolder.execute(this.owner)
    }
}
