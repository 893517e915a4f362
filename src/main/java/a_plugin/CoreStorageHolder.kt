package a_plugin

class CoreStorageHolder(
    val coreStorage: DefaultSpaceStorage
) {
    /**
     * Empty companion object that extensions can attach to.
     */
    companion object
}
