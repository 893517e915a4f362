package a_plugin

class RegistrationWebViewPresenter(params: WebViewPresenterParams, mvpPresenterParams: MvpPresenterParams) :
    RecipePresenter(params, mvpPresenterParams) {

    /**
     * Returns a constant, whatever params were passed in.
     */
    override fun getDefaultMessage(): String {
        return "registration_webview"
    }
}
