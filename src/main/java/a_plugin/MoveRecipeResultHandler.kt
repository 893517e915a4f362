/*
 * Handles the outcome of moving a recipe on the given screen: result 0 treats the argument as a
 * failure, logging it and showing an error snackbar, while any other result treats it as a Boolean
 * success flag.
 */
package a_plugin

import com.garrorio.evromex.R

class MoveRecipeResultHandler(val screen: MoveRecipeScreen, val result: Int) : Function1<Any?, Unit> {
    override operator fun invoke(it: Any?) {
        when (this.result) {
            0 -> {
                AppLogger2.logger.e(it as Throwable, "add recipe to collection failed")
                SnackbarHelper.showError(this.screen.activity, R.string.tmde_recipe_notification_error_moverecipe)
                return
            }
            else -> {
                // On success the screen always finishes; true first also launches the app-rating
                // action.
                val isFirstAppRating = it as Boolean
                val screen = this.screen
                val activity = screen.activity
                SnackbarHelper.showSuccess(activity, R.string.tmde_recipe_notification_success_moverecipe)
                if (isFirstAppRating) {
                    BasePresenter.runActionWithText(screen, "com.garrorio.evromex.ACTION_START_APP_RATING", null, 0, screen.activity, null, 0, null, null, 246)
                }
                activity.finish()
                return
            }
        }
    }
}
