/*
 * Presenter for the add-to-planner screen. It either plans a recipe on a chosen day or moves a
 * planned recipe between days. minDate and maxDate are lateinit and only set in onBind, so reading
 * them earlier throws, and onBind also pushes them into the date picker through the view cast to
 * AddToPlannerActivity. Both actions convert Date values to LocalDate in the system zone, apply
 * schedulers and a loading indicator, and keep the subscription in disposables. Outcomes go to
 * AddToPlannerConsumer instances told apart by an index: 0 and 1 for adding, and 2 for a failed
 * move.
 */
package a_plugin


import com.evromex.android.foundation.presentation.extensions.applyLoadingView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.planner.presentation.add.AddToPlannerActivity

import io.reactivex.rxjava3.core.Completable
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

class AddToPlannerPresenter(
    view: AddToPlannerView,
    val addRecipeToMyWeekUseCase: AddRecipeToMyWeekUseCase,
    val moveRecipeToAnotherDayUseCase: MoveRecipeToAnotherDayUseCase,
    val incrementPositiveEventsCountUseCase: PositiveEventsCounter,
    val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    val plannerView: AddToPlannerView = view

    lateinit var minDate: Date
    lateinit var maxDate: Date

    override fun onBind() {
        super.onBind()
        // Selectable range: first day of last year to last day of next year
        val minCalendar = Calendar.getInstance()
        // Field 6 is Calendar.DAY_OF_YEAR and field 1 is Calendar.YEAR. Setting the day to its
        // minimum moves to the first day of this year, and subtracting one year then gives the
        // first day of last year.
        minCalendar.set(6, minCalendar.getActualMinimum(6))
        minCalendar.add(1, -1)
        minCalendar.set(Calendar.HOUR_OF_DAY, 0)
        minCalendar.set(Calendar.MINUTE, 0)
        minCalendar.set(Calendar.SECOND, 0)
        minCalendar.set(Calendar.MILLISECOND, 0)
        minDate = minCalendar.getTime()

        val maxCalendar = Calendar.getInstance()
        // getActualMaximum gives 365 or 366 for the current year, so this lands on its last day
        // before a year is added.
        maxCalendar.set(6, maxCalendar.getActualMaximum(6))
        maxCalendar.add(1, 1)
        maxCalendar.set(Calendar.HOUR_OF_DAY, 23)
        maxCalendar.set(Calendar.MINUTE, 59)
        maxCalendar.set(Calendar.SECOND, 59)
        maxCalendar.set(Calendar.MILLISECOND, 999)
        maxDate = maxCalendar.getTime()

        // Throws ClassCastException if the view is not an AddToPlannerActivity.
        val activity = plannerView as AddToPlannerActivity
        val binding = activity.binding
        val datePicker = binding.datePicker
        val minMillis = minDate.time
        datePicker.minDate = minMillis
        datePicker.maxDate = maxDate.time
    }

    /**
     * Plans the recipe on the day, then counts a positive event (true: the rating prompt is due).
     */
    fun addRecipe(recipeId: String, recipeTitle: String?, recipeSource: String?, date: Date) {
        // andThen subscribes to the counter only after the add completes, so a failed add skips
        // counting and goes straight to the error consumer.
        val single = addRecipeToMyWeekUseCase.execute(recipeId, recipeTitle, recipeSource, date.toLocalDate())
            .andThen(incrementPositiveEventsCountUseCase.loadPositiveEventsCount())
        disposables.add(
            single.applySchedulers().applyLoadingView(LoadingIndicator { plannerView.updateLoadingView(it) })
                .subscribe(AddToPlannerConsumer(this, 0), AddToPlannerConsumer(this, 1))
        )
    }

    /**
     * Moves the planned recipe; moving it to its own day fails with [PlannerMoveException].
     */
    fun moveRecipe(recipeId: String, previousDate: Date, newDate: Date) {
        // Compared as LocalDate, so two instants on the same local calendar day count as the same
        // day even when their times differ.
        val completable = if (previousDate.toLocalDate() == newDate.toLocalDate()) {
            Completable.error(PlannerMoveException())
        } else {
            moveRecipeToAnotherDayUseCase.execute(recipeId, previousDate.toLocalDate(), newDate.toLocalDate())
        }
        disposables.add(
            completable.applySchedulers().applyLoadingView(LoadingIndicator { plannerView.updateLoadingView(it) })
                .subscribe({
                    // On a successful move the message is shown and the activity finishes with
                    // result true.
                    plannerView.showSuccess(com.garrorio.evromex.R.string.tmde_mobile_planning_message_success_move)
                    (plannerView as AddToPlannerActivity).finishWithResult(true)
                }, { AddToPlannerConsumer(this, 2).accept(it) })
        )
    }

    /** Sends an action to the app's action handlers, with an optional text value. */
    fun startAction(actionId: String, value: String? = null) {
        runActionWithText(actionId, value)
    }

    /**
     * Uses the device's default zone, so an instant near midnight can fall on different days in
     * different zones.
     */
    private fun Date.toLocalDate() = toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    companion object {
        const val ZERO_VALUE = 0
    }
}
