package a_plugin

class PermissionsUseCase(@JvmField val permissionInteractionRepository: PermissionInteractionRepository) {

    /**
     * Each list element becomes a source item, mapped by KeyedFunction kind 24.
     */
    fun completePermissions(permissions: List<*>): FlatMapCompletable {
        val source = ObservableFactory.fromList(permissions)
        val mapper = KeyedFunction(this, 24)
        return FlatMapCompletable(source, mapper, false)
    }
}
