/*
 * Serves two callbacks, chosen by kind. Kind 0 is a composable body that builds or reuses two
 * remembered callbacks bound to the activity and passes them to NotificationCenterScreen.content.
 * Any other kind sends an item's loading flag to the activity's view model. The item callback is
 * read before the close callback, and that order of remembered reads must stay the same on every
 * composition.
 */
package a_plugin

import androidx.compose.runtime.Composer

import com.evromex.android.foundation.presentation.notificationcenter.view.NotificationCenterActivity

import kotlin.reflect.KFunction0

class ActivityComposableLambda(
    val activity: NotificationCenterActivity,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        val activity = this.activity
        when (kind) {
            0 -> {
                val composer = p0 as Composer
                val value = p1 as Int
                val composerState = composer as ComposerState
                // The body runs only when shouldExecute accepts the low bit of value and the test
                // (value and 3) != 2. Otherwise the group is skipped.
                if (composerState.shouldExecute(value and 1, (value and 3) != 2)) {
                    val activityChanged = composerState.changedInstance(activity)
                    var itemCallback = composerState.rememberedValue()
                    val empty = ComposerSentinels.empty
                    // A new callback is made only if the activity instance changed or nothing is
                    // stored yet, which shows as the empty sentinel. Otherwise the stored callback
                    // is reused.
                    if (activityChanged || itemCallback === empty) {
                        itemCallback = ItemActionLambda(activity, 19)
                        composerState.updateRememberedValue(itemCallback)
                    }
                    val onItem = itemCallback as Function1<*, *>
                    val activityChangedAgain = composerState.changedInstance(activity)
                    var closeCallback = composerState.rememberedValue()
                    if (activityChangedAgain || closeCallback === empty) {
                        closeCallback = CloseActionLambda(activity, 12)
                        composerState.updateRememberedValue(closeCallback)
                    }
                    NotificationCenterScreen.content(onItem, closeCallback as KFunction0<*>, null, composerState, 0)
                } else {
                    composerState.skipToGroupEnd()
                }
            }
            else -> {
                // For other kinds, p0 is an item and p1 its loading flag. The item's id and the
                // flag go to updateLoading.
                val item = p0 as NotificationCenterModels.Item
                val isLoading = p1 as Boolean
                (activity.viewModel2.value as NotificationCenterViewModel2).updateLoading(item.id, isLoading)
            }
        }
        return Unit
    }
}
