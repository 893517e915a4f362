/*
 * Refreshes home-screen widgets through an Rx chain built on a lazily resolved
 * LatestRecipeWidgetPresenter. updateWidgets runs token validation first and then a per-widget
 * completable. It then obtains a recipe count and feeds it through further presenter steps before
 * subscribing on the schedulers from applySchedulers. The subscription goes into the presenter's
 * disposables, so its lifetime follows that container.
 */
package a_plugin

import android.appwidget.AppWidgetManager
import android.content.Context
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.CompletableSubject
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

abstract class BaseWidget(
    val context: Context,
    val appWidgetManager: AppWidgetManager,
    val widgetIds: IntArray,
) : WidgetUpdater,
    KoinComponent {
    /**
     * The lazy is synchronized, so concurrent first calls resolve the presenter only once; this
     * widget is passed as the Koin parameter.
     */
    val viewModel: Lazy<LatestRecipeWidgetPresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, WidgetViewModelProvider(this, null) { parametersOf(this) })
    val updateSignal: CompletableSubject = CompletableSubject.create()

    abstract fun layoutId(): Int

    fun updateWidgets(
        recipeCount: Int,
        upToDate: Boolean,
    ) {
        val blocking: LatestRecipeWidgetPresenter = viewModel.value
        val activityId: IntArray = widgetIds
        // flatMapCompletable makes this completable finish only after every widget id's
        // completable has completed, and only after validation succeeds.
        val isInvalidation =
            (blocking.validateTokenUseCase as ValidateTokenUseCaseImpl)
                .invoke()
                .andThen(
                    Observable.fromIterable(activityId.toList())
                        .flatMapCompletable { WidgetFlowFunction(blocking, 0).apply(it) as Completable },
                )
        val shader: GetHighestAmountOfRecipesUseCase = blocking.getHighestAmountOfRecipesUseCase
        // When upToDate is true the caller's count is used as is; otherwise the repository's
        // widget states are read and mapped together with the count and the widget ids.
        val vertex: Single<Int> =
            if (upToDate) {
                Single.just(recipeCount)
            } else {
                val repository = shader.repository as WidgetRepository
                Single.fromCallable { repository.widgetStates() }
                    .map(RecipeCountMapper(recipeCount, activityId))
            }
        val sunxi =
            isInvalidation.andThen(vertex.onErrorReturnItem(recipeCount))
                .flatMap { WidgetFlowFunction(blocking, 1).apply(it) as Single<List<SearchResult>> }
                .flatMap(WidgetRenderStep(blocking, activityId, recipeCount, upToDate))
                .flatMap { WidgetFlowFunction(blocking, 3).apply(it) as Single<Any> }
        val from = sunxi.applySchedulers()
        val glColorAttrib = from.subscribe(WidgetTokenConsumer(blocking, 0), WidgetTokenConsumer(blocking, 1))
        blocking.disposables.add(glColorAttrib)
    }
}
