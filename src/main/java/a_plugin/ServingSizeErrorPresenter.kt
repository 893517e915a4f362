package a_plugin

/** The serving size error screen's presenter: its error view's button and its close button close it. */
class ServingSizeErrorPresenter(private val view: ServingSizeErrorView, params: MvpPresenterParams) : BasePresenter(params, view) {

    fun onErrorClick() = view.close()

    fun onCloseFromErrorClick() = view.close()
}
