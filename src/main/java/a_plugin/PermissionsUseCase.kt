/*
 * Casts each element to String before subscribing, so a non-string throws at call time, then
 * merges the repository's completables; the result completes after all do and fails on the first
 * error.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class PermissionsUseCase(@JvmField val permissionInteractionRepository: PermissionInteractionRepository) {

    /**
     * Marks each listed permission as requested.
     */
    fun completePermissions(permissions: List<*>): Completable =
        Observable.fromIterable(permissions.map { it as String }).flatMapCompletable { permissionInteractionRepository.markPermissionRequested(it) }
}
