package a_plugin

import android.app.Activity
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import java.util.Date

/** a wrapper for android result api */
internal class PlannerActivityResultCallback(
    private val fragment: PlannerCalendarFragment,
    private val requestCode: Int
) : t9<s9> {
    override fun b(result: s9) {
        // Request code 0 reloads the selection on success. Every other code reads the picked date
        // and loads from it.
        when (requestCode) {
            0 ->
                if (result.c == Activity.RESULT_OK) {
                    fragment.presenter.showSelectionState(fromCache = false, reload = true)
                }
            else -> {
                val data = result.v
                // Cancelled results, and results without an intent, are ignored.
                if (result.c == Activity.RESULT_OK && data != null) {
                    val date = data.getSerializableExtra("extra date") as Date
                    fragment.presenter.loadWeek(startDate = date, endDate = date)
                }
            }
        }
    }
}
