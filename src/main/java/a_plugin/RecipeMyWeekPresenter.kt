/*
 * Base presenter for the weekly plan. It removes a planned recipe through the use case on Rx
 * schedulers, tracks mode changes, and launches the move-to-another-day screen. Subclasses supply
 * showSelectionState, which is called with false, false after a successful removal.
 */
package a_plugin

import android.content.Context
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.garrorio.evromex.R
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.rx3.rxCompletable
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

abstract class RecipeMyWeekPresenter(
    private val view5: ErrorDisplay,
    private val removeRecipeFromMyWeekUseCase: RemoveRecipeFromMyWeekUseCase,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view5) {

    abstract fun showSelectionState(set: Boolean, isSelected: Boolean)

    /**
     * Removes the recipe planned on [date] at the meal time [extra] (none: planned without one); then the selection
     * is shown again, or the removal's error. The subscription is added to disposables.
     */
    fun removeRecipeFromDay(recipeId: String, extra: String?, date: Date) {
        disposables.add(
            rxCompletable {
                // A null extra maps to MealTime2.NONE. Any other value must match a MealTime2 name
                // exactly, or valueOf throws inside the completable and the error callback runs.
                // The date becomes a LocalDate in the device's default zone, so one instant can
                // fall on different days in different zones.
                removeRecipeFromMyWeekUseCase(recipeId, MealTime2.valueOf(extra ?: MealTime2.NONE.name), null, date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
            }.applySchedulers().subscribe({ showSelectionState(false, false) }, { view5.showError(R.string.tmde_mobile_planning_message_error_remove) })
        )
    }

    fun trackChangeMode(mode: MyWeekMode) {
        mvpPresenterParams.firebaseTracker.logEvent("my_week_change_mode", *arrayOf("option" to mode.value))
    }

    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun launchMoveToAnotherDay(
            recipe: RecipeListItem,
            launcher: ActivityResultLauncher<Intent>,
            context: Context
        ) {
            val date = recipe.date
            // Sends the date as epoch milliseconds, with id, title and subtitle; the result
            // returns through the launcher's registered callback.
            launcher.launch(
                ActionIntents.createIntent(
                    context,
                    "com.garrorio.evromex.ACTION_MOVE_ANOTHER_DAY",
                    MoveAnotherDayDetailInfo(
                        date.time,
                        recipe.id,
                        recipe.title,
                        recipe.subtitle
                    ),
                    null
                )
            )
        }
    }
}
