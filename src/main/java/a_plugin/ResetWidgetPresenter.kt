/*
 * Presenter holding resetWidgetStateUseCase; it passes the view and params to BasePresenter.
 */
package a_plugin

class ResetWidgetPresenter(
    view: NoOpLogger,
    val resetWidgetStateUseCase: LocalRepositoryHolder,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view)
