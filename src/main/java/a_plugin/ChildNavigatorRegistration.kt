package a_plugin

/**
 * Links a nested host to the navigator of the screen it is drawn in: while attached, that
 * navigator's finish goes first to the nested host's back, and dismissing the parent closes it.
 */
class ChildNavigatorRegistration {
    var parent: PluginNavigator? = null
        private set
    var onBack: () -> Unit = {}
        private set
    var onClose: () -> Unit = {}
        private set

    fun attach(parent: PluginNavigator, onBack: () -> Unit, onClose: () -> Unit) {
        if (this.parent !== parent) {
            (this.parent as? EntryNavigator)?.detachChild(this)
            (parent as? EntryNavigator)?.attachChild(this)
        }
        this.parent = parent
        this.onBack = onBack
        this.onClose = onClose
    }

    fun detach() {
        (parent as? EntryNavigator)?.detachChild(this)
        parent = null
    }
}
