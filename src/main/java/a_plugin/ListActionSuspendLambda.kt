package a_plugin

/** Suspend block that hands the captured [actions] and the given scope to [ActionRunner3]. */
internal fun listActionsBlock(actions: List<(suspend () -> Unit)?>): suspend (ActionScope) -> Unit = { scope ->
    ActionRunner3.runAll(actions, scope)
}
