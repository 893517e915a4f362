/*
 * Records the store's current version in the shared counter and writes the key through the scope.
 * When notify is set, it then passes on the key, its hash and that version.
 */
package a_plugin

import kotlin.jvm.internal.Ref

class DataStoreUpdateLambda(
  private val counter: Ref.IntRef,
  private val dataStore: androidx.datastore.core.a,
  private val key: Any?,
  private val notify: Boolean,
) {
  suspend fun notify(scope: FileWriter2) {
    val updateState = dataStore.g().getVersion()
    counter.element = updateState
    (scope as SyncingWriteScope).writeAndSync(key)
    if (notify) dataStore.h.b(ValueHolder6(key, key.hashCode(), counter.element))
  }
}
