package a_plugin

import android.appwidget.AppWidgetManager
import android.content.Context
import com.evromex.android.foundation.presentation.extensions.applySingleSchedulers
import kotlin.LazyThreadSafetyMode

abstract class BaseWidget(
    val context: Context,
    val appWidgetManager: AppWidgetManager,
    val widgetIds: IntArray,
) : WidgetUpdater,
    DependencyComponent {
    /**
     * The presenter is resolved once, on first access, and the SYNCHRONIZED mode guards concurrent
     * first access.
     */
    val viewModel: Lazy<LatestRecipeWidgetPresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, WidgetViewModelProvider(this, null, ActionThunk2(this, 5)))
    val single: CompletableSink = CompletableSink()

    abstract fun layoutId(): Int

    fun updateWidgets(
        recipeCount: Int,
        upToDate: Boolean,
    ) {
        val blocking: LatestRecipeWidgetPresenter = viewModel.value
        val activityId: IntArray = widgetIds
        // Token validation must complete before the per-widget step runs for any id in widgetIds.
        val isInvalidation =
            (blocking.validateTokenUseCase as ValidateTokenUseCaseImpl)
                .execute()
                .andThen(
                    CompletableFlatMapWrapper(
                        CompletableFlatMapOperator(
                            ObservableResult.fromIterable(activityId.toList()),
                            LatestRecipeWidgetStep(blocking, 0),
                            false,
                        ),
                    ),
                )
        val shader: HighestAmountOfRecipesUseCase = blocking.getHighestAmountOfRecipesUseCase
        // When upToDate, the given count is used directly; otherwise it is read from the
        // repository and passed through RecipeCountMapper.
        val vertex: SingleResult<*> =
            if (upToDate) {
                SingleResult.just(recipeCount)
            } else {
                val repository = shader.repository as LatestRecipeRepository
                SingleResultFromCallable(RepositoryCallable(repository, 11))
                    .map(RecipeCountMapper(recipeCount, activityId))
            }
        // An error from the count source is replaced via ActivityUpdateTask so the following steps
        // still run. Errors from token validation are not covered.
        val sunxi =
            SingleResultFlatMap(
                SingleResultFlatMap(
                    SingleResultFlatMap(
                        isInvalidation.andThenSingle(
                            SingleResultOnErrorReturn(vertex, ActivityUpdateTask(recipeCount, 5), null),
                        ),
                        LatestRecipeWidgetStep(blocking, 1),
                    ),
                    WidgetRenderStep(blocking, activityId, recipeCount, upToDate),
                ),
                LatestRecipeWidgetStep(blocking, 3),
            )
        val from = sunxi.applySingleSchedulers()
        val glColorAttrib = from.subscribe(LatestRecipeWidgetConsumer(blocking, 0), LatestRecipeWidgetConsumer(blocking, 1))
        // Held in the presenter's disposables so the update chain is disposed with the presenter.
        blocking.disposables.add(glColorAttrib)
    }

    /**
     * Final, so every widget resolves from the default container.
     */
    final override fun getContainer(): DependencyContainer = ComposableLambdaFactory2.defaultContainer()
}
