package a_plugin

/**
 * The presenter of a web view screen's activity: its language, screen tracking and actions; the
 * page itself is the fragment's (RecipePresenter).
 */
class WebViewPresenter(params: MvpPresenterParams, view: ErrorDisplay) : BasePresenter(params, view)
