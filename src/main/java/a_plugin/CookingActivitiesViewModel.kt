/*
 * Drives the cooking-activities screen: it streams stored activities combined with the latest
 * profile picture, sends a stop-alert command to a device, and deletes rows while cancelling their
 * notifications. Every Rx chain goes through applySchedulers and is added to disposables, so it is
 * tied to the view model's lifetime. State is held in the MutableStateFlow _uiState and exposed
 * read-only as uiState. Results and errors go to callback objects, several of which receive the
 * view model itself.
 */
package a_plugin

import androidx.core.app.NotificationManagerCompat
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CookingActivitiesViewModel(
    val observeCookingActivitiesUseCase: CookingActivitiesHolder,
    val sendRemoteMonitoringStopAlertCommandUseCase: RemoteMonitoringHolder,
    val deleteCookingActivityUseCase: ItemRemover,
    val notificationManagerCompat: NotificationManagerCompat,
    val cookingActivitiesUiStateMapper: ImageSpec,
    val observeProfilePictureUrlUseCase: ObserveProfilePictureUrlUseCase
) : DisposableViewModel() {

    val _uiState =
        MutableStateFlow(CookingActivitiesUIState())
    val uiState = _uiState.asStateFlow()

    fun observeCookingActivities() {
        // The DAO is reached by casting through the use case, repository and data source, so any
        // other implementation at one of these layers throws ClassCastException here.
        val dataSource =
            (observeCookingActivitiesUseCase.cookingActivitiesRepository as CookingActivitiesRepository).dataSource as CookingActivityDataSource
        // Each list emitted by observeAll is flat-mapped through CookingActivityFlatMapFunction,
        // which is given the data source.
        val cookingActivities = (dataSource.dao as CookingActivityDao).observeAll()
            .flatMap(CookingActivityFlatMapFunction(dataSource, 1))
        // combineLatest emits nothing until both streams have emitted once, then emits a new Pair
        // whenever either the activity list or the picture changes.
        val activitiesWithProfilePicture = Flowable.combineLatest(
            cookingActivities,
            (observeProfilePictureUrlUseCase as ObserveProfilePictureUrlUseCaseImpl).observeProfilePicture(),
            ::Pair
        )
        // Each call adds one more subscription, so calling this twice delivers every Pair to the
        // callback twice.
        disposables.add(
            activitiesWithProfilePicture
                .applySchedulers()
                .subscribeBy(
                    onError = CookingActivitiesErrorHandler(0),
                    onNext = CookingActivitiesViewModelCallback(this, 2)
                )
        )
    }

    fun sendStopAlertCommand(cookingCenterCommandDetailInfo: CookingCenterCommandDetailInfo) {
        val deviceDispatchId = cookingCenterCommandDetailInfo.deviceId
        val repository = sendRemoteMonitoringStopAlertCommandUseCase.remoteMonitoringRepository as RemoteMonitoringRepository
        // The device is fetched first, and the stop-alert Completable for deviceDispatchId is
        // built from it.
        val stopAlertCommand = repository.deviceProvider.getDevice()
            .flatMapCompletable(RemoteMonitoringCommandFunction(repository, deviceDispatchId, 2))
        // Failure goes to the same view-model callback that row deletion uses, and completion only
        // reaches CookingActivityCallback.
        disposables.add(
            stopAlertCommand
                .applySchedulers()
                .subscribeBy(
                    onError = CookingActivitiesViewModelCallback(this, 3),
                    onComplete = CookingActivityCallback(4)
                )
        )
    }

    /**
     * Dismisses the listed cooking activity of the stored row [id]: the row is removed (the list then updates) and its
     * notification cancelled; a failure shows the error message.
     */
    fun onCloseCookingActivityCommand(id: Int) {
        // The notification is cancelled before the deletion is subscribed, so it is gone even when
        // removal fails.
        notificationManagerCompat.cancel(id)
        disposables.add(
            deleteCookingActivityUseCase.remove(id)
                .applySchedulers()
                .subscribeBy(onError = CookingActivitiesViewModelCallback(this, 3))
        )
    }

    /** The error message has been shown. */
    fun clearError() {
        // Only errorMessage is reset; every other field is copied unchanged.
        _uiState.update { it.copy(errorMessage = null) }
    }
}
