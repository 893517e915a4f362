/*
 * A presenter that passes its params and error-display view to BasePresenter and adds nothing
 * else.
 */
package a_plugin

class ViewPresenter2(
    mvpPresenterParams: MvpPresenterParams,
    view: ErrorDisplay
) : BasePresenter(
    mvpPresenterParams,
    view
) {
}
