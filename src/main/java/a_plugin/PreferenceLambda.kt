package a_plugin

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block run for a [RecipeDetailViewModel]. Variant 0 collects the view model's
 * stream; any other variant marks the recipe translation onboarding as shown.
 */
class PreferenceLambda(
    private val viewModel: RecipeDetailViewModel,
    private val variant: Int,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when (variant) {
            0 -> {
                // Collect suspends until the event stream completes, so this variant runs as long
                // as the flow keeps emitting.
                viewModel.stateHolder.eventStream.flow.collect(ViewModelCollector(viewModel, 8))
            }
            else -> {
                val saveFuture =
                    ((viewModel.userSettings as RemoteMonitoringSource)
                        .keyValueRepository as KeyValueRepository)
                        .putValueAsync(
                            "recipe translation onboarding shown",
                            "true"
                        )

                // Awaiting means the block finishes only after the onboarding flag has been
                // stored.
                saveFuture.await()
            }
        }
    }
}
