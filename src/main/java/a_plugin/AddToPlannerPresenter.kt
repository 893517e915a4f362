package a_plugin

import android.widget.DatePicker

import com.evromex.android.planner.presentation.add.AddToPlannerActivity

import java.util.Date

class AddToPlannerPresenter(
    view: AddToPlannerView,
    val addRecipeToMyWeekUseCase: AddRecipeToMyWeekUseCase,
    val moveRecipeToAnotherDayUseCase: MoveRecipeToAnotherDayUseCase,
    val incrementPositiveEventsCountUseCase: IncrementPositiveEventsCountUseCase,
    val mvpPresenterParams: MvpPresenterParams
) : BasePresenter<AddToPlannerView>(mvpPresenterParams, view) {

    val plannerView: AddToPlannerView = view

    /**
     * Unset until onBind runs; reading either earlier throws UninitializedPropertyAccessException.
     */
    lateinit var minDate: Date
    lateinit var maxDate: Date

    override fun onBind() {
        super.onBind()
        // Selectable range: first day of last year to last day of next year
        val minCalendar = DetailInfoParser.createCalendar(DispatchLambda4(21))
        minCalendar.set(6, minCalendar.getActualMinimum(6))
        minCalendar.add(1, -1)
        // Clamping to start of day keeps the whole first day selectable; the end date likewise
        // runs to end of day.
        DetailInfoParser.setStartOfDay(minCalendar)
        minDate = minCalendar.getTime()

        val maxCalendar = DetailInfoParser.createCalendar(DispatchLambda4(22))
        maxCalendar.set(6, maxCalendar.getActualMaximum(6))
        maxCalendar.add(1, 1)
        DetailInfoParser.setEndOfDay(maxCalendar)
        maxDate = maxCalendar.getTime()

        // The view must be an AddToPlannerActivity, otherwise this cast throws ClassCastException.
        val activity = plannerView as AddToPlannerActivity
        val binding = activity.binding
        val datePicker = binding.datePicker as DatePicker
        val minMillis = minDate.time
        datePicker.minDate = minMillis
        datePicker.maxDate = maxDate.time
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
