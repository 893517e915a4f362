package a_plugin

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * TrackerManager class is responsible for managing the tracker instance and its configuration.
 * It allows stopping the tracker.
 *
 *
 * @constructor Creates a TrackerManager instance.
 * @param context The application context required for the tracker.
 * @param networkConfiguration The network configuration for the tracker.
 * @param trackerConfiguration Configuration properties for the tracker.
 */
open class TrackerManager(
  val context: Context,
  val networkConfiguration: NetworkConfiguration,
  val trackerConfiguration: TrackerConfiguration,
) {
  val trackerController: MutableStateFlow<TrackerInstance?> = MutableStateFlow(null)

  companion object {
    /**
     * Adds entities to the BaseEvent.
     *
     * @param event The BaseEvent to add entities to.
     * @param entities The list of entities to be added.
     */
    fun addEntities(
      event: BaseEvent,
      entities: List<EntityItem>,
    ) {
      // Entities keep their order and are appended, so entities already on the event remain.
      val entitiesList = entities.map { SelfDescribingJson(it.schema, it.data) }
      event.entities.addAll(entitiesList)
    }
  }

  /**
   * Clear the existing tracker instance and emits null.
   */
  fun clearTracker() {
    trackerController.value?.let { trackerInstance ->
      synchronized(TrackerRegistry::class.java) {
        // The cast throws ClassCastException if the instance is not a TrackerHolder.
        val trackerId = (trackerInstance as TrackerHolder).getTracker().id
        val tracker = TrackerRegistry.trackers[trackerId]
        if (tracker != null) {
          tracker.shutdown()
          TrackerRegistry.trackers.remove(trackerId)
          // The registry default is cleared only when it is the same tracker being removed.
          if (tracker === TrackerRegistry.defaultTracker) {
            TrackerRegistry.defaultTracker = null
          }
        }
      }
    }
    // Null is emitted even when no tracker was set or the registry held none.
    trackerController.value = null
  }
}
