package a_plugin

import android.view.View
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.planner.presentation.add.AddToPlannerActivity
import com.garrorio.evromex.R
import java.text.DateFormat
import java.util.Calendar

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
                val presenter = activity.getPresenter() as AddToPlannerPresenter
                val recipeId = activity.itemId!!
                val recipeName = activity.itemTitle
                val oldDate = activity.selectedDate
                // The target date comes from the day currently chosen in the activity.
                val newDate = Calendar.getInstance().also { calendar -> activity.applySelectedDay(calendar) }.time
                // Throws if the activity was started without an intent action.
                val intentAction = activity.intent.action!!
                val subtitle = activity.itemSubtitle
                val plannerView = presenter.plannerView
                // Only plain additions are tracked.
                if (subtitle == null) {
                    val params = mutableListOf<Pair<String, Any?>>(Pair("id_recipe", recipeId))
                    if (recipeName != null) {
                        params.add(Pair("recipe_name", recipeName))
                    }
                    presenter.mvpPresenterParams.firebaseTracker
                        .logEvent("my_week_planning", *params.toTypedArray())
                }
                // Both bounds are inclusive. A date outside them saves nothing and shows the
                // invalid-date error with the formatted date.
                if (!newDate.before(presenter.minDate) && !newDate.after(presenter.maxDate)) {
                    if (intentAction == "com.garrorio.evromex.ACTION_MOVE_ANOTHER_DAY") {
                        // A move requires an existing selected date and throws if none is set.
                        // Moving to the same day is reported as PlannerMoveException, with no
                        // store call.
                        presenter.moveRecipe(recipeId, oldDate!!, newDate)
                        return
                    }
                    presenter.addRecipe(recipeId, recipeName, subtitle, newDate)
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
