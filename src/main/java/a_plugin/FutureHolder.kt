package a_plugin

/** Holds a future; the state it is created with is not kept. */
class FutureHolder(state: FutureState, @JvmField val future: PendingFuture) {
    /**
     * The two shared modes differ only in the value passed to HolderMode.
     */
    companion object {
        @JvmField
        val enabledMode: HolderMode = HolderMode(1)

        @JvmField
        val disabledMode: HolderMode = HolderMode(0)
    }
}
