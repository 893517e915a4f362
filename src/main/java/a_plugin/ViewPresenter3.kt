package a_plugin

/**
 * Presenter bound to a [PresenterView].
 *
 * @param view The [PresenterView] that this presenter will interact with.
 * @param mvpPresenterParams The [MvpPresenterParams] that contains the necessary parameters for creating the presenter.
 */
public class ViewPresenter3(
    view: PresenterView,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(
    mvpPresenterParams,
    view,
)
