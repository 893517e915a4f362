/*
 * Serves as the initializer for the activity's lazy presenter: invoking it asks Koin, through the
 * given ComponentCallbacks, for a CollectionTitlePresenter using the qualifier and the parameters
 * built by initializer.
 */
package com.evromex.android.myrecipes.presentation.collection.manager

import a_plugin.CollectionTitlePresenter
import org.koin.core.qualifier.Qualifier
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder

class UiLazyInitializer(val someWhat: ComponentCallbacks, val qualifier: Qualifier?, val initializer: () -> ParametersHolder) : () -> Any? {
    override fun invoke(): Any? {
        return someWhat.getKoin().get(
            CollectionTitlePresenter::class,
            qualifier,
            initializer
        )
    }
}
