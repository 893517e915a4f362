/*
 * Builds the fragment's presenter lazily. Each invoke asks Koin, reached through the component
 * callbacks, for a RecipePresenter with the given qualifier.
 */
package com.evromex.android.foundation.presentation.webview

import org.koin.core.qualifier.Qualifier
import a_plugin.RecipePresenter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks

class PresenterResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: () -> Any
) : () -> RecipePresenter {

    override fun invoke(): RecipePresenter = callbacks.getKoin().get(
        RecipePresenter::class,
        qualifier,
        { function() as ParametersHolder }
    )
}
