package a_plugin

/**
 * Implementation of permission request presenter logic
 */
class PermissionRequestPresenter(view: PermissionRequestView, mvpPresenterParams:
MvpPresenterParams, private val markPermissionRequestedUseCase: PermissionsUseCase) :
        BasePresenter<PermissionRequestPresenter, PermissionRequestView>(mvpPresenterParams, view) {

    companion object {
        /**
         * Zero stands for a value that has not been set.
         */
        const val UNSET_VALUE = 0
    }

}
