/*
 * Presents a login error info view with the default message key additional_information;
 * startAction runs an action and routes its loading state to view.updateLoadingView.
 */
package a_plugin

class AdditionalInformationPresenter(
    val view: LoginErrorInfoView,
    val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    public override fun getDefaultMessage(): String = "additional_information"

    /** Runs the action; onFinished runs once it has ended. */
    fun startAction(action: String, onFinished: () -> Unit) =
        runAction(action, null, loadingView = LoadingIndicator { view.updateLoadingView(it) }, onFinished = onFinished)
}
