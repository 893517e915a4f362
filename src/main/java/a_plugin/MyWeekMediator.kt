package a_plugin

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Passes events between the My week screen's view models.
 */
interface MyWeekMediator {
    val events: SharedFlow<RecommendationDismissedEvent>
}

class MyWeekMediatorImpl : MyWeekMediator {
    val eventBus = MutableSharedFlow<RecommendationDismissedEvent>(extraBufferCapacity = 16)
    override val events: SharedFlow<RecommendationDismissedEvent> = eventBus.asSharedFlow()
}

/** Sent when the user closes a recommendation's sheet; [id] tells one dismissal from another. */
data class RecommendationDismissedEvent(val id: String)
