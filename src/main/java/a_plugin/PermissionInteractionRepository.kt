package a_plugin

import io.reactivex.rxjava3.core.Completable

/** Which permissions the app has already asked for, kept in the app's key-value store. */
class PermissionInteractionRepository(private val store: KeyValueRepository) {

    fun markPermissionRequested(permission: String): Completable = store.setValue(KEY_PREFIX + permission, "true")

    fun hasRequestedPermission(permission: String): Boolean = store.getValue(KEY_PREFIX + permission, "false").toBoolean()

    private companion object {
        const val KEY_PREFIX = "PERMISSION_REQUESTED_"
    }
}
