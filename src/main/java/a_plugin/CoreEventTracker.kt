package a_plugin

import java.util.ArrayList

class CoreEventTracker(private val coreTracker: CoreTracker) : MapCoreTracker {
    override fun trackEvent(mapCoreTrackingEvent: CampaignConversionEvent) {
        val properties = mapCoreTrackingEvent.properties
        val name = mapCoreTrackingEvent.name
        val dispatcher = ActionDispatcher(mapCoreTrackingEvent, 23)
        val eventId: String?

        val trackerManager = (coreTracker as AnalyticsController).trackerManager
        // With no active tracker, nothing is sent and eventId stays null.
        val trackerInstance = trackerManager.activeTracker.value as ActiveTracker?

        if (trackerInstance != null) {
            val schemaEvent = SchemaEvent(SelfDescribingPayload(name, properties))
            // The same entities are attached to the sent event and, further down, rebuilt for the
            // log.
            TrackerManager.addEntities(schemaEvent, dispatcher.toWrappedList())
            val holder = trackerInstance as TrackerHolder
            val uuid = holder.getTracker().track(schemaEvent)
            eventId = uuid?.toString()
        } else {
            eventId = null
        }

        val map = mapOf(name to properties)
        val list = dispatcher.toWrappedList()
        val entities = ArrayList<Any>(list.size)
        for (entry in list) {
            // Each entity becomes a one-entry map from its key to its value, so the log shows it
            // readably.
            entities.add(mapOf(entry.key() to entry.value()))
        }

        when {
            // A null eventId covers both a missing tracker and track returning null.
            eventId == null -> Logger.log(6, "CORE_TRACKER -> Failed to track event", null)
            map.isEmpty() ->
                Logger.log(6,
                    "CORE_TRACKER -> successfully created and send event with id " + eventId, null)
            entities.isEmpty() ->
                Logger.log(6,
                    "CORE_TRACKER -> successfully created and send event with id " + eventId + " and values: " + map, null)
            else ->
                Logger.log(6,
                    "CORE_TRACKER -> successfully created and send event with id " + eventId + ", values: " + map
                            + " and entities: " + entities, null)
        }
    }
}
