package a_plugin

/**
 * The planner sync worker's cooking events: recipes of the plan cooked, tracked once a sync has run. Nothing in the
 * app records such an event yet, so the worker finds none.
 */
class SyncEventSource(val planCookingEventDao: PlanCookingEventDao)

/** A planned recipe cooked ([title]); [syncInProgress] while the sync that reports it runs. */
class PlanCookingEvent(val title: String, val syncInProgress: Boolean)

/** The cooking events kept until the sync worker has tracked them. */
class PlanCookingEventDao {
    private val events = java.util.concurrent.CopyOnWriteArrayList<PlanCookingEvent>()

    fun getSyncNotInProgress(): List<PlanCookingEvent> = events.filter { !it.syncInProgress }

    fun remove(cooked: List<PlanCookingEvent>) = events.removeAll(cooked)
}

/** Tracks the planned recipes cooked, one analytics event each. */
class SyncRepository(private val analytics: AnalyticsTrackerHolder) {
    fun trackCooked(titles: List<String>) = titles.forEach { analytics.logEvent("my_week_recipe_cooked", "title" to it) }
}

/** The planner sync worker's settings; the worker reads none of them. */
class SyncPreferences
