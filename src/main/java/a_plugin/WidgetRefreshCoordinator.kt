package a_plugin

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import io.reactivex.rxjava3.core.Completable

/**
 * Refreshes home screen widgets through the repository of a lazily resolved presenter.
 */
class WidgetRefreshCoordinator : NoOpLogger, KoinComponent {

    /**
     * SYNCHRONIZED: concurrent first calls resolve the presenter only once.
     */
    val viewModelLazy: Lazy<ResetWidgetPresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyEsaResolver(this, null) { org.koin.core.parameter.parametersOf(this) })

    /**
     * Runs the widget update task for [widgetIds] and completes once the
     * repository has handled its result.
     */
    fun refreshWidgets(widgetIds: IntArray, refreshUi: Boolean): Completable {
        // Throws ClassCastException if the presenter's repository is not a WidgetRepository.
        val repository = viewModelLazy.value.resetWidgetStateUseCase
            .repository as WidgetRepository

        val source = SingleFromCallable(
            WidgetUpdateTask(refreshUi, repository, widgetIds),
        )

        val mapper = StoreMapper(repository, 0)

        return FeatureToggleCollector(source, mapper)
    }

}
