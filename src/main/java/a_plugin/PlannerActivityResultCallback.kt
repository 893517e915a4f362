/*
 * Routes an activity result back to the calendar fragment's presenter, choosing the action by the
 * request code fixed at construction.
 */
package a_plugin

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import java.util.Date

/** a wrapper for android result api */
internal class PlannerActivityResultCallback(
    private val fragment: PlannerCalendarFragment,
    private val requestCode: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (requestCode) {
            // Request code 0 reacts only to RESULT_OK by calling showSelectionState(false, true);
            // any other result is ignored.
            0 ->
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.getPresenter().showSelectionState(false, true)
                }
            else -> {
                // Every other request code needs both RESULT_OK and a result Intent. Its "extra
                // date" value is used both as the week to load and as the date to scroll to.
                val data = result.data
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    val date = data.getSerializableExtra("extra date") as Date
                    fragment.getPresenter().loadWeek(initialDate = date, dateToScrollTo = date)
                }
            }
        }
    }
}
