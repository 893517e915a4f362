/*
 * Reuses RecipePresenter unchanged except for its default message.
 */
package a_plugin

class RegistrationWebViewPresenter(view: WebViewHost, mvpPresenterParams: MvpPresenterParams) :
    RecipePresenter(view, mvpPresenterParams) {

    override fun getDefaultMessage(): String {
        return "registration_webview"
    }
}
