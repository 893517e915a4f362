package a_plugin

open class ActionMenuPresenter2(
    view: WebViewHost,
    mvpPresenterParams: MvpPresenterParams,
    actionMenuBridgeMapper: ActionMenuBridgeMapper
) : RecipePresenter(view, mvpPresenterParams) {
    val view: WebViewHost
    val actionMenuBridgeMapper: ActionMenuBridgeMapper

    /**
     * Only view and actionMenuBridgeMapper are kept here; the other params go to RecipePresenter.
     */
    init {
        this.view = view
        this.actionMenuBridgeMapper = actionMenuBridgeMapper
    }

    /**
     * Runs the menu choice picked: tips and tricks and the problem report open their pages in a
     * web view, the personalized memory opens Manage memories, the last conversation opens in this
     * screen. Deleting the assistant data is not joined: what its confirmation runs is declared
     * nowhere, so that choice does nothing.
     */
    fun onMenuActionClicked(action: AssistantMenuAction) {
        when (action) {
            AssistantMenuAction.TIPS_AND_TRICKS ->
                runActionWithText("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", "copilot.assistant:tips-and-tricks")
            AssistantMenuAction.PERSONALIZED_MEMORY ->
                runActionWithText("com.garrorio.evromex.ACTION_START_MANAGE_MEMORIES_WEB_VIEW", "copilot.assistant:settings:memory")
            AssistantMenuAction.OPEN_LAST_CONVERSATION -> openDeepLink("copilot.assistant:chat-continue", null)
            AssistantMenuAction.REPORT_PROBLEM ->
                runActionWithText("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", "copilot.assistant:problem-report")
            AssistantMenuAction.DELETE_MY_EVROMEX_ASSISTANT_DATA -> {}
        }
    }
}
