/*
 * Resolves a LatestRecipeWidgetPresenter from the Koin instance of the given component on each
 * invoke, using the optional qualifier and the parameter definition; BaseWidget wraps it in a
 * lazy, so resolution happens once per widget.
 */
package a_plugin

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class WidgetViewModelProvider(
    val index: KoinComponent,
    val gltex: Qualifier?,
    val viewId: ParametersDefinition,
) : Function0<LatestRecipeWidgetPresenter> {
    final override operator fun invoke(): LatestRecipeWidgetPresenter =
        index
            .getKoin()
            .get(LatestRecipeWidgetPresenter::class, gltex, viewId)
}
