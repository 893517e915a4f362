package a_plugin

import kotlin.jvm.internal.Reflection

class WidgetViewModelProvider(
    val index: DependencyComponent,
    val gltex: Qualifier2?,
    val viewId: Function0<*>,
) : Function0<LatestRecipeWidgetPresenter> {
    /**
     * Resolves the presenter from the root scope by class, qualifier gltex and the parameters
     * supplied by viewId.
     */
    final override operator fun invoke(): LatestRecipeWidgetPresenter =
        index
            .getContainer()
            .registry.rootScope
            .get(Reflection.getOrCreateKotlinClass(LatestRecipeWidgetPresenter::class.java), gltex, viewId)
}
