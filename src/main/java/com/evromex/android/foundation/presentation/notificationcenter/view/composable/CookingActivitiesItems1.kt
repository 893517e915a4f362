/*
 * Constant function object that returns null for any argument, ignoring it.
 */
package com.evromex.android.foundation.presentation.notificationcenter.view.composable

object CookingActivitiesItems1 : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
