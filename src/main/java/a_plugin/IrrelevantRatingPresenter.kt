package a_plugin

/**
 * Adds no behaviour; it only hands the view and params to BasePresenter.
 */
class IrrelevantRatingPresenter(
    private val view: IrrelevantRatingView,
    private val setRatingAsIrrelevantUseCase: RepositoryHolder2,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
