/*
 * Suspend task that collects the observe() flow of accountUpdates' data source with collectLatest,
 * so a newer value cancels unfinished handling; every value goes to one TokenSnapshotEmitter
 * sharing a first-value flag that starts true.
 */
package a_plugin

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest

class CollectTextInputSession(
  private val accountUpdates: AccountUpdates,
  private val state: ValueLoadLambda,
  private val manager: CacheRefreshJob
) : suspend (TaskScope) -> Unit {
  override suspend fun invoke(scope: TaskScope) {
    val isFirst = Ref.BooleanRef().apply { element = true }
    (accountUpdates.dataSource as ConfigHolder2).observe().collectLatest(
        TokenSnapshotEmitter(isFirst, accountUpdates, state, manager, null)
    )
  }
}
