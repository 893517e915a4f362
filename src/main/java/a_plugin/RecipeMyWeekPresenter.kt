package a_plugin

import android.content.Context
import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Date

abstract class RecipeMyWeekPresenter(
    private val view5: ErrorDisplay,
    private val removeRecipeFromMyWeekUseCase: RepositoryHolder13,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view5) {

    abstract fun showSelectionState(set: Boolean, isSelected: Boolean)

    /**
     * The repository must be a MyDayRepository, otherwise the cast throws. The work runs on that
     * repository's dispatcher, and the subscription is added to disposables.
     */
    fun removeRecipeFromDay(recipeId: String, extra: String?, date: Date) {
        disposables.add(
            CompletableKt.createCompletable(
                (removeRecipeFromMyWeekUseCase.repository as MyDayRepository).dispatchers.dispatcher,
                TokenRequestLambda(removeRecipeFromMyWeekUseCase.repository, recipeId, date, extra, null, 1)
            ).applySchedulersCompletable().subscribeBy(PresenterCallback(this, 18), PresenterAction(this, 17))
        )
    }

    fun trackChangeMode(mode: MyWeekMode) {
        // Logs a single "option" parameter that carries the mode's value.
        mvpPresenterParams.firebaseTracker.logEvent("my_week_change_mode", *arrayOf("option" to mode.value))
    }

    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun launchMoveToAnotherDay(
            recipe: RecipeListItem,
            launcher: IntentLauncher,
            context: Context
        ) {
            // The date is passed as epoch milliseconds through Date.time, together with the
            // recipe's id, title and subtitle.
            val date = recipe.date
            launcher.launch(
                FragmentUtils.buildActionIntentWithDefaults(
                    context,
                    "com.garrorio.evromex.ACTION_MOVE_ANOTHER_DAY",
                    MoveAnotherDayDetailInfo(
                        date.time,
                        recipe.id,
                        recipe.title,
                        recipe.subtitle
                    ),
                    null,
                    4
                )
            )
        }
    }
}
