package com.evromex.android.myrecipes.presentation.collection.manager

import a_plugin.CollectionTitlePresenter
import a_plugin.Exceptions
import a_plugin.KoinQualifier
import android.content.ComponentCallbacks

/**
 * Resolves the CollectionTitlePresenter on first access from the scope of the given component,
 * passing the qualifier and the parameter lambda through.
 */
class UiLazyInitializer(val someWhat: ComponentCallbacks, val qualifier: KoinQualifier?, val initializer: () -> Any?) : () -> Any? {
    override fun invoke(): Any? {
        return Exceptions.getScope(someWhat).get(
            CollectionTitlePresenter::class,
            qualifier,
            initializer
        )
    }
}
