package a_plugin

class AdditionalInformationPresenter(
    val view: LoginErrorInfoView,
    val mvpPresenterParams: MvpPresenterParams
) : BasePresenter<LoginErrorInfoView>(mvpPresenterParams, view) {

    /**
     * The same constant is returned on every call.
     */
    public override fun getDefaultMessage(): String = "additional_information"
}
