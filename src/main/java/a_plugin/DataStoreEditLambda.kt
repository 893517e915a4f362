/*
 * Edits the repository's preferences DataStore with a transform built from key and timestamp, and
 * returns what DataStore.edit returns.
 */
package a_plugin

import androidx.datastore.preferences.core.edit

class DataStoreEditLambda(
    val repository: ContentRepository,
    val key: AttributeStore.Key,
    val timestamp: Long?,
) {
    suspend fun invoke(scope: TaskScope): Any? {
        val dataStore = repository.dataStore
        return dataStore.edit(DispatchLambda3(key, timestamp, null))
    }
}
