/*
 * On each lifecycle start, runs the token check and then refreshes the recipe widgets reported as
 * outdated. The widget IDs passed to that check are gathered once per start from every WidgetType.
 * The subscription goes into a composite container that is cleared on stop, so the work is
 * cancelled when the owner stops.
 */
package a_plugin

import android.content.Context
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import io.reactivex.rxjava3.disposables.CompositeDisposable

class WidgetRefreshObserver(
    val context: Context,
    val validateTokenUseCase: PurchaseRepository,
    val getOutdatedLatestRecipeWidgetsUseCase: GetOutdatedLatestRecipeWidgetsUseCase,
) : LifecycleObserver {

    /**
     * Collects each onStart subscription so that onStop can cancel it.
     */
    val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        val validateToken = (validateTokenUseCase as PurchaseRepositoryImpl).execute()
        val currentWidgetIds = getRecipeWidgetIds(context)
        val outdatedWidgets = getOutdatedLatestRecipeWidgetsUseCase.execute(currentWidgetIds)
        // andThen subscribes to the widget step only after the token step completes; an error in
        // either step goes to SharedLambdas.onError.
        val refreshWidgets = validateToken
            .andThen(outdatedWidgets.flatMapCompletable(SharedLambdas.toCompletable))
            .applySchedulersSingle()
            .subscribe(ObserverAction(this, 6), SharedLambdas.onError)

        disposables.add(refreshWidgets)
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear disposes the held subscriptions but leaves the container usable, so the next
        // onStart can add to it again.
        disposables.clear()
    }

    /**
     * Concatenates the widget IDs of each WidgetType in enum order; returns an empty array when
     * none exist.
     */
    private fun getRecipeWidgetIds(context: Context): IntArray {
        return WidgetType.values().map { type ->
            AppWidgets.getWidgetIds(context, type.recipeWidgetClass).toList()
        }.flatten().toIntArray()
    }
}
