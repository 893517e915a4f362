/*
 * Presenter that ties an ErrorDisplay view to BasePresenter without adding any behavior.
 */
package a_plugin

class ViewPresenter4(view: ErrorDisplay, mvpPresenterParams: MvpPresenterParams) :
    BasePresenter(mvpPresenterParams, view) {

}
