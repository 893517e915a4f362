package a_plugin

/**
 * The force update screen's presenter: its one button opens the store, the only action the app's
 * action handlers let through while this screen is on top.
 */
class ForceUpdatePresenter(
    view: ForceUpdateView,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {

    fun onUpdateClicked() {
        runAction("com.garrorio.evromex.ACTION_START_PLAY_STORE", null)
    }
}
