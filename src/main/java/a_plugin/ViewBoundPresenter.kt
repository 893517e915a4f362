/*
 * Presenter that passes its ErrorDisplay view and params straight to BasePresenter.
 */
package a_plugin

class ViewBoundPresenter(
  view: ErrorDisplay,
  mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view)
