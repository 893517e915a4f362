package a_plugin

import android.widget.DatePicker
import com.evromex.android.planner.presentation.calendar.datepicker.DatePickerActivity
import java.util.Date

class `DatePickerChangedListener`(val `activity`: DatePickerActivity) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The new date comes from calendarOf with the activity and is passed to updateSelectedDate
        // with true on every change.
        val time: Date = calendarOf(IndexedLambda(activity, 15)).time
        activity.updateSelectedDate(true, time)
    }
}
