/*
 * Sends one self-describing event through the tracker reachable from coreTracker and then logs the
 * result. trackEvent wraps the event's schema and payload in a SchemaEvent, attaches each context
 * as an entity, and tracks it only when the controller holds a value; the returned UUID becomes
 * the event id. The schema-to-payload map and the entity maps are built only for the log text.
 */
package a_plugin

import java.util.ArrayList

class CoreEventTracker(val coreTracker: CoreTracker) : ScreenTracker2 {
    override fun trackEvent(mapCoreTrackingEvent: CampaignConversionEvent) {
        val properties = mapCoreTrackingEvent.payload
        val name = mapCoreTrackingEvent.schema
        val eventEntities = mapCoreTrackingEvent.contexts.map { EntityItem(it, 0) }
        val eventId: String?

        val trackerManager = (coreTracker as ScreenTracker).snowplowTracker
        val trackerInstance = trackerManager.trackerController.value

        if (trackerInstance != null) {
            val schemaEvent = SchemaEvent(SelfDescribingJson(name, properties))
            TrackerManager.addEntities(schemaEvent, eventEntities)
            val holder = trackerInstance as TrackerHolder
            val uuid = holder.getTracker().track(schemaEvent)
            eventId = uuid?.toString()
        } else {
            eventId = null
        }

        val map = mapOf(name to properties)
        val list = eventEntities
        val entities = ArrayList<Any>(list.size)
        for (entry in list) {
            entities.add(mapOf(entry.schema to entry.data))
        }

        when {
            // A null id covers both a missing controller and a track call that returned no UUID;
            // every branch logs at level 6.
            eventId == null -> Logger2.log(6, "CORE_TRACKER -> Failed to track event", null)
            map.isEmpty() ->
                Logger2.log(6,
                    "CORE_TRACKER -> successfully created and send event with id " + eventId, null)
            entities.isEmpty() ->
                Logger2.log(6,
                    "CORE_TRACKER -> successfully created and send event with id " + eventId + " and values: " + map, null)
            else ->
                Logger2.log(6,
                    "CORE_TRACKER -> successfully created and send event with id " + eventId + ", values: " + map
                            + " and entities: " + entities, null)
        }
    }
}
