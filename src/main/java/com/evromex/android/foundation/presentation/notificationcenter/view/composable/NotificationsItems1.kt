/*
 * Constant function object yielding null for every item, whatever is passed.
 */
package com.evromex.android.foundation.presentation.notificationcenter.view.composable

object NotificationsItems1 : Function1<Any?,
    Nothing?> {
    override fun invoke(item: Any?): Nothing? =
        null
}
