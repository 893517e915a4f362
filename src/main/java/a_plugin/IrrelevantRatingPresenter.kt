package a_plugin

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The app rating dialog's presenter: rate on the prompt moves to the store step, rate on the store
 * step sets the prompt as irrelevant (the rating counter asks no more), then opens the store
 * (ActionDispatcher2 7) and closes the dialog (TaskInvoker2 14); the other button closes it.
 */
class IrrelevantRatingPresenter(
    private val view: IrrelevantRatingView,
    private val setRatingAsIrrelevantUseCase: SetRatingIrrelevantUseCase,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    fun onPositiveActionButtonClicked(isRatingPrompt: Boolean) {
        if (isRatingPrompt) {
            view.showPlayStoreRating()
        } else {
            setRatingAsIrrelevantUseCase.execute().subscribe({
                AppLogger.info("rating screen successfully set as irrelevant")
                runAction("com.garrorio.evromex.ACTION_START_PLAY_STORE", null, onFinished = ::dismiss)
            }, { AppLogger.error("failed to set rating screen as irrelevant", throwable = it) })
        }
    }

    fun onNegativeActionButtonClicked(isRatingPrompt: Boolean) {
        dismiss()
    }

    private fun dismiss() {
        (view as BottomSheetDialogFragment).dismiss()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
