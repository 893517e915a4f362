/*
 * Supplies a ResetWidgetPresenter on demand, so a lazy delegate can put off the Koin lookup until
 * first use.
 */
package a_plugin

import org.koin.core.component.KoinComponent

/**
 * Resolves a [ResetWidgetPresenter] from the root scope of [component].
 */
class LazyEsaResolver(
    val component: KoinComponent,
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val parameters: org.koin.core.parameter.ParametersDefinition?,
) : () -> ResetWidgetPresenter {

    override fun invoke(): ResetWidgetPresenter {
        // Qualifier and parameters go straight to Koin; null means none.
        return component.getKoin().get(ResetWidgetPresenter::class, qualifier, parameters)
    }
}
