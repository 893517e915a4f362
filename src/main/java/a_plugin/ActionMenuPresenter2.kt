package a_plugin

open class ActionMenuPresenter2(
    view: MvpView,
    params: WebViewPresenterParams,
    mvpPresenterParams: MvpPresenterParams,
    actionMenuBridgeMapper: ActionMenuBridgeMapper
) : RecipePresenter(params, mvpPresenterParams) {
    val view: MvpView
    val actionMenuBridgeMapper: ActionMenuBridgeMapper

    /**
     * Only view and actionMenuBridgeMapper are kept here; the other params go to RecipePresenter.
     */
    init {
        this.view = view
        this.actionMenuBridgeMapper = actionMenuBridgeMapper
    }
}
