package a_plugin

import kotlin.coroutines.cancellation.CancellationException

/** The page context a campaign event is tracked with: the page it was shown on. */
class BuildTrackingPageContextUseCase {
    suspend fun build(page: String): MapCoreTrackingContext =
        MapCoreTrackingContext(schema = "iglu:com.evromex/page_context/jsonschema/1-0-0", data = mapOf("pageID" to page))

    suspend operator fun invoke(page: String): MapCoreTrackingContext = build(page)
}

/** Throws a cancellation that [result] caught, so that runCatching does not end a coroutine's cancellation. */
fun rethrowCancellation(result: Result<*>) {
    (result.exceptionOrNull() as? CancellationException)?.let { throw it }
}
