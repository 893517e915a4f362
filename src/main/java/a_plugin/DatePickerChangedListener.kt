package a_plugin

import android.widget.DatePicker
import com.evromex.android.planner.presentation.calendar.datepicker.DatePickerActivity
import java.util.Date

class `DatePickerChangedListener`(val `activity`: DatePickerActivity) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The picked day is returned at once: each change finishes the screen with the date.
        val time: Date = activity.pickedDate()
        activity.finishWithResult(true, time)
    }
}
