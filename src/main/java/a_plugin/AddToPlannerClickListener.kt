package a_plugin

import android.view.View
import com.evromex.android.foundation.presentation.extensions.applyLoadingViewCompletable
import com.evromex.android.foundation.presentation.extensions.applyLoadingViewSingle
import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.planner.presentation.add.AddToPlannerActivity
import com.garrorio.evromex.R
import java.text.DateFormat

/**
 * Mode 0 adds the recipe to the planner or moves it to another day; any other mode
 * calls finishWithResult(false).
 */
class AddToPlannerClickListener(
    private val activity: AddToPlannerActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val presenter = activity.presenterLazy.value
                val recipeId = activity.recipeId
                val recipeName = activity.itemTitle
                val oldDate = activity.selectedDate
                // The target date comes from the day currently chosen in the activity.
                val newDate = DetailInfoParser.createCalendar { calendar -> activity.applySelectedDay(calendar) }.time
                // Throws if the activity was started without an intent action.
                val intentAction = activity.intent.action!!
                val subtitle = activity.itemSubtitle
                val disposables = presenter.disposables
                val plannerView = presenter.view
                // Only plain additions are tracked.
                if (subtitle == null) {
                    val params = mutableListOf(Pair("id_recipe", recipeId))
                    if (recipeName != null) {
                        params.add(Pair("recipe_name", recipeName))
                    }
                    (presenter.analyticsHelper.tracker as AnalyticsTracker)
                        .trackEvent("my_week_planning", *params.toTypedArray())
                }
                // Both bounds are inclusive. A date outside them saves nothing and shows the
                // invalid-date error with the formatted date.
                if (!newDate.before(presenter.minDate) && !newDate.after(presenter.maxDate)) {
                    if (intentAction == "com.garrorio.evromex.ACTION_MOVE_ANOTHER_DAY") {
                        // A move requires an existing selected date and throws if none is set.
                        val previousDate = oldDate!!
                        // Moving to the same day is reported as PlannerError(0) through
                        // onMoveFailed, with no repository call.
                        val completable = if (isSameDay(previousDate, newDate)) {
                            CompletableTask.error(PlannerError(0))
                        } else {
                            val repository = presenter.moveRecipeUseCase.repository as PlannerRepositoryImpl
                            val dispatchers = repository.dispatchers as CoroutineDispatchers
                            // concatArray removes the old entry only after the add completes. If
                            // the add fails, the removal is skipped, so the recipe is never left
                            // on neither day.
                            CompletableTask.concatArray(
                                rxCompletable(dispatchers.io) { repository.addToPlanner(recipeId, newDate, subtitle) },
                                rxCompletable(dispatchers.io) { repository.removeFromPlanner(recipeId, previousDate, subtitle) }
                            )
                        }
                        disposables.add(
                            applyLoadingViewCompletable(applySchedulersCompletable(completable), plannerView)
                                .subscribe({ presenter.onRecipeMoved() }, { presenter.onMoveFailed(it) })
                        )
                        return
                    }
                    // After adding, the planner is refreshed, and the refreshed result is passed
                    // to onRecipeAdded.
                    val repository = presenter.addRecipeUseCase.repository as PlannerRepositoryImpl
                    val single = rxCompletable((repository.dispatchers as CoroutineDispatchers).io) {
                        repository.addToPlanner(recipeId, newDate, subtitle)
                    }.andThen(presenter.refreshPlannerUseCase.execute())
                    disposables.add(
                        applyLoadingViewSingle(applySchedulersSingle(single), plannerView)
                            .subscribe({ presenter.onRecipeAdded(it) }, { presenter.onAddFailed(it) })
                    )
                    return
                }
                (plannerView as MvpActivity).showError(
                    R.string.tmde_planning_modal_error_date_invalid,
                    DateFormat.getDateInstance().format(newDate)
                )
            }
            // Mode 1 and any unknown mode both close with a false result.
            1 -> onCancel()
            else -> onCancel()
        }
    }

    private fun onCancel() {
        activity.finishWithResult(false)
    }
}
