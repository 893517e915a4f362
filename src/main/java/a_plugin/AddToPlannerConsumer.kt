/*
 * Handles the results of add-to-planner and move operations as an RxJava Consumer. type picks the
 * branch: 0 expects a Boolean success value, 1 an add failure, and any other type a move failure.
 * Each branch acts through the presenter's startAction and plannerView.
 */
package a_plugin

import com.evromex.android.planner.presentation.add.AddToPlannerActivity
import com.garrorio.evromex.R
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class AddToPlannerConsumer(val addToPlannerPresenter: AddToPlannerPresenter, val type: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (type) {
            0 -> {
                // The success value says whether to prompt for an app rating; a non-Boolean value
                // throws ClassCastException.
                val isShowRating = value as Boolean
                with(addToPlannerPresenter) {
                    startAction("com.garrorio.evromex.ACTION_TRIGGER_PLANNER_SYNC", value = "false")
                    plannerView.showSuccess(R.string.tmde_recipe_notification_success_addtomyweek)
                    if (isShowRating) {
                        startAction("com.garrorio.evromex.ACTION_START_APP_RATING")
                    }
                    (plannerView as AddToPlannerActivity).finishWithResult(true)
                }
            }
            1 -> {
                val ex = value as Throwable
                with(addToPlannerPresenter) {
                    Timber.e(ex, "Failed to add recipe")
                    plannerView.showError(R.string.tmde_recipe_notification_error_addtomyweek)
                }
            }
            else -> {
                val ex = value as Throwable
                with(addToPlannerPresenter) {
                    Timber.e(ex, "Failed to move recipe")
                    // A PlannerMoveException closes the screen with result false instead of
                    // showing an error message.
                    if (ex is PlannerMoveException) {
                        (plannerView as AddToPlannerActivity).finishWithResult(false)
                    } else {
                        plannerView.showError(R.string.tmde_mobile_planning_message_error_move)
                    }
                }
            }
        }
    }
}
