package com.evromex.android.foundation.presentation.webview

import a_plugin.KoinQualifier
import a_plugin.RecipePresenter
import a_plugin.getKoiniOSApplicationScope
import android.content.ComponentCallbacks

/**
 * Looks up RecipePresenter in the Koin application scope, passing the qualifier and the parameters
 * from function.
 */
class PresenterResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: KoinQualifier?,
    private val function: () -> Any
) : () -> RecipePresenter {

    override fun invoke(): RecipePresenter = callbacks.getKoiniOSApplicationScope().get(
        RecipePresenter::class,
        qualifier,
        function
    )
}
