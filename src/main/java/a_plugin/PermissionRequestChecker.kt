/*
 * Reports, as a Single, a result derived from whether the given permission was requested before.
 */
package a_plugin

import android.content.Context
import io.reactivex.rxjava3.core.Single

internal class PermissionRequestChecker(
    val context: Context,
    val hasRequestedPermissionBeforeUseCase: HasRequestedPermissionBeforeUseCase,
    val markPermissionRequestedUseCase: MarkPermissionRequestedUseCase,
) : PermissionChecker {

    fun observePermissionRequested(permission: String): Single<Boolean> {
        // The stored interaction lookup feeds a map step and then a flatMap step; both steps
        // receive this checker, and the map step also receives the permission.
        return hasRequestedPermissionBeforeUseCase.observePermissionInteraction(permission)
            .map(
                AppBarBinding(18, this, permission)
            )
            .flatMap(
                PipelineStep(this, 21)
            )
    }
}
