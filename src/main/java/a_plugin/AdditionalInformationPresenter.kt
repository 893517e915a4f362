package a_plugin

class AdditionalInformationPresenter(
    val view: LoginErrorInfoView,
    val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * The same constant is returned on every call.
     */
    public override fun getDefaultMessage(): String = "additional_information"

    fun startAction(action: String) =
        runAction(action, null, loadingView = LoadingIndicator { view.updateLoadingView(it) })
}
