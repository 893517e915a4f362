package a_plugin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Holds the handover interactor, the coroutine scope and two timings, 1.5 s initial delay and 3 s
 * timeout by default.
 */
class RecipeHandoverSender(
    val sendRecipeHandoverCommandToDeviceUseCase: RecipeRmiInteractor,
    val coroutineScope: CoroutineScope,
    val initialDelay: Duration = 1.5.toDuration(DurationUnit.SECONDS),
    val timeout: Duration = 3.toDuration(DurationUnit.SECONDS)
) {

    /**
     * A plain map, separate from the flow below. Both start empty.
     */
    var currentRequests: Map<Any?, Any?> = emptyMap()

    val _pendingRequests = MutableStateFlow<Map<Any?, Any?>>(emptyMap())
    /**
     * Read-only StateFlow view of _pendingRequests, so collectors see every map assigned to it.
     */
    val pendingRequests = _pendingRequests.asStateFlow()

}
