/*
 * RxJava Function whose step is chosen by caseIndex, and each case casts its input to the type it
 * expects, so a wrong input type throws ClassCastException. Case 0 turns a widget id into a
 * Completable that draws the widget's plain layout when no stored state reports recipes. Case 1
 * loads the latest recipes for a version code. Case 2 clears the stored crash flag when it was
 * true. Any other index reads that flag, runs case 2 on it and adds it to an incoming Pair to make
 * a Triple.
 */
package a_plugin

import android.widget.RemoteViews
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class WidgetFlowFunction(
    val owner: LatestRecipeWidgetPresenter,
    val caseIndex: Int
) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        when (caseIndex) {
            0 -> {
                val widgetId = input as Int
                val singleTopic = owner.hasRecipesUseCase.singleTopic as WidgetRepository
                val singleFromCallable = Single.fromCallable { singleTopic.widgetStates() }
                // True only if some stored state has this widget id with hasRecipes set; no
                // matching state gives false.
                val mapped = singleFromCallable.map { states -> states.any { it.widgetId == widgetId && it.hasRecipes } }
                val scheduler = AndroidSchedulers.mainThread()
                val observeOnObservable = mapped.observeOn(scheduler)
                // This step comes after observeOn, so the view state is built on the main thread: a
                // widget with no recipes shown yet shows its placeholder while they load.
                val mappedVm = observeOnObservable.flatMapCompletable { hasRecipes ->
                    Completable.fromAction {
                        val view = owner.view as BaseWidget
                        if (!hasRecipes) view.appWidgetManager.updateAppWidget(widgetId, RemoteViews(view.context.packageName, view.layoutId()))
                    }
                }
                // Errors are logged and then swallowed, so the widget update completes instead of
                // failing.
                return mappedVm.doOnError { AppLogger.error("error while showing widget $widgetId", throwable = it) }.onErrorComplete()
            }
            1 -> {
                val versionCode = input as Int
                val searchRecipeRepository = owner.loadLatestRecipeUseCase.searchRecipeRepository
                val flatMapSingle = searchRecipeRepository.latestRecipes(versionCode)
                // A failed load is logged and becomes an empty list.
                return flatMapSingle.doOnError { AppLogger.error("error while loading the latest recipes", throwable = it) }.onErrorReturnItem(emptyList())
            }
            2 -> {
                val shouldCrash = input as Boolean
                if (!shouldCrash) {
                    return Single.just(shouldCrash)
                }
                val keyValueRepository = owner.updateShouldWidgetCrashUseCase.widgetConfigRepository
                // Writes "false" under the key and then emits the original true, so a true flag is
                // reported once and then reset.
                return keyValueRepository.setValue("should widget crash", false.toString()).toSingleDefault(shouldCrash)
            }
            else -> {
                val state = input as Pair<*, *>
                val loadShouldWidgetCrashUseCase = owner.loadShouldWidgetCrashUseCase
                val keyValueRepository = loadShouldWidgetCrashUseCase.keyValueRepository
                // A missing key reads as "false", and toBoolean gives true only for "true" in any
                // letter case.
                val singleFromCallable = Single.fromCallable { keyValueRepository.getValue("should widget crash", "false").toBoolean() }
                val flatMapSingle = singleFromCallable.flatMap { WidgetFlowFunction(owner, 2).apply(it) as Single<Boolean> }
                // Any error while reading or resetting the flag yields false.
                return flatMapSingle.onErrorReturnItem(false)
                    .map { Triple(state.first, state.second, it) }
            }
        }
    }
}
