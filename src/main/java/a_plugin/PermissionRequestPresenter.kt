package a_plugin

/**
 * Implementation of permission request presenter logic
 */
class PermissionRequestPresenter(view: PermissionRequestView, mvpPresenterParams:
MvpPresenterParams, private val markPermissionRequestedUseCase: PermissionsUseCase) :
        BasePresenter(mvpPresenterParams, view) {

    /** Where the asked permissions are stored as requested. */
    val permissionStore: PermissionsUseCase get() = markPermissionRequestedUseCase

    companion object {
        /**
         * Zero stands for a value that has not been set.
         */
        const val UNSET_VALUE = 0
    }

}
