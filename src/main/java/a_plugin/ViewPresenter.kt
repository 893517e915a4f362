/*
 * Presenter for an ErrorDisplay view that adds nothing to BasePresenter.
 */
package a_plugin

class ViewPresenter(view: ErrorDisplay, mvpPresenterParams: MvpPresenterParams) : BasePresenter(mvpPresenterParams, view)
